package com.tencent.mm.opensdk.modelbiz;

/** Stand-in for the WeChat SDK's mini program launch request (see WXAPIFactory). */
public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() {
    }

    public static final class Req {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public int miniprogramType;
    }
}
