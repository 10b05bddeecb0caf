/** Stand-in (see com.tencent.smtt.sdk.WebView): the answer to a page's alert. */

package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
