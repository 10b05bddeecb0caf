/**
 * Stand-in for JVerification one-tap sign-in. The operator's service is not rebuilt: verification
 * is available when the device reports its own number, and loginAuth answers 6000 with that number
 * as the token (which the app's backend signs in).
 */

package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class JVerificationInterface {
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;
    public static final int CODE_INIT_SUCCESS = 8000;

    private JVerificationInterface() {
    }

    /**
     * Empty here; JVerification turns its debug logging on or off with this flag.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        post(() -> callback.onResult(CODE_INIT_SUCCESS, "init success"));
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        boolean enabled = checkVerifyEnable(context);
        post(() -> listener.onResult(enabled ? 7000 : 7001, enabled ? "prelogin success" : "no number"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(ownNumber(context));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        String number = ownNumber(context);
        post(() -> {
            if (TextUtils.isEmpty(number)) {
                listener.onResult(CODE_LOGIN_FAILED, "fetch token failed", null);
            } else {
                // Always operator "CM" here, whatever the SIM; JVerification names the operator
                // that issued the token.
                listener.onResult(CODE_LOGIN_SUCCESS, number, "CM");
            }
        });
    }

    private static String ownNumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
