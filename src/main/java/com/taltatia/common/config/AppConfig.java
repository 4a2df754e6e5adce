/*
 * Holds fixed endpoints and build flags behind static getters, and turns stored image paths into
 * URIs that can be loaded.
 */
package com.taltatia.common.config;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.taltatia.common.Init;

import java.io.File;

public class AppConfig {
    private static boolean IS_RELEASE = true;
    private static boolean IS_CRASH = true;
    private static boolean IS_DEBUG;

    private static String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    private static String bucketName = "YOUR_BUCKET_NAME";

    private static volatile String OSS_TOKEN_API = "common/getOSSToken";
    /**
     * The API base can be replaced at startup through the JVM system property "shaomiao.api".
     */
    private static volatile String API_DOMAIN = System.getProperty("shaomiao.api", "https://api.example/");
    private static volatile String WEB_HOST = "https://api.example/nameweb/";
    private static volatile String IMAGE_DOMAIN = "http://img.example/";

    private static long versionCode = 4;


    public static String getImagePath(String path){
        if(TextUtils.isEmpty(path)){
            return "";
        }
        // Trimming comes before the prefix checks, so leading spaces cannot stop a prefix from
        // matching.
        path = path.trim();
        if(path.startsWith("file:/") ||path.startsWith("http://") ||path.startsWith("https://")){
            return path;
        }
        if(path.startsWith("/drawable/") || path.startsWith("/mipmap/")){
            Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +"://" + Init.getContext().getPackageName() + path);
            if(uri != null){
                return uri.toString();
            }
        }
        File file = new File(path);
        if(file.exists() && file.isFile()){
            return path;
        }
        return getImageDomain() + path;
    }
    public static String getImageDomain() {
        return IMAGE_DOMAIN;
    }

    public static String getOssTokenApi() {
        return OSS_TOKEN_API;
    }

    public static String getApiDomain() {
        return API_DOMAIN;
    }

    public static String getWebHost() {
        return WEB_HOST;
    }

    public static String getEndpoint() {
        return endpoint;
    }

    public static String getBucketName() {
        return bucketName;
    }

    public static boolean isIsRelease() {
        return IS_RELEASE;
    }

    public static boolean isIsCrash() {
        return IS_CRASH;
    }

    public static boolean isIsDebug() {
        return IS_DEBUG;
    }

    public static long getVersionCode() {
        return versionCode;
    }
}
