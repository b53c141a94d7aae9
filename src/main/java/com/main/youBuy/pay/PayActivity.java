/*
 * Cashier screen that takes an order number, amount and remaining seconds from the launching
 * intent, shows them, and pays through either Alipay or WeChat. The pay button reads payType,
 * which the radio clicks set, and posts the order number to that channel's server endpoint
 * together with the saved login token. An Alipay reply's body string goes to startPay. startPay
 * runs the blocking SDK call on a worker thread and hands the result map back to mHandler. A
 * WeChat reply is copied into a PayReq and sent through the shared API object prepared in init.
 */
package com.main.youBuy.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.model.PayInfoBeen;
import com.main.youBuy.model.WXPayBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.StaticConstantClass;
import com.main.youBuy.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class PayActivity extends BaseActivity {

      @BindView(R.id.alipay_radio)
      RadioButton alipay_radio;
      @BindView(R.id.left_time)
      TextView left_time;
      private String orderNo;
      private String totalAmount;
      private String leftTime;
      @BindView(R.id.total_amount_txt)
      TextView total_amount_txt;
      @BindView(R.id.wechat_radio)
      RadioButton wechat_radio;
      @BindView(R.id.pay_type_group)
      RadioGroup pay_type_group;
      @BindView(R.id.title)
      TextView vTitle;
      /**
       * 1 selects Alipay and 2 selects WeChat. It starts at 1, so pressing pay before touching a
       * radio uses Alipay; only onViewClicked changes it.
       */
      private int payType = 1;

      /**
       * Message code that mHandler matches to recognise the Alipay result posted by the worker
       * thread.
       */
      private static final int SDK_PAY_FLAG = 1;
      /**
       * Signed order string from the aliAppPay reply, stored here so the worker thread in startPay
       * can pass it to payV2.
       */
      private String paybody;

      public PayActivity() {
            super(R.layout.activity_pay);
      }

      @Override
      protected void findViews() {

      }

      @Override
      protected void setListeners() {

      }

      @Override
      protected void init() {
            // Extras are read as strings; a missing leftTime yields null, which transFormTime
            // turns into an empty label.
            orderNo = getIntent().getStringExtra("orderNo");
            totalAmount = getIntent().getStringExtra("totalAmount");
            leftTime = getIntent().getStringExtra("leftTime");
            vTitle.setText("示例商城收银台");

            // Prepares the WeChat API object that getWechatPay later uses through
            // StaticConstantClass.api, so it must run before any WeChat payment.
            StaticConstantClass.initWeiXin(this);

            total_amount_txt.setText("￥" + totalAmount);
            left_time.setText(transFormTime(leftTime));

      }

      @OnClick({R.id.leftBtn, R.id.pay_btn, R.id.alipay_radio, R.id.wechat_radio})
      public void onViewClicked(View view) {
            switch (view.getId()) {
                  case R.id.leftBtn:
                        finish();
                        break;
                  case R.id.alipay_radio:
                        payType = 1;
                        break;
                  case R.id.wechat_radio:
                        payType = 2;
                        break;
                  case R.id.pay_btn:
                        // Any value other than 1 goes to WeChat.
                        if (payType == 1) {
                              getAliPay();
                        } else {
                              getWechatPay();
                        }
                        break;

            }
      }

      /**
       * 支付宝支付
       */
      private void getAliPay() {
            // The Authorization header is the stored token head and the token joined by one space.
            // Only a reply with code 200 leads on to startPay; other codes end here with nothing
            // shown, and transport failures are left to ResponseCallback's default onError.
            OkHttpUtils.post()
                    .url(Consts.baseUrl + "pay/aliAppPay")
                    .addParams("orderNo", orderNo)
                    .addParams("appSource", "android")
                    .addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken())
                    .build()
                    .execute(new ResponseCallback<ResultData<PayInfoBeen>>() {
                          @Override
                          public void onResponse(ResultData<PayInfoBeen> response, int id) {
                                if (response.code == 200) {
                                      paybody = response.getData().body;
                                      startPay();
                                }
                          }

                          @Override
                          public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                          }
                    });
      }

      /**
       * 微信支付
       */
      private void getWechatPay() {
            // Same request shape as getAliPay, but against pay/wxPay; the reply carries the fields
            // WeChat needs to open its own payment screen.
            OkHttpUtils.post()
                    .url(Consts.baseUrl + "pay/wxPay")
                    .addParams("orderNo", orderNo)
                    .addParams("appSource", "android")
                    .addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken())
                    .build()
                    .execute(new ResponseCallback<ResultData<WXPayBean>>() {
                          @Override
                          public void onResponse(ResultData<WXPayBean> response, int id) {
                                if (response.code == 200) {
                                      WXPayBean bean = response.getData();
                                      // Each field from the server, including its sign value, is
                                      // copied unchanged into the request.
                                      PayReq request = new PayReq();
                                      request.appId = bean.appid;
                                      request.partnerId = bean.partnerid;
                                      request.prepayId = bean.prepayid;
                                      request.packageValue = bean.packagevalue;
                                      request.nonceStr = bean.noncestr;
                                      request.timeStamp = bean.timestamp;
                                      request.sign = bean.sign;
                                      request.extData = "APP";
                                      // sendReq returns false when the request cannot be handed to
                                      // WeChat, and the user is then told to check that it is
                                      // installed.
                                      if (!(StaticConstantClass.api.sendReq(request))) {
                                            ToastUtil.showShort("请检查是否安装微信");
                                      }
                                }
                          }

                          @Override
                          public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                          }
                    });
      }

      /**
       * payV2 blocks until the user finishes the Alipay flow, so it runs on a new thread; the true
       * flag asks the SDK to show its loading indicator.
       */
      private void startPay() {
            Runnable payRunnable = new Runnable() {
                  @Override
                  public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(paybody, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Posting to mHandler moves the result back to the thread that created the
                        // handler, where toasts can be shown.
                        mHandler.sendMessage(msg);
                  }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
      }

      /**
       * Created with no looper argument while the activity is being constructed, so it binds to
       * the main thread's looper.
       */
      private Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            @Override
            public void handleMessage(Message msg) {
                  switch (msg.what) {
                        case SDK_PAY_FLAG: {
                              @SuppressWarnings("unchecked")
                              PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                              String resultInfo = payResult.getResult();
                              // PayResult splits the SDK map. Only the status is checked, and any
                              // status other than success shows nothing.
                              String resultStatus = payResult.getResultStatus();
                              // 判断resultStatus 为9000则代表支付成功
                              if (TextUtils.equals(resultStatus, "9000")) {
                                    ToastUtil.showShort("支付成功");
                              }
                              break;
                        }
                  }
            }
      };

      /**
       * 时间转化
       */
      private String transFormTime(String time) {
            // Turns a count of seconds into the label shown under the amount, dropping any seconds
            // short of a whole minute. For "3725": hour = 1 and minutes = 125 / 60 = 2, giving
            // (支付剩余01时02分). A null or non-numeric string throws NumberFormatException, and the
            // method then returns the empty string.
            String str = "";
            try {
                  int times = Integer.parseInt(time); // 传进来的秒数
                  StringBuilder sb = new StringBuilder();
                  int hour = times / 3600; // 小时
                  sb.append("(支付剩余")
                          .append(hour < 10 ? "0" + hour + "时" : "" + hour + "时");
                  int minutes = times % 3600 / 60; // 分
                  // 将分钟格式化

                  sb.append(minutes < 10 ? "0" + minutes + "分)" : "" + minutes + "分)");
                  // 最后拼接

                  str = sb.toString();
            } catch (NumberFormatException e) {
                  e.printStackTrace();
            }
            return str;
      }


}
