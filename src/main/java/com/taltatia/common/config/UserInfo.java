package com.taltatia.common.config;

/**
 * The account as the server sends it; stored with Gson by AppCache.
 */
public class UserInfo {

    public long vip;//VIP到期时间，秒
    public int quan;//剩余券数
    public String face;//设备ID
    public String token;

    public long getVip() {
        return vip;
    }

    public int getQuan() {
        return quan;
    }

    public void setQuan(int quan) {
        this.quan = quan;
    }

    public String getToken() {
        return token;
    }

    /**
     * Logged in after a WeChat login; logging out clears the flag.
     */
    public boolean isLogin() {
        return AppCache.getOpenidOk();
    }
}
