package cn.jiguang.verifysdk.api;

/** Stand-in (see JVerificationInterface). */
public interface PreLoginListener {
    void onResult(int code, String content);
}
