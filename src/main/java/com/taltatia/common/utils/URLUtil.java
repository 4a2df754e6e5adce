package com.taltatia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class URLUtil {

    /**
     * Opens the url in whatever app handles ACTION_VIEW, normally the browser.
     */
    public static void startBrower(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Copies the content into cacheDir/uri under its display name, so the extension stays. The
     * returned file may be empty when the copy failed.
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), "uri");
        dir.mkdirs();
        File file = new File(dir, new File(name).getName());
        try {
            BitmapUtil.uriToFileApiQ(uri, context, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
