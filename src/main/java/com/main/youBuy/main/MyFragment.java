/*
 * Shows the signed-in user's profile screen and sends taps to the order lists, return list,
 * settings, feedback, service call and info pages. On each onResume it reads the cached login from
 * the application, then getPerson fetches user info over HTTP with the stored token and fills in
 * the avatar, the name label and the shared user object. That user object is what the settings
 * button later passes to SettingActivity, so it holds whatever the last successful fetch wrote. An
 * EventBus subscriber can replace loginBean, which decides whether tapping the name opens the
 * login screen.
 */
package com.main.youBuy.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseFragment;
import com.main.youBuy.login.LoginActivity;
import com.main.youBuy.login.entiry.LoginBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.Events;
import com.main.youBuy.view.PublicDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated view fields below are injected by MyFragment_ViewBinding once the layout is
 * inflated, and that class sets them back to null in unbind.
 */
@BindEventBus
public class MyFragment extends BaseFragment {

    @BindView(R.id.uesrname_txt)
    TextView uesrnameTxt;
    @BindView(R.id.look_all_order_txt)
    TextView lookAllOrderTxt;
    @BindView(R.id.dai_lay)
    LinearLayout vDai;
    @BindView(R.id.fa_lay)
    LinearLayout vFa;
    @BindView(R.id.shou_lay)
    LinearLayout vShou;
    @BindView(R.id.success_lay)
    LinearLayout vSuccess;
    @BindView(R.id.tui_lay)
    LinearLayout vTui;
    @BindView(R.id.service)
    LinearLayout serviceLayout;
    @BindView(R.id.about)
    LinearLayout aboutLayout;
    @BindView(R.id.icon)
    ImageView vIcon;
    @BindView(R.id.setting)
    ImageView setting;

    @BindView(R.id.feedback_layout)
    LinearLayout vFeedback;



    /**
     * Null means no login is known. It is set from YouNongApplication.curUserInfo on every resume
     * and from eventuserinfo events, and it is read only by the name-tap branch.
     */
    private LoginBean loginBean;


