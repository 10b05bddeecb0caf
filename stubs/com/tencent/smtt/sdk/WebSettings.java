/** Stand-in (see WebView): the TBS settings, handed on to the system WebView's settings. */

package com.tencent.smtt.sdk;

public final class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int MIXED_CONTENT_NEVER_ALLOW = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    private final android.webkit.WebSettings settings;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NARROW_COLUMNS;
    /**
     * Only kept here and never handed to the system settings, unlike TBS, which applies the
     * password and form-data switches to its engine.
     */
    private boolean savePassword;
    private boolean saveFormData;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public int getCacheMode() { return settings.getCacheMode(); }
    public void setCacheMode(int mode) { settings.setCacheMode(mode); }
    public boolean getJavaScriptEnabled() { return settings.getJavaScriptEnabled(); }
    public void setJavaScriptEnabled(boolean enabled) { settings.setJavaScriptEnabled(enabled); }
    public boolean getDomStorageEnabled() { return settings.getDomStorageEnabled(); }
    public void setDomStorageEnabled(boolean enabled) { settings.setDomStorageEnabled(enabled); }
    public boolean getBuiltInZoomControls() { return settings.getBuiltInZoomControls(); }
    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }
    public boolean getDisplayZoomControls() { return settings.getDisplayZoomControls(); }
    public void setDisplayZoomControls(boolean enabled) { settings.setDisplayZoomControls(enabled); }
    public void setSupportZoom(boolean support) { settings.setSupportZoom(support); }
    public boolean getUseWideViewPort() { return settings.getUseWideViewPort(); }
    public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }
    public boolean getLoadWithOverviewMode() { return settings.getLoadWithOverviewMode(); }
    public void setLoadWithOverviewMode(boolean overview) { settings.setLoadWithOverviewMode(overview); }
    public boolean getSavePassword() { return savePassword; }
    public void setSavePassword(boolean save) { savePassword = save; }
    public boolean getSaveFormData() { return saveFormData; }
    public void setSaveFormData(boolean save) { saveFormData = save; }
    public void setGeolocationEnabled(boolean enabled) { settings.setGeolocationEnabled(enabled); }
    public boolean getJavaScriptCanOpenWindowsAutomatically() { return settings.getJavaScriptCanOpenWindowsAutomatically(); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean can) { settings.setJavaScriptCanOpenWindowsAutomatically(can); }
    public boolean getAllowFileAccess() { return settings.getAllowFileAccess(); }
    public void setAllowFileAccess(boolean allow) { settings.setAllowFileAccess(allow); }
    public boolean getLoadsImagesAutomatically() { return settings.getLoadsImagesAutomatically(); }
    public void setLoadsImagesAutomatically(boolean load) { settings.setLoadsImagesAutomatically(load); }
    public String getDefaultTextEncodingName() { return settings.getDefaultTextEncodingName(); }
    public void setDefaultTextEncodingName(String name) { settings.setDefaultTextEncodingName(name); }
    public LayoutAlgorithm getLayoutAlgorithm() { return layoutAlgorithm; }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        layoutAlgorithm = algorithm;
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public boolean getDatabaseEnabled() { return settings.getDatabaseEnabled(); }
    public void setDatabaseEnabled(boolean enabled) { settings.setDatabaseEnabled(enabled); }
    /** The system WebView has had no application cache since API 33; TBS keeps the switch. */
    public void setAppCacheEnabled(boolean enabled) { }
    public boolean getBlockNetworkImage() { return settings.getBlockNetworkImage(); }
    public void setBlockNetworkImage(boolean block) { settings.setBlockNetworkImage(block); }
    public int getMixedContentMode() { return settings.getMixedContentMode(); }
    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }
    public int getTextZoom() { return settings.getTextZoom(); }
    public void setTextZoom(int zoom) { settings.setTextZoom(zoom); }
}
