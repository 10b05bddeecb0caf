/** Stand-in for the WeChat SDK's mini program launch request (see WXAPIFactory). */

package com.tencent.mm.opensdk.modelbiz;

public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() {
    }

    public static final class Req {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public int miniprogramType;
    }
}
