/** Stand-in (see com.tencent.smtt.sdk.WebView): never handed out, as there is no X5 core. */

package com.tencent.smtt.export.external.interfaces;

import android.graphics.drawable.Drawable;

public interface IX5WebViewExtension {
    void setVerticalTrackDrawable(Drawable drawable);

    void setHorizontalTrackDrawable(Drawable drawable);
}
