/*
 * Loads the intent's URL in a WebView that fills the activity. The back key steps back through the
 * page history before it closes the activity.
 */
package com.mivator.footbattle.free.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivator.footbattle.free.adboost.AdActivity;

/**
 * 浏览器: a campaign's web link.
 */
public class WebviewModelView extends BaseModelView {

    private WebView webView;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        webView = new WebView(activity);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(activity.getIntent().getStringExtra(AdActivity.URL));
        activity.setContentView(webView);
    }

    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            // false keeps AdActivity open while there is history to go back through.
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        webView.destroy();
    }
}
