/*
 * Queries the MediaStore external files table for entries whose stored path ends with any of the
 * given suffixes, and returns each match's path, title, timestamp and size as FileBeans, newest
 * first.
 */
package com.taltatia.common.utils.choose;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MediaChoose {
    /**
     * 文件类型过滤
     */
    public ArrayList<FileBean> getFileByType(Context context, String[] suffixs) {
        ArrayList<FileBean> files = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.SIZE};
        String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
        String selection = "";
        // Each suffix adds one "DATA LIKE ?" term joined by OR with argument "%suffix"; for
        // {".pdf", ".doc"} the selection has two terms with arguments "%.pdf" and "%.doc".
        String[] selectionArgs = new String[suffixs.length];
        for (int i = 0; i < suffixs.length; i++) {
            if (i != 0) {
                selection = selection + " OR ";
            }
            selection = selection + MediaStore.Files.FileColumns.DATA + " LIKE ?";
            selectionArgs[i] = "%" + suffixs[i];
        }
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        // A null cursor yields null rather than an empty list, so callers must check for both.
        if (cursor == null) {
            return null;
        }
        // Rows come sorted ascending by DATE_MODIFIED, so walking from the last row back gives
        // newest first.
        if (cursor.moveToLast()) {
            do {
                String path = cursor.getString(0);
                FileBean fileBean = new FileBean();
                fileBean.setPath(path);
                fileBean.setTitle(cursor.getString(1));
                // Column 2 is DATE_ADDED in seconds, converted to milliseconds; for example, 1000
                // becomes 1000000.
                fileBean.setModifyTime(cursor.getLong(2) * 1000);
                fileBean.setSize(cursor.getLong(3));

                files.add(fileBean);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        return files;
    }
}
