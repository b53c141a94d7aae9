/*
 * Shows shipment tracking for one order. The Intent supplies orderNo and a picture URL; the
 * picture loads with Glide, and an empty LogisticsAdapter is attached before the query starts.
 * getLogistics fetches the express record using the login token. The response's data is a JSON
 * string that parseLogistics turns into LogisticsInfo. Its state, carrier, number and tracking
 * entries then fill the header and the list. On failure the screen keeps only the picture and the
 * empty list.
 */
package com.main.youBuy.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.loglist)
    ListView listview;
    @BindView(R.id.pic)
    ImageView vPic;
    @BindView(R.id.staus)
    TextView vStatus;
    @BindView(R.id.num)
    TextView vNum;

    /**
     * Created empty in init before the request is sent, so it exists when the response fills it.
     */
    private LogisticsAdapter adapter;
    private LogisticsInfo logisticsInfo;

    public LogisticsActivity ( ) {
        super(R.layout.activity_logistics);
    }

    @Override
    protected void findViews ( ) {

    }

    @Override
    protected void setListeners ( ) {

    }

    @Override
    protected void init ( ) {
        title.setText("查看物流");
        Intent intent = getIntent();
        // The order number is concatenated straight into the query string, and a missing extra
        // comes back as null.
        String orderNo = intent.getStringExtra("orderNo");
        String pic = intent.getStringExtra("pic");
        Glide.with(this).load(pic).into(vPic);
        // The list starts as null; rows appear only when setDataSource is called from the
        // response.
        adapter = new LogisticsAdapter(this, null);
        listview.setAdapter(adapter);
        getLogistics(orderNo);
    }

    private void getLogistics(String orderNo){
        OkHttpUtils.get().url(Consts.baseUrl + "common/queryExpress?orderNo=" + orderNo)
                .addHeader("Authorization", BusinessSPUtil.getInstance(LogisticsActivity.this).getLoginTokenHead() + " "
                        + BusinessSPUtil.getInstance(LogisticsActivity.this).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<String>>() {
                    @Override
                    public void onResponse(ResultData<String> response, int id) {
                        if(!response.error){
                            // data carries the tracking record as a JSON string rather than an
                            // object, hence the second parsing step.
                            if(response.getData()!=null){
                                logisticsInfo = parseLogistics(response.getData());
                                if(logisticsInfo!=null){
                                    // State codes map to labels: 1 picked up, 2 in transit, 3
                                    // signed for, 4 problem shipment. Any other code leaves the
                                    // status text as it was.
                                    if(logisticsInfo.getState().equals("1")){
                                        vStatus.setText("已揽收");
                                    }else if(logisticsInfo.getState().equals("2")){
                                        vStatus.setText("在途中");
                                    }else if(logisticsInfo.getState().equals("3")){
                                        vStatus.setText("已签收");
                                    }else if(logisticsInfo.getState().equals("4")){
                                        vStatus.setText("问题件");
                                    }
                                    // Carrier code and tracking number are joined by two spaces,
                                    // e.g. com "abc" and nu "123" give "abc  123".
                                    vNum.setText(logisticsInfo.getCom() + "  " + logisticsInfo.getNu());
                                    adapter.setDataSource(logisticsInfo.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the base callback's handling runs; this screen adds no message of
                        // its own.
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Gson maps JSON keys onto LogisticsInfo's field names; an empty string yields null, which the
     * caller's null check covers.
     */
    private LogisticsInfo parseLogistics(String json){
        Gson gson = new Gson();
        return gson.fromJson(json, LogisticsInfo.class);
    }

    @OnClick({R.id.leftBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }
}
