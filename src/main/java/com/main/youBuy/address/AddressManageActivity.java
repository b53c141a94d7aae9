/*
 * Shows the signed-in user's saved addresses in a list and links to the add screen. The list is
 * fetched again on every resume, so a return from adding or editing reloads it. An empty or
 * missing list shows the empty layout instead. The "fromOrder" extra is read once and handed to
 * the adapter.
 */
package com.main.youBuy.address;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.adapter.MyAddressListAdapter;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.model.AddressBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.leftBtn)
    ImageButton vLeft;
    @BindView(R.id.title)
    TextView vTitle;
    @BindView(R.id.addresslist_recy)
    RecyclerView addresslist_recy;
    @BindView(R.id.emptey_layout)
    LinearLayout emptey_layout;
    private MyAddressListAdapter myAddressListAdapter;
    private List<AddressBean> addressList;
    /**
     * Read from the intent extra "fromOrder", false when absent, and passed to the adapter.
     */
    private boolean fromOrder;

    public AddressManageActivity() {
        super(R.layout.activity_address_manage);
    }

    @Override
    protected void findViews() {
        addresslist_recy.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on each resume rather than once, so changes made on the add or
        // edit screens show up when the user comes back.
        getAddressList();
    }

    @Override
    protected void init() {
        vTitle.setText("收货地址管理");
        fromOrder = getIntent().getBooleanExtra("fromOrder", false);
        myAddressListAdapter = new MyAddressListAdapter(this,fromOrder);
        addresslist_recy.setAdapter(myAddressListAdapter);
    }

    @Override
    protected void setListeners() {
    }

    @OnClick({R.id.leftBtn, R.id.add_address_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.add_address_btn:
                // No result is awaited from the add screen; the onResume reload picks up the new
                // address.
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            default:
                break;
        }
    }
    private void getAddressList() {
        // A GET with the same Authorization form as the other address calls, the token head, a
        // space, then the token.
        OkHttpUtils
                .get()
                .url(Consts.baseUrl + "member/address/list")
                .addHeader("Authorization",BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<AddressBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<AddressBean>> response, int id) {
                        addressList = response.getData();
                        // A null list and an empty list are treated the same: the empty layout is
                        // shown.
                        if (addressList == null || addressList.size() == 0) {
                            emptey_layout.setVisibility(View.VISIBLE);
                        } else {
                            emptey_layout.setVisibility(View.GONE);
                        }
                        // The adapter receives the list even when it is null or empty, so any
                        // earlier rows are replaced.
                        myAddressListAdapter.setData(addressList);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the list and empty layout keep their last state; only
                        // ResponseCallback's own handling runs.
                        super.onError(call, e, id);
                    }
                });
    }
}
