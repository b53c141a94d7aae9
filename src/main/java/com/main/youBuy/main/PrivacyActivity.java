/*
 * Shows one of three texts held by the server, picked by the "title" intent extra: a legal and
 * privacy statement, a registration agreement or common questions. init sets the header text for
 * the chosen kind and calls queryText with the same code, "1", "2" or "3". queryText posts that
 * code to common/queryText with the stored login token, and on a successful reply renders the
 * returned paramValue as HTML into content. Fields annotated here are filled by
 * PrivacyActivity_ViewBinding, whose click binding for the back button ends in onViewClicked.
 */
package com.main.youBuy.main;

import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;


    public PrivacyActivity(){
        // The layout id goes to BaseActivity, which owns inflating it.
        super(R.layout.activity_private);
    }


    @Override
    protected void findViews() {

    }


    @Override
    protected void init() {
        // A missing extra or any value other than "1", "2" or "3" leaves the title and body
        // unchanged and sends no request.
        String flag=getIntent().getStringExtra("title");
        if ("1".equals(flag)){
            title.setText("法律声明及隐私政策");
            queryText("1");
        } else if ("2".equals(flag)){
            title.setText("注册服务协议");
            queryText("2");
        }else if ("3".equals(flag)){
            title.setText("常见问题");
            queryText("3");
        }
    }

    @Override
    protected void setListeners() {

    }


    @OnClick({R.id.leftBtn})
    public void onViewClicked(View view) {
        // Only the back button is bound here, so every click that reaches this switch closes the
        // screen.
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }


    private void queryText(String type){
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(Consts.baseUrl + "common/queryText")
                .addParams("type",type);
        // The header value is the stored token head, a single space, then the token, both read
        // from BusinessSPUtil.
        builder.addHeader("Authorization",BusinessSPUtil.getInstance(mContext).getLoginTokenHead()+" "+BusinessSPUtil.getInstance(mContext).getLoginToken());
        builder.build().execute(new ResponseCallback<ResultData<PrivateInfo>>() {
            @Override
            public void onResponse(ResultData<PrivateInfo> response, int id) {
                // A reply marked as an error or with a code other than 200 leaves the body as it
                // was and shows nothing; only a failed call shows a toast.
                if (!response.error) {
                    if (response.code == 200) {
                        // paramValue is markup, so Html.fromHtml turns its tags into styled text
                        // instead of showing them as plain text.
                        content.setText(Html.fromHtml(response.getData().getParamValue()));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback's handling runs first, then a short failure toast.
                super.onError(call, e, id);
                Toast.makeText(mContext,"操作失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
