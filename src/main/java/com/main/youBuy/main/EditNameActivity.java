/*
 * Edits the user's nickname: init reads a UserBean from the "userinfo" extra and fills the field,
 * and the right button sends the trimmed, URL-encoded name to sso/edit along with the stored
 * gender and icon. On a success response carrying data, it returns the plain trimmed name under
 * "result" with result code 3 and closes. The extra must be present, since init reads its nickname
 * directly.
 */
package com.main.youBuy.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    TextView right;
    @BindView(R.id.name)
    EditText name;
    private UserBean user;

    public EditNameActivity() {
        super(R.layout.activity_edit_name);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        title.setText("昵称");
        right.setVisibility(View.VISIBLE);
        // No null check follows, so launching without "userinfo" fails on the next line.
        user = (UserBean) getIntent().getSerializableExtra("userinfo");
        name.setText(user.getNickname());
    }

    @Override
    protected void setListeners() {

    }

    @OnClick({R.id.leftBtn, R.id.rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                String nickName = null;
                try {
                    // Encoding happens before the empty check: an all-space entry trims to empty
                    // and shows the prompt, and if encoding throws, nickName stays null and the
                    // same prompt is shown.
                    nickName = URLEncoder.encode(name.getText().toString().trim(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(nickName)) {
                    String gender = user.getGender();
                    // A missing gender is sent as "1", so the request always carries a sex value.
                    if (TextUtils.isEmpty(gender)) {
                        gender = "1";
                    }
                    editPerson(nickName, gender, user.getIcon());
                } else {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Nickname, sex and icon go out together, so the current gender and icon are passed along with
     * the new name; the icon is encoded, and left out when there is none.
     */
    private void editPerson(String nickName, String gender, String icon) {
        // The Authorization header is the stored token head, a space, then the token; for example
        // head "Bearer" and token "abc" give "Bearer abc".
        OkHttpUtils.get().url(Consts.baseUrl + "sso/edit?nickname=" + nickName + "&sex=" + gender + (icon == null ? "" : "&icon=" + Uri.encode(icon)))
                .addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(this).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> dataResultData, int id) {
                        // Only a response with error false and non-null data counts as success;
                        // otherwise the screen stays open and nothing is shown here.
                        if (!dataResultData.error) {
                            if (dataResultData.getData() != null) {
                                Toast.makeText(EditNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                // The result carries the unencoded name, read again from the
                                // field, so the caller can show it as typed.
                                intent.putExtra("result", name.getText().toString().trim());
                                // Result code 3 is the value EditPersionActivity checks for its
                                // request code 1.
                                setResult(3, intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are left to ResponseCallback's own handling; this screen stays
                        // open.
                        super.onError(call, e, id);
                    }
                });
    }
}
