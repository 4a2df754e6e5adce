/*
 * Writes a WebView's content to a PDF file by driving the WebView's PrintDocumentAdapter directly,
 * without the system print dialog. printPDFFile opens the target file and asks the adapter for an
 * A4, 300 dpi, colour, margin-free layout. The layout result comes back through a proxy subclass
 * of LayoutResultCallback that is generated at run time. On success, onLayoutSuccess writes all
 * pages through a second generated proxy, and every outcome ends in finishExport before the
 * listener hears of it. The adapter, descriptor, page ranges and dex cache directory are fields
 * shared across these asynchronous steps, so one export should end before another starts on the
 * same instance.
 */
package com.taltatia.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;

import com.android.dx.stock.ProxyBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 使用WebView导出Pdf文件
 */
public class WebPdf {
    /**
     * Used only to locate the private directory where generated proxy classes are cached.
     */
    private Context mContext;

    /**
     * Set by printPDFFile and read later by the callbacks, so they stay alive until finishExport
     * clears them.
     */
    PrintDocumentAdapter printAdapter;
    ParcelFileDescriptor descriptor;
    File dexCacheFile;
    PageRange[] ranges;
    private OnPdfListener onPdfListener;

    public interface OnPdfListener {
        void onSuccess();

        void onError(String err);

        void onCancel();
    }

    public WebPdf(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnPdfListener(OnPdfListener onPdfListener) {
        this.onPdfListener = onPdfListener;
    }


    /**
     * 将WebView内容导出为PDF文件
     */
    @SuppressLint("WrongConstant")
    public void printPDFFile(WebView webView, File pdfFile) {
        // Below KITKAT nothing happens: no file is touched and no listener method is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // ProxyBuilder needs a writable directory to generate and load its proxy classes; an
            // app-private one is used.
            dexCacheFile = mContext.getDir("DexMaker", Context.MODE_PRIVATE);
            if (!dexCacheFile.exists()) {
                dexCacheFile.mkdir();
            }
            try {
                // Deleting and recreating leaves an empty file for the adapter to write into; a
                // failure to create it is ignored here and only shows up if the open below fails.
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }
                try {
                    pdfFile.createNewFile();
                } catch (Exception ex) {
                }
                descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_WRITE);
                // The same attributes are passed below as both old and new layout, so the adapter
                // treats this as a fresh layout.
                PrintAttributes attributes = new PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setResolution(new PrintAttributes.Resolution("id", Context.PRINT_SERVICE, 300, 300))
                        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .build();
                // Kept in a field because onLayoutSuccess needs it for onWrite after the layout
                // callback.
                ranges = new PageRange[]{PageRange.ALL_PAGES};
                //使用文件名作为文档名
                printAdapter = webView.createPrintDocumentAdapter(pdfFile.getName());
                // The adapter expects the print framework's order: onStart, onLayout, onWrite,
                // then onFinish (in finishExport).
                printAdapter.onStart();
                // LayoutResultCallback is an abstract class, so java.lang.reflect.Proxy cannot
                // implement it and ProxyBuilder generates a subclass that routes every call to
                // this handler. Only onLayoutFinished continues to the write. Any other callback
                // method, such as onLayoutFailed or onLayoutCancelled, is reported to the listener
                // as onCancel.
                printAdapter.onLayout(attributes, attributes, new CancellationSignal(), getLayoutResultCallback(new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("onLayoutFinished")) {
                            onLayoutSuccess();
                        } else {
                            finishExport();
                            if (onPdfListener != null)
                                onPdfListener.onCancel();
                        }
                        return null;
                    }
                }, dexCacheFile.getAbsoluteFile()), new Bundle());
            } catch (IOException e) {
                e.printStackTrace();
                finishExport();
                if (onPdfListener != null)
                    onPdfListener.onError(e.getMessage());
            }
        }
    }

    /**
     * 布局完成回调
     */
    private void onLayoutSuccess() throws IOException {
        // Same proxy technique as for layout. onWriteFinished reports success, and any other
        // callback method reports onError with a fixed message. Both paths release the adapter and
        // descriptor first.
        PrintDocumentAdapter.WriteResultCallback writeResultCallback = getWriteResultCallback(new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName().equals("onWriteFinished")) {
                    finishExport();
                    if (onPdfListener != null)
                        onPdfListener.onSuccess();
                } else {
                    finishExport();
                    if (onPdfListener != null)
                        onPdfListener.onError("到处失败！");
                }
                return null;
            }
        }, dexCacheFile.getAbsoluteFile());

        // Writes into the descriptor opened in printPDFFile, which must still be open here, so
        // finishExport must not have run yet.
        printAdapter.onWrite(ranges, descriptor, new CancellationSignal(), writeResultCallback);
    }


    /**
     * Ends an export however it went: the adapter is told it is finished and the file's descriptor
     * is closed.
     */
    private void finishExport() {
        // Both fields are nulled afterwards, so a second call finds nothing left to finish or
        // close.
        if (printAdapter != null)
            printAdapter.onFinish();
        printAdapter = null;
        try {
            if (descriptor != null)
                descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        descriptor = null;
    }

    /**
     * 生成onLayout回调
     */
    public static PrintDocumentAdapter.LayoutResultCallback getLayoutResultCallback(InvocationHandler listener,
                                                                                    File tempFiles) throws IOException {
        // Generates (or reuses from the cache directory) a subclass of the abstract callback whose
        // methods all go to the given handler; fails with IOException if the class cannot be
        // generated.
        return ProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback.class)
                .dexCache(tempFiles).handler(listener).build();
    }

    /**
     * 生成onWrite的回调
     */
    public static PrintDocumentAdapter.WriteResultCallback getWriteResultCallback(InvocationHandler listener,
                                                                                  File tempFiles) throws IOException {
        // Same as the layout variant, for the write callback.
        return ProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback.class)
                .dexCache(tempFiles).handler(listener).build();
    }
}
