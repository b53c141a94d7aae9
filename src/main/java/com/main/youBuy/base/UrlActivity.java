/*
 * Shows one web page inside the app. init reads the title and the address from the launching
 * Intent's "name" and "url" extras, and the back button closes the screen.
 */
package com.main.youBuy.base;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.main.youBuy.R;

/**
 * A web page: the "name" extra is the title, the "url" extra the address.
 */
public class UrlActivity extends BaseActivity {

    private ImageButton vBack;
    private TextView vTitle;
    private WebView mWebView;

    public UrlActivity() {
        super(R.layout.activity_url);
    }

    @Override
    protected void findViews() {
        vBack = (ImageButton) findView(R.id.leftBtn);
        vTitle = (TextView) findView(R.id.title);
        mWebView = (WebView) findView(R.id.webview);
    }

    @Override
    protected void init() {
        vTitle.setText(getIntent().getStringExtra("name"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListeners() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
