/*
 * Profile screen for the logged-in user's picture, nickname and gender, working on a UserBean
 * passed in the "users" extra. Gender and picture choices arrive as Events on the main thread: a
 * "gender" event stores the new value and sends the profile at once, while a "headimg" event opens
 * the camera or gallery picker. The chosen image comes back in onActivityResult, is uploaded
 * through OssManager, and the returned URL is sent to sso/edit. Name changes go through
 * EditNameActivity and return with result code 3, and finish hands the edited user back.
 */
package com.main.youBuy.main;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.oss.GlideEngine;
import com.main.youBuy.oss.OssManager;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.Events;
import com.main.youBuy.util.ToastUtil;
import com.main.youBuy.view.GenderDialog;
import com.main.youBuy.view.HeadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class EditPersionActivity extends BaseActivity {
    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView vIcon;
    @BindView(R.id.user_name)
    TextView vName;
    @BindView(R.id.sex)
    TextView vSex;
    @BindView(R.id.edit_info)
    RelativeLayout vIconLayout;
    @BindView(R.id.name_layout)
    RelativeLayout vNameLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout vSexLayout;
    /**
     * Both dialogs are created on first use and then reused for later opens.
     */
    private GenderDialog dialog;
    private HeadDialog headDialog;
    /**
     * Last name returned by EditNameActivity; the same value is also copied into user.
     */
    private String result;
    private UserBean user;

    public EditPersionActivity() {
        super(R.layout.activity_person);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events data) {
        if (data.getCode().equals("gender")) {
            String gender = null;
            if (data.getData().equals("0")) {
                gender = "保密";
            } else if (data.getData().equals("1")) {
                gender = "男";
            } else if (data.getData().equals("2")) {
                gender = "女";
            }
            user.setGender(data.getData().toString());
            vSex.setText(gender);
            String nickName = null;
            try {
                // Encoded here because editPerson puts nickName into the query string unchanged.
                nickName = URLEncoder.encode(user.getNickname(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Re-sends the current icon so a gender change does not drop it; isUpload false keeps
            // the screen open after saving.
            editPerson(user.getIcon(), false, nickName);
        } else if (data.getCode().equals("headimg")) {
            if (data.getData().equals("0")) {
                // REQUEST_CAMERA is one of the two codes onActivityResult matches to start an
                // upload; compression is turned on because that path reads the compressed file
                // path.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .compress(true)
                        .compressQuality(80)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            } else if (data.getData().equals("1")) {
                // Single selection with direct return, so the result list holds one image and
                // onActivityResult reads only index 0.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)//最大选择数
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .isSingleDirectReturn(true)
                        .isCamera(false)
                        .compress(true)
                        .compressQuality(80)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)//最小压缩字节
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        title.setText("个人信息");
        // Every later step reads user, so the "users" extra must be set when the screen opens.
        user = (UserBean) getIntent().getSerializableExtra("users");
        // When BusinessSPUtil's weixin flag is set, the picture comes from getWxPic; otherwise
        // from getIcon. Both are cropped to a circle.
        if (BusinessSPUtil.getInstance(this).getWeixin()) {
            Glide.with(this).load(user.getWxPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vIcon);
        } else {
            Glide.with(this).load(user.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vIcon);
        }
        vName.setText(user.getNickname());
        // A null gender leaves the sex text as the layout defines it.
        if (user.getGender() != null) {
            String gender = null;
            if (user.getGender().equals("0")) {
                gender = "保密";
            } else if (user.getGender().equals("1")) {
                gender = "男";
            } else if (user.getGender().equals("2")) {
                gender = "女";
            }
            vSex.setText(gender);
        }
    }

    @Override
    protected void setListeners() {
    }

    @OnClick({R.id.leftBtn, R.id.edit_info, R.id.name_layout, R.id.sex_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.edit_info:
                if (headDialog == null) {
                    headDialog = new HeadDialog(this);
                }
                headDialog.show();
                break;
            case R.id.name_layout:
                Intent intent = new Intent(this, EditNameActivity.class);
                intent.putExtra("userinfo", user);
                // Request code 1 is what onActivityResult matches to take the edited name back.
                startActivityForResult(intent,1);
                break;
            case R.id.sex_layout:
                if (dialog == null) {
                    dialog = new GenderDialog(this);
                }
                dialog.show();
                // The current gender is passed on every open, so the dialog reflects changes made
                // since it was last shown.
                dialog.setSelected(user.getGender());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited name is kept in user, so later gender or picture changes send it and finish
        // passes it back.
        if (requestCode == 1) {
            // Only result code 3 carries a name; backing out of EditNameActivity with any other
            // code leaves the name unchanged.
            if (resultCode == 3) {
                result = data.getStringExtra("result");
                user.setNickname(result);
                vName.setText(result);
            }
        }
        // Picture results count only with RESULT_OK, so a cancelled camera or gallery does nothing
        // here.
        if (resultCode == RESULT_OK) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Uses the compressed path, which exists because both pickers request compression;
                // the list is read at index 0 without a size check.
                String path = images.get(0).getCompressPath();
                Log.i("图片选择结果回调", "是否压缩:" + images.get(0).getCompressPath());
                uploadFile(path);
            }
        }
    }

    public void uploadFile(final String path) {
        OssManager.getInstance().uploadFile(mContext,true,path,new OssManager.OnFileUploadListener() {
            @Override
            public void onSuccess(String url) {
                // The picker's cache files are cleared once the upload succeeds, after the file
                // has reached storage.
                PictureFileUtils.deleteAllCacheDirFile(EditPersionActivity.this);
                String nickName=null;
                try {
                     nickName = URLEncoder.encode(user.getNickname(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // isUpload true makes a successful save close the screen with the new URL as its
                // result.
                editPerson(url, true, nickName);
                // The new picture is shown right away from the URL, before the server confirms the
                // profile edit.
                Glide.with(EditPersionActivity.this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(vIcon);
            }

            @Override
            public void onError(String message) {
                // Upload failures only show the message; user and the shown picture keep their old
                // values.
                ToastUtil.showLong(message);
            }
        });
    }

    /**
     * Sends nickname, the current gender and the given icon (encoded here, and left out when null)
     * in one GET. nickName must arrive already URL-encoded.
     */
    private void editPerson(String headImgUrl, boolean isUpload, String nickName) {
        OkHttpUtils.get().url(Consts.baseUrl+"sso/edit?nickname=" + nickName + "&sex=" + user.getGender() +(headImgUrl == null ? "" : "&icon=" + Uri.encode(headImgUrl)))
                .addHeader("Authorization", BusinessSPUtil.getInstance(this).getLoginTokenHead() + " " +  BusinessSPUtil.getInstance(this).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> dataResultData, int id) {
                        if (!dataResultData.error) {
                            if (dataResultData.getData() != null) {
                                // user keeps the icon that was sent, so a later gender change
                                // sends it again.
                                user.setIcon(headImgUrl);
                                Toast.makeText(EditPersionActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // Only picture uploads close the screen here; gender saves leave
                                // it open.
                                if (isUpload){
                                    Intent intent = new Intent();
                                    intent.putExtra("result", headImgUrl);
                                    setResult(3, intent);
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are left to ResponseCallback; user is not changed, so the icon
                        // stays as before.
                        super.onError(call, e, id);
                    }
                });
    }


    /**
     * Every exit sets result code 3 with "result" (the current name) and "users" (the edited
     * profile) and replaces any result set earlier.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("result", user.getNickname());
        intent.putExtra("users", user);
        setResult(3, intent);
        super.finish();
    }
}
