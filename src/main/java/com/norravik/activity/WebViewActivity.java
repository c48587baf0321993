/*
 * Opens the URL passed in the "url" extra in a JavaScript-enabled WebView under a toolbar titled
 * from the "title" extra. On a rooted device it shows an alert through Utils and never sets up the
 * view. Links clicked inside the page load in the same WebView, and the toolbar's home button acts
 * as back.
 */
package com.norravik.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.util.Utils;

public class WebViewActivity extends BaseActivity{

    WebView mWebView;
    Toolbar toolbar;
    String title;
    String url;
    private String start_time = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // In the rooted branch, initUI is not called, so the toolbar and WebView are never set up
        // or loaded.
        if (Utils.isDeviceRooted()) {
            Utils.showAlertDialogAndExitApp(WebViewActivity.this);

        } else {

            OFAApplication.getInstance().setIsAppBackground(false);
            url = getIntent().getExtras().getString("url");

            try {
                // The "payment" title is used only if this read throws. A missing key gives a null
                // title instead.
                title = getIntent().getExtras().getString("title");
            } catch (Exception e) {
                title = "payment";
            }

            initUI();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.currentTimeForEnterPin(WebViewActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void initUI() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyAppWebViewClient());

        setSupportActionBar(toolbar); // Setting toolbar as the ActionBar with setSupportActionBar() call
        getSupportActionBar().setTitle(title);
        // These calls show the up arrow, whose clicks reach onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mWebView.loadUrl(url);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public class MyAppWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true after loadUrl keeps every clicked link in this WebView rather than
            // handing it to another app.
            webView.loadUrl(url);
            return true;
        }
    }
}
