/**
 * Stand-in for the WeChat SDK: a request hands a mini program launch to the WeChat app by an
 * Intent, as the SDK does; without WeChat it answers false.
 */

package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://app/" + appId
                    + "/jumpWxa/?userName=" + req.userName + "&miniprogramType=" + req.miniprogramType))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        };
    }
}