    /**
     * Filled field by field in getPerson and passed as the "users" extra to SettingActivity.
     * putExtra has no plain Object overload, so UserBean must be Serializable or Parcelable. The
     * object is created once, so values from an earlier fetch stay until a later response
     * overwrites them.
     */
    private UserBean  user=new UserBean();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, so a change to the application-wide login is picked up whenever
        // the fragment comes back into view.
        loginBean= YouNongApplication.curUserInfo;
        // Only the logged-out label is set here; a logged-in name comes from getPerson's response.
        if(loginBean==null){
            uesrnameTxt.setText("用户登录/注册");
        }
        // Called whether or not loginBean is null; the response handler alone decides what the
        // avatar, name and settings icon show.
        getPerson();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events event) {
        // Only the eventuserinfo code is handled, and its payload is cast to LoginBean. This
        // updates only the state used by the name tap; the labels are refreshed by getPerson.
        if (event.getCode().equals("eventuserinfo")) {
            loginBean=(LoginBean) event.getData();
        }
    }

    /**
     * A single handler serves every listed id; MyFragment_ViewBinding attaches each of these views
     * to it.
     */
    @OnClick({R.id.uesrname_txt, R.id.look_all_order_txt, R.id.dai_lay, R.id.fa_lay, R.id.shou_lay, R.id.success_lay,R.id.service,R.id.feedback_layout,
            R.id.tui_lay, R.id.about,R.id.setting,R.id.queation_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.queation_layout:
                startActivity(new Intent(getActivity(), PrivacyActivity.class).putExtra("title","3"));
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(),SettingActivity.class).putExtra("users",user));
                break;
            case R.id.service:
                telephoneDiaglog();
                break;
            case R.id.uesrname_txt:
                // With a known login the tap falls through to break and nothing happens.
                if(loginBean==null){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                break;
            case R.id.look_all_order_txt:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.dai_lay:
                // myorder is the tab index that MyOrderActivity passes to
                // ViewPager.setCurrentItem. For example, 1 opens its second page
                // (OrderWaitPayFragment), 2 the third, and so on up to 4. The plain look-all link
                // sends no extra and lands on index 0.
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("myorder", 1);
                startActivity(intent);
                break;
            case R.id.fa_lay:
                Intent intent1 = new Intent(getActivity(), MyOrderActivity.class);
                intent1.putExtra("myorder", 2);
                startActivity(intent1);
                break;
            case R.id.shou_lay:
                Intent intent2 = new Intent(getActivity(), MyOrderActivity.class);
                intent2.putExtra("myorder", 3);
                startActivity(intent2);
                break;
            case R.id.success_lay:
                Intent intent3 = new Intent(getActivity(), MyOrderActivity.class);
                intent3.putExtra("myorder", 4);
                startActivity(intent3);
                break;
            case R.id.tui_lay:
               startActivity(new Intent(getActivity(), MyReturnSaleActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

        }
    }

    private void telephoneDiaglog(){
        final PublicDialog dialog = new PublicDialog(getActivity(),
                "000-000000000",
                getActivity().getString(R.string.del_cancel),
                getActivity().getString(R.string.hujiao_ok),
                true);
        // The ok button only closes the dialog; dialing happens on the other button.
        dialog.setOkBtnClicklistener(v -> {
            dialog.dismiss();
        });
        // the cancel button of this dialog opens the dialer
        dialog.setCancelBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission; the user still has to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "000-000000000"));
                startActivity(intent);
                 dialog.dismiss();
            }
        });
        dialog.show();

    }





    /**
     * Sends a GET to Consts.baseUrl + "sso/userinfo". The Authorization header is the stored token
     * head, a space, then the stored token, both read from BusinessSPUtil.
     */
    private void getPerson() {



        OkHttpUtils
                .get()
                .url(Consts.baseUrl+"sso/userinfo")
                .addHeader("Authorization", BusinessSPUtil.getInstance(getActivity()).getLoginTokenHead()
                        + " " + BusinessSPUtil.getInstance(getActivity()).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<UserBean>>() {
                    @Override
                    public void onResponse(ResultData<UserBean> response, int id) {
                        // When the error flag is set, nothing changes and the screen keeps its
                        // previous state.
                        if(!response.error){

                            if(response.getData()!=null){
                                setting.setVisibility(View.VISIBLE);
                                //第三方  登录
                                if( BusinessSPUtil.getInstance(getActivity()).getWeixin()){//微信
                                    // In this branch the user's nickname is the WeChat name, so
                                    // SettingActivity receives that name.
                                    user.setNickname(response.getData().getWxName());
                                    Glide.with(getActivity()).load(response.getData().getWxPic())
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).fallback(R.drawable.defult_head))
                                            .into(vIcon);
                                    uesrnameTxt.setText(response.getData().getWxName());

                                }else {
                                    Glide.with(getActivity()).load(response.getData().getIcon())
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).fallback(R.drawable.defult_head))
                                            .into(vIcon);
                                    uesrnameTxt.setText(response.getData().getNickname());
                                    user.setNickname(response.getData().getNickname());
                                }
                                // The fields from here on are copied in both branches, and the
                                // open id is also saved through setOpenId.
                                user.setWxOpenId(response.getData().getWxOpenId());
                                BusinessSPUtil.getInstance(getActivity()).setOpenId(response.getData().getWxOpenId());
                                user.setPassword(response.getData().getPassword());
                                user.setGender(response.getData().getGender());
                                user.setUsername(response.getData().getUsername());
                                user.setIcon(response.getData().getIcon());
                                user.setWxPic(response.getData().getWxPic());
                            }else {
                                // Hiding the settings icon here means the settings page can't be
                                // reached while the response carries no user data.
                                setting.setVisibility(View.GONE);

                                Glide.with(getActivity()).load("")
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).fallback(R.drawable.defult_head))
                                        .into(vIcon);
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures reach only the base callback; the fields and views keep their
                        // previous values.
                        super.onError(call, e, id);

                    }
                });
    }




}
