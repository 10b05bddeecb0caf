/** Stand-in (see JVerificationInterface): code 6000 carries the token in content. */

package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
