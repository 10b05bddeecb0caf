package cn.jiguang.verifysdk.api;

/** Stand-in (see JVerificationInterface): code 6000 carries the token in content. */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
