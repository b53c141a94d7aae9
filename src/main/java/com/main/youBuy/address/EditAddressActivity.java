/*
 * Edits one stored address that arrives in the intent extra "addressInfo". It fills the form from
 * that record, shows the default status on a switch, accepts a new region from an "address" event,
 * and saves through the update endpoint or deletes after a confirm dialog. If no region event
 * came, saving builds a fresh AddAddressBean from the record's region names and codes. The switch
 * is tracked in selected, which is sent as the status, and both a saved edit and a done delete
 * close the screen.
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
import com.main.youBuy.model.AddressBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.Events;
import com.main.youBuy.util.ToastUtil;
import com.main.youBuy.view.DeleteAddressDialog;
import com.main.youBuy.view.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class EditAddressActivity extends BaseActivity {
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

    @BindView(R.id.delete_btn)
    Button delete_btn;

    @BindView(R.id.sb_on_off)
    SwitchButton switchButton;

    SelectAddressDialog selectAddressDialog;
    /**
     * Null until a region event arrives or a save copies the record's region into a new bean.
     * After that it carries the values to be sent.
     */
    private AddAddressBean addAddressBean;
    /**
     * The record being edited. If it is null the form stays blank, and the update and delete calls
     * return at once.
     */
    private AddressBean addressBean;
    String address;
    /**
     * "1" when the switch is on and "0" when it is off. This is sent as defaultStatus, in place of
     * any field on the beans.
     */
    private String selected = "0";

    public EditAddressActivity() {
        super(R.layout.activity_edit_address);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Keeps the switch color and selected in step with each later toggle.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                switchButton.setBackColorRes(R.color.app_00e266);
                selected = "1";
            } else {
                switchButton.setBackColorRes(R.color.app_f0f0f2);
                selected = "0";
            }
        });
    }

    @Override
    protected void init() {
        vTitle.setText("编辑收货地址");
        // The switch's state, its color and selected are set from the stored status here, with
        // no listener yet.
        switchButton.setOnCheckedChangeListener(null);
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressInfo");
        if (addressBean != null) {
            // Only the exact text "1" counts as default; null or any other value leaves the switch
            // off and selected at "0".
            if("1".equals(addressBean.defaultStatus)) {
                switchButton.setChecked(true);
                switchButton.setBackColorRes(R.color.app_00e266);
                selected = "1";
            } else {
                switchButton.setBackColorRes(R.color.app_f0f0f2);
                selected = "0";
            }
        }
        setDataToView();
    }

    private void setDataToView(){
        if(addressBean != null){
            name_edt.setText(addressBean.name);
            phone_edt.setText(addressBean.phoneNumber);
            // Sets address from the record, so the region check passes without a new pick whenever
            // a record was given.
            address = addressBean.province + "/" + addressBean.city + "/" + addressBean.region;
            select_address_txt.setText(address);
            address_detail_edt.setText(addressBean.detailAddress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events events) {
        switch (events.getCode()) {
            case "address":
                addAddressBean = (AddAddressBean) events.getData();
                // A later pick replaces the record's region; the save then sends this bean's names
                // and codes.
                address = addAddressBean.province + "/" + addAddressBean.city + "/" + addAddressBean.region;
                select_address_txt.setText(address);
                break;
        }
    }

    @OnClick({R.id.leftBtn, R.id.select_address_txt, R.id.save_btn, R.id.delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_btn:
                // The dialog's cancel slot carries the "delete now" label and its onCancel runs
                // the delete. The confirm slot is labelled "cancel" and does nothing, so it only
                // closes the dialog.
                DeleteAddressDialog dialog = new DeleteAddressDialog(this);
                dialog.setCancel("现在删除");
                dialog.setConfirm("取消");
                dialog.setMessage("确定删除该地址？");
                dialog.setOnClickListener(new DeleteAddressDialog.OnClickListener() {
                    @Override
                    public void onCancel() {
                        deleteAddress();
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
                dialog.show();
                break;
            case R.id.leftBtn:
                finish();
                break;
            case R.id.save_btn:
                String name = name_edt.getText().toString().trim();
                String phone = phone_edt.getText().toString().trim();
                String detailAddress = address_detail_edt.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    ToastUtil.showShort("请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(address)){
                    ToastUtil.showShort("请选择地区");
                    return;
                }
                if(TextUtils.isEmpty(detailAddress)){
                    ToastUtil.showShort("请输入详细地址");
                    return;
                }
                // Getting here with no event bean means address came from setDataToView, so
                // addressBean is non-null and can be copied.
                if(addAddressBean == null){
                    addAddressBean = new AddAddressBean();
                    addAddressBean.province = addressBean.province;
                    addAddressBean.provinceCode = addressBean.provinceCode;
                    addAddressBean.city = addressBean.city;
                    addAddressBean.cityCode = addressBean.cityCode;
                    addAddressBean.region = addressBean.region;
                    addAddressBean.regionCode = addressBean.regionCode;
                }
                // The typed values overwrite whichever bean is held, whether it came from an event
                // or was copied just above.
                addAddressBean.name = name;
                addAddressBean.phoneNumber = phone;
                addAddressBean.detailAddress = detailAddress;
                editAddress();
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
    private void editAddress() {
        // Both beans are needed: the record gives the id and memberId, and the other bean gives
        // every edited field.
        if(addAddressBean == null || addressBean == null){
            return;
        }
        // The record's id goes both in the path and as the "id" parameter. memberId is taken
        // unchanged from the record.
        OkHttpUtils
                .post()
                .url(Consts.baseUrl + "member/address/update/" + addressBean.id)
                .addHeader("Authorization",BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .addParams("id", addressBean.id)
                .addParams("memberId",addressBean.memberId)
                .addParams("name",addAddressBean.name)
                .addParams("phoneNumber",addAddressBean.phoneNumber)
                .addParams("province",addAddressBean.province)
                .addParams("provinceCode", addAddressBean.provinceCode)
                .addParams("city", addAddressBean.city)
                .addParams("cityCode", addAddressBean.cityCode)
                .addParams("region",addAddressBean.region)
                .addParams("regionCode",addAddressBean.regionCode)
                .addParams("detailAddress",addAddressBean.detailAddress)
                .addParams("defaultStatus",selected)
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        // A saved edit closes the screen; a refused one is told and the form stays
                        // open, as it does on error.
                        if (response.code == 200) {
                            finish();
                        } else {
                            ToastUtil.showShort(response.message);
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the form stays open with its edits; only ResponseCallback's
                        // own handling runs.
                        super.onError(call, e, id);
                    }
                });

    }

    /**
     * The record's id goes both in the path and in the "ids" parameter. A done delete closes the
     * screen; a refused one is told.
     */
    private void deleteAddress() {
        // With no record there is no id to delete, so nothing is sent.
        if(addressBean == null){
            return;
        }
        OkHttpUtils
                .post()
                .url(Consts.baseUrl + "member/address/delete/" + addressBean.id)
                .addHeader("Authorization",BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .addParams("ids", addressBean.id)
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        if (response.code == 200) {
                            finish();
                        } else {
                            ToastUtil.showShort(response.message);
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
