/** Stand-in (see JVerificationInterface): a privacy link shown on the operator's page. */

package cn.jiguang.verifysdk.api;

public final class PrivacyBean {
    public final String name;
    public final String url;
    public final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
