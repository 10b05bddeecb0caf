/** Stand-in (see WebView): a sync writes the system cookie store out. */

package com.tencent.smtt.sdk;

import android.content.Context;

public final class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    private CookieSyncManager() {
    }

    public static CookieSyncManager createInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Works before createInstance, unlike Android's CookieSyncManager, which throws.
     */
    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void startSync() {
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
