package com.taltatia.common.utils;

import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {

    /**
     * The MIME type for the url's extension, or null when unknown.
     */
    public static String getMimeTypeFromUrl(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
    }
}
