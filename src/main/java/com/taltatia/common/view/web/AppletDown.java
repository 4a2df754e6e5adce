/*
 * Makes an applet's HTML bundle available on local storage: it downloads a zip into a per-name
 * folder under the app's files dir, checks its MD5, unpacks it into an html folder and records the
 * expected MD5 in md5.txt. Later calls to startDownload skip the download when the recorded value
 * matches the model's. The result goes to the listener as a file base URL plus the entry page, or
 * as a failure message. Set the listener before startDownload, because the cached path reports
 * success at once inside that call.
 */
package com.taltatia.common.view.web;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.taltatia.common.utils.DownloadUtils;
import com.taltatia.common.utils.FileUtils;
import com.taltatia.common.utils.ZipUtils;
import com.taltatia.common.view.web.model.AppletModel;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppletDown implements DownloadUtils.OnDownloadListener {
    private AppletModel model;
    private Application app;
    private File rootFile;
    private File loadFile;
    File md5File;
    private File htmlRoot;
    private OnAppleLoadingListener onAppleLoadingListener;
    public AppletDown(AppletModel model, Application app) {
        this.model = model;
        this.app = app;
        rootFile = new File(app.getFilesDir(), "apple/"+model.getName());
        md5File = new File(rootFile, "md5.txt");
        htmlRoot = new File(rootFile,"/html");
    }
    /**
     * Returns false when the model has no MD5, so such bundles are fetched again each time. The
     * stored text must match exactly, with no trimming and no case folding.
     */
    private boolean compareMd5(){
        if(TextUtils.isEmpty(model.getMd5())){
            return false;
        }
        if(md5File.exists()){
            return model.getMd5().equals(FileUtils.fileToString(md5File));
        }
        return false;
    }
    public void startDownload(CompositeDisposable compositeDisposable) {
        if(compareMd5()){
            if(onAppleLoadingListener!=null){
                onAppleLoadingListener.onSuccess(getBaseUrl(),getHtml());
            }
            return;
        }else {
            // Deletes the whole folder, including the old html and the MD5 marker, so a failed
            // download leaves no stale marker behind.
            FileUtils.DeleteFile(rootFile, null);
            FileUtils.createOrExistsDir(new File(rootFile,"download"));
            loadFile = new File(rootFile,"download/html.zip");
            DownloadUtils.download(compositeDisposable, model.getUploadPath(), loadFile.getAbsolutePath(),this);
        }
    }
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(File file) {
        try {
            String expectedMd5 = model.getMd5();
            // Compared after trimming and ignoring case; with an empty expected value the check is
            // skipped.
            if(!TextUtils.isEmpty(expectedMd5) && !expectedMd5.trim().equalsIgnoreCase(fileMd5(loadFile))){
                if(onAppleLoadingListener!=null){
                    onAppleLoadingListener.onFail("md5 mismatch");
                }
                return;
            }
            ZipUtils.unzipFile(loadFile,htmlRoot);
        } catch (IOException e) {
            if(onAppleLoadingListener!=null){
                onAppleLoadingListener.onFail(e.getMessage());
            }
            return;
        }
        // Written only after the unzip succeeds, so the marker is present only for a completed
        // unpack.
        FileUtils.insertToFileWrite(md5File,model.getMd5());
        if(onAppleLoadingListener!=null){
            onAppleLoadingListener.onSuccess(getBaseUrl(),getHtml());
        }
    }

    /**
     * Reads the file in 8 KB chunks and returns 32 lowercase hex digits, two per digest byte; a
     * byte of -1 gives "ff". A missing MD5 algorithm is wrapped as an IOException so the caller
     * handles it in the same catch.
     */
    private static String fileMd5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private  String getBaseUrl(){
        // The trailing slash makes relative page paths resolve inside the html folder.
        return Uri.fromFile(htmlRoot).toString()+"/";
    }
    private  String getHtml(){
        String href = model.getHref();
        if(TextUtils.isEmpty(href)){
           // Falls back to index.html when the model names no entry page.
           return  "index.html";
        }
        return href;
    }
    @Override
    public void onFail(String msg) {
        if(onAppleLoadingListener!=null){
            onAppleLoadingListener.onFail(msg);
        }
    }

    public interface  OnAppleLoadingListener{
        void onSuccess(String baseUrl,String html);
        void onFail(String msg);
    }

    public void setOnAppleLoadingListener(OnAppleLoadingListener onAppleLoadingListener) {
        this.onAppleLoadingListener = onAppleLoadingListener;
    }
}
