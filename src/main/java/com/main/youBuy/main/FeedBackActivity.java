/*
 * A screen where the user types feedback and sends it to the server. A text watcher keeps a
 * character counter current, and the submit click rejects empty input before calling feedback.
 * feedback posts the text and the stored login token asynchronously. A success response shows a
 * toast and closes the screen; a network error shows a failure toast and leaves the text in place.
 */
package com.main.youBuy.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import okhttp3.Call;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.count)
    TextView vNum;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.leftBtn)
    ImageButton back;

    public FeedBackActivity() {
        super(R.layout.activity_feedback);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter updates only while the text is at most 100 characters; past that it
                // keeps its last value, e.g. typing a 101st character leaves it showing 100.
                // Length counts UTF-16 units.
                if(s.toString().length()<=100){
                    vNum.setText(getString(R.string.edit_num, s.toString().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void init() {
        title.setText("意见反馈");
    }

    @OnClick({R.id.leftBtn, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.submit:
                // Only a truly empty field is rejected; text made of spaces passes
                // TextUtils.isEmpty and is sent.
                if(TextUtils.isEmpty(edit.getText().toString())){
                    Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                }else {
                    feedback();
                }
                break;
        }
    }

    private void feedback(){
        // The Authorization header is the token head, one space, then the token, both read from
        // BusinessSPUtil at send time; the callback runs later, after this method has returned.
        OkHttpUtils.post().url(Consts.baseUrl + "feedback/add")
                .addParams("content", edit.getText().toString())
                .addParams("appSource", "android")
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " "
                        + BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        // Success requires both error false and code 200; any other response gets
                        // no reaction here, so the screen stays open with the text intact.
                        if (!response.error) {
                            if (response.code == 200) {
                                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's handling runs first, then a generic failure toast is
                        // shown.
                        super.onError(call, e, id);
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
