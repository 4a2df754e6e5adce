/*
 * Keeps one in-memory UserInfo, loaded lazily from AppCache on first read and written through to
 * it on every set.
 */
package com.taltatia.common.config;

public class AppUser {
    public static volatile UserInfo userInfo;

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = AppCache.getUserInfo();
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
        AppCache.setUserInfo(info);
    }
}
