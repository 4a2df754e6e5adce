/*
 * Keeps app-wide state in private SharedPreferences files chosen by tag. These hold a usage
 * counter ("appNumber"), a device mark and UID ("mark"), an openid flag ("openidOk") and the
 * signed-in user as Gson JSON ("user"). Each setter opens its file through getShared and writes
 * with commit, so the value is on disk when the call returns. appNumber reads the user through
 * AppUser, which loads it from getUserInfo here the first time.
 */
package com.taltatia.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltatia.common.Init;
import com.taltatia.common.utils.Md5Util;
import com.taltatia.common.utils.StringUtils;

import java.util.UUID;

public class AppCache {

    /**
     * Needs Init.getContext() to be ready; every accessor below opens its file through this
     * method.
     */
    public static SharedPreferences getShared(String tag){
        return Init.getContext().getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    /**
     * 使用次数：mode为0时只检查是否未超限，否则次数加一
     */
    public static boolean appNumber(int mode) {
        SharedPreferences sharedPreferences = getShared("appNumber");
        int num = sharedPreferences.getInt("num",0);

        UserInfo userInfo = AppUser.getUserInfo();
        // getVip() is multiplied by 1000 to compare it with the millisecond clock, so a user is
        // VIP only while that moment is still in the future; a null user is never VIP.
        boolean isVip = userInfo != null && userInfo.getVip() * 1000L > System.currentTimeMillis(); // VIP用户不限制次数

        if (isVip) return true;

        // Mode 0 is a read-only check: with 19 stored uses it returns true, and with 20 it returns
        // false.
        if (mode == 0) {
            return num < 20;
        }

        // Any other mode records one more use and returns true, even when the count is already
        // past 20.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("num", ++num);
        edit.commit();

        return true;
    }

    /**
     * 设备标记，并根据设备信息生成UID
     */
    public static void setAppMark(Context context) {
        SharedPreferences mark = getShared("mark");

        SharedPreferences.Editor edit = mark.edit();
        edit.putBoolean("mark", true);
        String model = Build.MODEL;  //设备型号
        String cpuAbi = StringUtils.join(Build.SUPPORTED_ABIS, ",");  //cpu指令集
        String brand = Build.MANUFACTURER;  //设备厂商
        // The UID is the MD5 of the model, the ABI list, the manufacturer and ANDROID_ID. When
        // ANDROID_ID is empty a random UUID takes its place, so each call then stores a different
        // UID.
        StringBuilder userId = new StringBuilder(model + cpuAbi + brand);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString();
        }
        userId.append(androidId);
        edit.putString("UID", Md5Util.encode(userId.toString()));
        edit.commit();
    }

    public static boolean getAppMark() {
        SharedPreferences mark = getShared("mark");
        return mark.getBoolean("mark", false);
    }

    public static void setOpenidOk(boolean isOk) {
        SharedPreferences openidOk = getShared("openidOk");

        SharedPreferences.Editor edit = openidOk.edit();
        edit.putBoolean("openidOk", isOk);
        edit.commit();
    }

    public static boolean getOpenidOk() {
        SharedPreferences openidOk = getShared("openidOk");
        return openidOk.getBoolean("openidOk", false);
    }


    public static void loginOut() {
        SharedPreferences user = getShared("user");

        SharedPreferences.Editor edit = user.edit();
        // Only the "user" file is emptied; the device mark, UID, usage counter and openid flag are
        // kept.
        edit.clear();
        edit.commit();

    }

    public static String getUserUid() {
        return getShared("mark").getString("UID", "");
    }

    public static void setAppUid(String tempId) {
        SharedPreferences mark = getShared("mark");

        SharedPreferences.Editor edit = mark.edit();
        edit.putString("UID", tempId);
        edit.commit();
    }

    public static void setUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        SharedPreferences user = getShared("user");

        SharedPreferences.Editor edit = user.edit();
        edit.putString("user", new Gson().toJson(info));
        edit.commit();
    }

    public static UserInfo getUserInfo() {
        SharedPreferences user = getShared("user");

        String value = user.getString("user", "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return new Gson().fromJson(value, UserInfo.class);
    }
}
