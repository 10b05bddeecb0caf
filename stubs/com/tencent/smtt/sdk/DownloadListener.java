package com.tencent.smtt.sdk;

/** Stand-in (see WebView). */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
