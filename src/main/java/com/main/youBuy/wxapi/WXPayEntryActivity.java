package com.main.youBuy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.main.youBuy.util.StaticConstantClass;
import com.main.youBuy.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat hands the result of a payment started in PayActivity to this screen. The result is told
 * as a toast and the screen closes; whether the order is paid is the server's to say.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StaticConstantClass.api == null) {
            StaticConstantClass.initWeiXin(this);
        }
        if (!StaticConstantClass.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!StaticConstantClass.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showShort("支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showShort("支付已取消");
            } else {
                ToastUtil.showShort("支付失败");
            }
        }
        finish();
    }
}
