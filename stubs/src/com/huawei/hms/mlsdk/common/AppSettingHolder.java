package com.huawei.hms.mlsdk.common;

import java.util.Objects;

/**
 * Stands in for HMS ML's AppSettingHolder (not served): an app key and a setting, used together as
 * a map key.
 */
public class AppSettingHolder<S> {

    private final String appKey;

    private final S setting;

    private AppSettingHolder(String appKey, S setting) {
        this.appKey = appKey;
        this.setting = setting;
    }

    public static <S> AppSettingHolder<S> create(String appKey, S setting) {
        return new AppSettingHolder<>(appKey, setting);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AppSettingHolder)) {
            return false;
        }
        AppSettingHolder<?> other = (AppSettingHolder<?>) obj;
        return Objects.equals(appKey, other.appKey) && Objects.equals(setting, other.setting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appKey, setting);
    }
}
