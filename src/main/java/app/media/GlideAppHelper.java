/*
 * Fetches Glide's request manager for a context, cast to AppRequestManager.
 */
package app.media;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideAppHelper {
    public static AppRequestManager getRequests(Context context) {
        return (AppRequestManager) Glide.u(context);
    }
}
