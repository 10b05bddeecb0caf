package com.tencent.smtt.sdk;

/** Stand-in (see WebView). */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
