package com.tencent.smtt.export.external.interfaces;

/** Stand-in (see com.tencent.smtt.sdk.WebView): the answer to a page's alert. */
public interface JsResult {
    void confirm();

    void cancel();
}
