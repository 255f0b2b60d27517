package com.apps.wrestlerswallpapers.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apps.wrestlerswallpapers.R;

/**
 * Shows the privacy policy page that the "url" extra names.
 */
public class PolicyActivity extends BaseAdActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        init(this);
        initToolbar();
        titleView.setText("Privacy Policy");
        webView = findViewById(R.id.web_view);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        // The page comes only from the intent. The dashboard's Privacy Policy entry sends the
        // server's policy page.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
