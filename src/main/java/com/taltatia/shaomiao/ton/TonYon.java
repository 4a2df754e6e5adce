/*
 * Builds per-type storage under the app's private files directory: a folder office/<type>, created
 * when missing, and inside it a new file name stamped with the current time down to the second,
 * with an extension picked from the type.
 */
package com.taltatia.shaomiao.ton;

import android.content.Context;

import com.taltatia.common.utils.DateUtil;

import java.io.File;

public class TonYon {

    public static File getOfficeDir(Context mContext,String type){
        File file = new File(mContext.getFilesDir(), "office/"+type);
        if (!file.exists()) file.mkdirs();
        return file;
    }

    public static File getOfficeFile(Context mContext,String type){
        File dir = getOfficeDir(mContext, type);
        String ext = "docx";
        // Any type other than excel, pdf, html or xlsx falls through to docx, so "word" yields
        // word_<time>.docx while "excel" yields an .xls name.
        if(type.equals("excel")) ext = "xls";
        else if(type.equals("pdf")) ext = "pdf";
        else if(type.equals("html")) ext = "html";
        else if(type.equals("xlsx")) ext = "xlsx";
        String time = DateUtil.timeToDate(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss", null);
        return new File(dir, type+"_"+time+"."+ext);
    }

}
