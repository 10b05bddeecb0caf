package cn.jiguang.verifysdk.api;

/** Stand-in (see JVerificationInterface). */
public interface RequestCallback<T> {
    void onResult(int code, T result);
}
