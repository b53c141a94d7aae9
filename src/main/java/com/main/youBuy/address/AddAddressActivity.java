/*
 * A form for adding a new delivery address: name, phone, a region and a detail line. The region is
 * set only when an Events with code "address" arrives. That event's AddAddressBean is kept, and
 * its province, city and region are shown as one joined string. Saving checks the four inputs in a
 * fixed order and copies the typed text onto that same bean. It then posts the bean to the add
 * endpoint with the stored login token, and the screen closes only on a 200 reply.
 */
package com.main.youBuy.address;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.model.AddAddressBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.Events;
import com.main.youBuy.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView vTitle;
    @BindView(R.id.select_address_txt)
    TextView select_address_txt;
    @BindView(R.id.save_btn)
    Button save_btn;
    @BindView(R.id.name_edt)
    EditText name_edt;

    @BindView(R.id.phone_edt)
    EditText phone_edt;

    @BindView(R.id.address_detail_edt)
    EditText address_detail_edt;

    /**
     * Created on the first tap of the region text, then reused on later taps so the same dialog is
     * shown again.
     */
    SelectAddressDialog selectAddressDialog;
    /**
     * Null until a region event arrives. It then holds the region names and codes, and the save
     * step adds the name, phone, detail and status.
     */
    private AddAddressBean addAddressBean;
    /**
     * The joined region text, for example province "A", city "B" and region "C" give "A/B/C". It
     * stays null until an event sets it, and the save check relies on that.
     */
    String address;
    public AddAddressActivity() {
        super(R.layout.activity_add_address);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        vTitle.setText("新增收货地址");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events events) {
        // Only the "address" code is handled, and any other code is ignored. Its data must be an
        // AddAddressBean, or the cast throws.
        switch (events.getCode()) {
            case "address":
                addAddressBean = (AddAddressBean) events.getData();
                // A null name part is joined as the text "null", so the string is never empty once
                // this line runs.
                address = addAddressBean.province + "/" + addAddressBean.city + "/" + addAddressBean.region;
                select_address_txt.setText(address);
                break;
        }
    }

    @Override
    protected void setListeners() {
    }

    @OnClick({R.id.leftBtn, R.id.select_address_txt, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.save_btn:
                // Each value is trimmed, so input made only of spaces counts as empty and fails
                // its check.
                String name = name_edt.getText().toString().trim();
                String phone = phone_edt.getText().toString().trim();
                String detailAddress = address_detail_edt.getText().toString().trim();
                // The checks run in the order name, phone, region, detail. The first empty one
                // shows its prompt and stops the save, so later fields are not checked.
                if(TextUtils.isEmpty(name)){
                    ToastUtil.showShort("请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                // Passing this check also guarantees addAddressBean is non-null for
                // saveAddress.
                if(TextUtils.isEmpty(address)){
                    ToastUtil.showShort("请选择地区");
                    return;
                }
                if(TextUtils.isEmpty(detailAddress)){
                    ToastUtil.showShort("请输入详细地址");
                    return;
                }
                if(addAddressBean != null){
                    // A new address is always sent with status "0", the value EditAddressActivity
                    // uses for its unchecked default switch.
                    addAddressBean.defaultStatus = "0";
                    addAddressBean.name = name;
                    addAddressBean.phoneNumber = phone;
                    addAddressBean.detailAddress = detailAddress;
                }
                saveAddress();
                break;
            case R.id.select_address_txt:
                if(selectAddressDialog == null){
                    selectAddressDialog = new SelectAddressDialog(this);
                }
                selectAddressDialog.show();
                break;
            default:
                break;
        }
    }
    private void saveAddress() {
        // Every field is read from addAddressBean without a null check, so this may only run after
        // the region check has passed. The Authorization value is the token head, a space, then
        // the token.
        OkHttpUtils.post()
                .url(Consts.baseUrl + "member/address/add")
                .addHeader("Authorization",BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .addParams("name",addAddressBean.name)
                .addParams("phoneNumber", addAddressBean.phoneNumber)
                .addParams("defaultStatus",addAddressBean.defaultStatus)
                .addParams("province",addAddressBean.province)
                .addParams("provinceCode",addAddressBean.provinceCode)
                .addParams("city", addAddressBean.city)
                .addParams("cityCode", addAddressBean.cityCode)
                .addParams("region",addAddressBean.region)
                .addParams("regionCode",addAddressBean.regionCode)
                .addParams("detailAddress",addAddressBean.detailAddress)
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        // A saved address closes the screen; a refused one is told and the form
                        // stays open with its input, as it does on error.
                        if (response.code == 200) {
                            finish();
                        } else {
                            ToastUtil.showShort(response.message);
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures go to ResponseCallback's own handling; the form stays open with
                        // its input.
                        super.onError(call, e, id);
                    }
                });

    }
}
