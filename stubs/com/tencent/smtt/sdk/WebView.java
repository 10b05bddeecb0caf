/**
 * Stand-in for the TBS X5 browser engine, which is not rebuilt: with no X5 core present this view
 * hands everything on to a system android.webkit.WebView inside it.
 */

package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebViewExtension;

public class WebView extends FrameLayout {
    private final android.webkit.WebView systemWebView;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        systemWebView = new android.webkit.WebView(context);
        addView(systemWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(systemWebView.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    /** Null: there is no X5 core, so no X5 extension. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void loadUrl(String url) {
        systemWebView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        systemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public String getUrl() {
        return systemWebView.getUrl();
    }

    public boolean canGoBack() {
        return systemWebView.canGoBack();
    }

    public void goBack() {
        systemWebView.goBack();
    }

    public void onPause() {
        systemWebView.onPause();
    }

    public void onResume() {
        systemWebView.onResume();
    }

    public void destroy() {
        systemWebView.destroy();
    }

    public void addJavascriptInterface(Object object, String name) {
        systemWebView.addJavascriptInterface(object, name);
    }

    public void setDownloadListener(DownloadListener listener) {
        systemWebView.setDownloadListener(listener::onDownloadStart);
    }

    public void setWebViewClient(WebViewClient client) {
        WebView view = this;
        systemWebView.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView webView, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView webView, String url) {
                client.onPageFinished(view, url);
            }
        });
    }

    public void setWebChromeClient(WebChromeClient client) {
        WebView view = this;
        systemWebView.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public boolean onJsAlert(android.webkit.WebView webView, String url, String message, android.webkit.JsResult result) {
                return client.onJsAlert(view, url, message, new com.tencent.smtt.export.external.interfaces.JsResult() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                return client.onShowFileChooser(view, callback::onReceiveValue, null);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView webView, String title) {
                client.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView webView, int newProgress) {
                client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onCloseWindow(android.webkit.WebView window) {
                client.onCloseWindow(view);
            }
        });
    }
}
