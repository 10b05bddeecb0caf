/**
 * Stand-in (see JVerificationInterface): the operator's sign-in page is not rebuilt, so its look
 * is accepted and not drawn.
 */

package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.List;

public final class JVerifyUIConfig {
    private JVerifyUIConfig() {
    }

    public static final class Builder {
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoOffsetY(int offset) { return this; }
        public Builder setStatusBarColorWithNav(boolean withNav) { return this; }
        public Builder setStatusBarDarkMode(boolean dark) { return this; }
        public Builder setNavReturnImgPath(String path) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumberTextBold(boolean bold) { return this; }
        public Builder setNumFieldOffsetY(int offset) { return this; }
        public Builder setSloganOffsetY(int offset) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavTextBold(boolean bold) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnOffsetY(int offset) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setAuthBGImgPath(String path) { return this; }
        public Builder setPrivacyMarginL(int margin) { return this; }
        public Builder setPrivacyMarginR(int margin) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
        public Builder setPrivacyCheckboxSize(int size) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyTopOffsetY(int offset) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) { return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { return this; }
        public Builder enablePrivacyCheckDialog(boolean enable) { return this; }
        public Builder setprivacyCheckDialogGravity(int gravity) { return this; }
        public Builder setPrivacyCheckDialogContentTextSize(int size) { return this; }
        public Builder setPrivacyCheckDialogTitleTextSize(int size) { return this; }
        public Builder setPrivacyCheckDialogLogBtnImgPath(String path) { return this; }
        /**
         * The view, finish flag and callback are dropped here, so no custom view appears and the
         * callback never runs; JVerification adds the view to its sign-in page and calls the
         * callback when it is clicked.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return this; }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
