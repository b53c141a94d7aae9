/*
 * Shows the about screen: init fills the title and version text once the layout given to the
 * constructor is bound, and onViewClicked either closes the screen or opens PrivacyActivity. The
 * service and law rows start the same activity and differ only in the "title" extra they pass.
 */
package com.main.youBuy.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.leftBtn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.service)
    TextView service;


    public AboutActivity() {
        super(R.layout.activity_about);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        title.setText("关于我们");
        // The version shown is fixed text here, so it changes only when this line is edited.
        code.setText("当前版本号： 1.0.1");
    }

    @Override
    protected void setListeners() {

    }


    @OnClick({R.id.leftBtn, R.id.service, R.id.law})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.service:
                // The service row passes "2" and the law row passes "1"; that extra is the only
                // thing that tells the two launches apart.
                Intent intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("title", "2");
                startActivity(intent);
                break;
            case R.id.law:
               Intent intent2 = new Intent(this, PrivacyActivity.class);
                intent2.putExtra("title", "1");
                startActivity(intent2);
                break;
        }
    }
}
