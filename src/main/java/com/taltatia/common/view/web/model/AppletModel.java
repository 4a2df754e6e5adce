package com.taltatia.common.view.web.model;

/**
 * An applet as getAppletDetail returns it: uploadPath is the zip to download, href the entry page
 * (empty means index.html).
 */
public class AppletModel {
    private String name;
    private String aliasName;
    private String md5;
    private String uploadPath;
    private String href;

    public String getName() {
        return name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getMd5() {
        return md5;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
