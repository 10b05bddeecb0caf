/*
 * Reads and writes a handful of user values in MMKV's default instance under fixed string keys.
 * Every accessor fetches the default instance anew and checks it for null. In that case getters
 * fall back to null, or to true for the first-start flag, and setters drop the value silently.
 */
package app.media;

import com.tencent.mmkv.MMKV;

public final class UserPrefs {
    /**
     * Carries no state; every method is static, so this instance is never needed to call them.
     */
    public static final UserPrefs INSTANCE = new UserPrefs();

    private UserPrefs() {
    }

    public static boolean isFirstStart() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Defaults to true so that a flag never written reads as a first start until
        // setFirstStart(false) stores otherwise.
        return mmkv != null ? mmkv.decodeBool("first_start", true) : true;
    }

    public static String getUserInfoCard() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv != null ? mmkv.decodeString("userInfoCard") : null;
    }

    public static String getUserInfoHeader() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv != null ? mmkv.decodeString("userInfoHeader") : null;
    }

    public static String getUserInfoName() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv != null ? mmkv.decodeString("userInfoName") : null;
    }

    public static String getUserInfo() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv != null ? mmkv.decodeString("userInfo") : null;
    }

    public static String getUserInfoVCode() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv != null ? mmkv.decodeString("userInfoVCode") : null;
    }

    /**
     * Both true and false are persisted; when the default instance is null the write is skipped
     * and later reads keep returning the default.
     */
    public static void setFirstStart(boolean firstStart) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode("first_start", firstStart);
        }
    }

    public static void setUserInfoCard(String value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode("userInfoCard", value);
        }
    }

    public static void setUserInfoHeader(String value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode("userInfoHeader", value);
        }
    }

    public static void setUserInfoName(String value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode("userInfoName", value);
        }
    }

    public static void setUserInfo(String value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode("userInfo", value);
        }
    }

    public static void setUserInfoVCode(String value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode("userInfoVCode", value);
        }
    }
}
