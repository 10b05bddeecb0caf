/** Stand-in (see WebView): hands on to the system cookie store. */

package com.tencent.smtt.sdk;

public final class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        android.webkit.CookieManager.getInstance().removeSessionCookies(null);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }
}
