/*
 * Keeps link navigation inside the WebView. Each requested URL is loaded into the same view, and
 * returning true reports the load as handled.
 */
package com.rendabex.sdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InlineWebViewClient extends WebViewClient {
    InlineWebViewClient(PageHost pageHost) {
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
