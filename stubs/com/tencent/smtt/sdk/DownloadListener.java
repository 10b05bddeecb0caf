/** Stand-in (see WebView). */

package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
