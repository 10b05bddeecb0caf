package app.media;

import com.tencent.mmkv.MMKV;

/**
 * Every accessor tolerates a null MMKV instance. Reads fall back to defaults (true for first
 * start, null for strings), and writes are silently dropped.
 */
public final class UserPrefs {
    public static final UserPrefs INSTANCE = new UserPrefs();

    private UserPrefs() {
    }

    /**
     * Defaults to true when the key was never written, so a fresh install counts as a first start.
     */
    public final boolean isFirstStart() {
        MMKV mmkv = MMKV.g();
        return mmkv != null ? mmkv.c("first_start", true) : true;
    }

    /**
     * Key names are plain literals shared by each getter and setter pair. Renaming one side
     * orphans the stored value.
     */
    public final String getUserInfoCard() {
        MMKV mmkv = MMKV.g();
        return mmkv != null ? mmkv.d("userInfoCard") : null;
    }

    public final String getUserInfoHeader() {
        MMKV mmkv = MMKV.g();
        return mmkv != null ? mmkv.d("userInfoHeader") : null;
    }

    public final String getUserInfoName() {
        MMKV mmkv = MMKV.g();
        return mmkv != null ? mmkv.d("userInfoName") : null;
    }

    public final String getUserInfo() {
        MMKV mmkv = MMKV.g();
        return mmkv != null ? mmkv.d("userInfo") : null;
    }

    public final String getUserInfoVCode() {
        MMKV mmkv = MMKV.g();
        return mmkv != null ? mmkv.d("userInfoVCode") : null;
    }

    public final void setFirstStart(boolean firstStart) {
        MMKV mmkv = MMKV.g();
        if (mmkv != null) {
            mmkv.m("first_start", firstStart);
        }
    }

    public final void setUserInfoCard(String value) {
        MMKV mmkv = MMKV.g();
        if (mmkv != null) {
            mmkv.k("userInfoCard", value);
        }
    }

    public final void setUserInfoHeader(String value) {
        MMKV mmkv = MMKV.g();
        if (mmkv != null) {
            mmkv.k("userInfoHeader", value);
        }
    }

    public final void setUserInfoName(String value) {
        MMKV mmkv = MMKV.g();
        if (mmkv != null) {
            mmkv.k("userInfoName", value);
        }
    }

    public final void setUserInfo(String value) {
        MMKV mmkv = MMKV.g();
        if (mmkv != null) {
            mmkv.k("userInfo", value);
        }
    }

    public final void setUserInfoVCode(String value) {
        MMKV mmkv = MMKV.g();
        if (mmkv != null) {
            mmkv.k("userInfoVCode", value);
        }
    }
}
