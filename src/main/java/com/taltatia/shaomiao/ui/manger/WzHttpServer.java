/*
 * Runs a small HTTP server on port 5001 that lets another device on the network browse, download
 * and upload files in the phone's external storage. The constructor only registers the routes on
 * the AsyncHttpServer, and start must be called before any request is answered; stop shuts the
 * listener down. Each upload request uses one FileUpLoadHandler that streams every multipart file
 * part into the AAA folder. GET and POST requests under the storage root first pass
 * isInsideStorageRoot, then return either the file itself or a JSON listing built from Model
 * objects.
 */
package com.taltatia.shaomiao.ui.manger;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.Headers;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.koushikdutta.async.http.body.Part;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WzHttpServer {
    /**
     * Port handed to listen in start; this class offers no setter, so every instance listens on
     * the same port.
     */
    private int port = 5001;
    private String TAG = "wzpdd";
    private AsyncHttpServer server;
    // the external storage root: /storage/emulated/0 for the device's first user only
    private final String root = Environment.getExternalStorageDirectory().getPath();

    public WzHttpServer(Context context) {
        server = new AsyncHttpServer();
        // Answers requests for the root path from the Context-backed directory, with ind.html as
        // the default page.
        server.directory(context, "/", "ind.html");
        server.get("/static/.*", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
                response.send(request.getPath());
            }
        });

        server.post("/upload", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
                // The body is expected to be multipart form data; this cast is the only check made
                // on it.
                final MultipartFormDataBody body = (MultipartFormDataBody) request.getBody();
                // One handler per request, shared by every file part and by the end callback, so
                // at most one upload stream is open at a time.
                final FileUpLoadHandler fileUpLoadHandler = new FileUpLoadHandler();
                body.setMultipartCallback(new MultipartFormDataBody.MultipartCallback() {

                    @Override
                    public void onPart(Part part) {
                        // Only file parts get a destination file; plain form fields open nothing.
                        if (part.isFile()) {
                            File dir = new File(Environment.getExternalStorageDirectory(), "AAA");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // keep only the last path segment so the upload stays inside AAA
                            String filname = new File(part.getFilename()).getName();
                            File temp = new File(dir, filname);
                            // Name clashes are resolved by prefixing "a" until the name is free:
                            // if x.txt and ax.txt both exist, the upload is saved as aax.txt.
                            while (temp.exists()) {
                                filname = "a" + filname;
                                temp = new File(dir, filname);
                            }

                            // Pointing the handler at the new path closes the previous part's
                            // stream first, so each file part of a multi-file upload lands in its
                            // own file.
                            fileUpLoadHandler.setFilePath(new File(dir, filname).getAbsolutePath());
                            // Replaced for every file part, so incoming bytes always go to the
                            // stream opened for the most recent part.
                            body.setDataCallback(new DataCallback() {
                                @Override
                                public void onDataAvailable(DataEmitter emitter,
                                        ByteBufferList bb) {
                                    try {
                                        byte[] data = bb.getAllByteArray();
                                        // null when the file could not be created; its data is dropped
                                        if (fileUpLoadHandler.getOutputStream() != null) {
                                            fileUpLoadHandler.getOutputStream().write(data);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
                // Runs when the request ends, with or without an exception, and closes the last
                // part's stream, which also flushes its buffered bytes to disk.
                request.setEndCallback(new CompletedCallback() {
                    @Override
                    public void onCompleted(Exception ex) {
                        if (fileUpLoadHandler != null) {
                            fileUpLoadHandler.close();
                        }
                    }
                });

                Headers headers = response.getHeaders();
                headers.set("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, HEAD");
                // only the transfer page this server serves may read its answers
                headers.set("Access-Control-Allow-Origin", "http://" + request.getHeaders().get("Host"));
                headers.set("Access-Control-Allow-Headers",
                        "DNT,X-Mx-ReqToken,Keep-Alive,User-Agent,X-Requested-With,If-Modified-Since,Cache-Control,Content-Type, Accept-Language, Origin, Accept-Encoding");
                response.send("文件已成功保存到手机：内部存储/AAA/");
            }
        });

        // The route is the storage root followed by any path, so the URL path doubles as an
        // absolute file path: with root /storage/emulated/0, GET /storage/emulated/0/DCIM lists
        // that folder.
        server.get(root + "/.*?", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {

                Headers headers = response.getHeaders();
                headers.set("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, HEAD");
                // only the transfer page this server serves may read its answers
                headers.set("Access-Control-Allow-Origin", "http://" + request.getHeaders().get("Host"));
                headers.set("Access-Control-Allow-Headers",
                        "DNT,X-Mx-ReqToken,Keep-Alive,User-Agent,X-Requested-With,If-Modified-Since,Cache-Control,Content-Type, Accept-Language, Origin, Accept-Encoding");

                // The request path is used directly as the filesystem path.
                File dir = new File(request.getPath());
                // A path such as /storage/emulated/0/../../data canonicalizes to a place outside
                // the root and gets the same 404 as a missing file.
                if (!isInsideStorageRoot(dir) || !dir.exists()) {
                    response.code(404);
                    response.end();
                    return;
                }

                if (dir.isFile()) {
                    response.sendFile(dir);
                    return;
                }

                if (dir.isDirectory()) {
                    ArrayList<File> dirList = new ArrayList<>();
                    ArrayList<File> fileList = new ArrayList<>();
                    File[] files = dir.listFiles();
                    // listFiles returns null when the folder cannot be read; that case is also
                    // answered with 404.
                    if (files == null) {
                        response.code(404);
                        response.end();
                        return;
                    }
                    for (File file1 : files) {
                        if (file1.isDirectory()) {
                            dirList.add(file1);
                        } else {
                            fileList.add(file1);
                        }
                    }
                    // Plain String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
                    Comparator<File> c = new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            return o1.getName().compareTo(o2.getName());
                        }
                    };
                    Collections.sort(dirList, c);
                    Collections.sort(fileList, c);
                    // Folders go in front of files, so the listing shows all folders first, each
                    // group in its own name order.
                    fileList.addAll(0, dirList);
                    ArrayList<Model> list = new ArrayList<>();
                    for (File file : fileList) {
                        Model model = new Model();
                        // For folders, File.length gives no meaningful content size.
                        model.size = file.length();
                        // Milliseconds since the epoch, or 0 when the time cannot be read.
                        model.time = file.lastModified();
                        model.isDirectory = file.isDirectory();
                        model.name = file.getName();
                        // Names starting with a dot are hidden; filtering after sorting leaves the
                        // order of the rest unchanged.
                        if (!model.name.startsWith(".")) {
                            list.add(model);
                        }
                    }
                    // Gson writes a JSON array whose keys are Model's field names: isDirectory,
                    // name, time and size.
                    response.send("application/json", new Gson().toJson(list));
                }
            }
        });

        // POST under the storage root behaves exactly like GET, so either method can browse or
        // download.
        server.post(root + "/.*?", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {

                Headers headers = response.getHeaders();
                headers.set("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, HEAD");
                // only the transfer page this server serves may read its answers
                headers.set("Access-Control-Allow-Origin", "http://" + request.getHeaders().get("Host"));
                headers.set("Access-Control-Allow-Headers",
                        "DNT,X-Mx-ReqToken,Keep-Alive,User-Agent,X-Requested-With,If-Modified-Since,Cache-Control,Content-Type, Accept-Language, Origin, Accept-Encoding");
                File dir = new File(request.getPath());
                if (!isInsideStorageRoot(dir) || !dir.exists()) {
                    response.code(404);
                    response.end();
                    return;
                }

                if (dir.isFile()) {
                    response.sendFile(dir);
                    return;
                }

                if (dir.isDirectory()) {
                    ArrayList<File> dirList = new ArrayList<>();
                    ArrayList<File> fileList = new ArrayList<>();
                    File[] files = dir.listFiles();
                    if (files == null) {
                        response.code(404);
                        response.end();
                        return;
                    }
                    for (File file1 : files) {
                        if (file1.isDirectory()) {
                            dirList.add(file1);
                        } else {
                            fileList.add(file1);
                        }
                    }
                    Comparator<File> c = new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            return o1.getName().compareTo(o2.getName());
                        }
                    };
                    Collections.sort(dirList, c);
                    Collections.sort(fileList, c);
                    fileList.addAll(0, dirList);
                    ArrayList<Model> list = new ArrayList<>();
                    for (File file : fileList) {
                        Model model = new Model();
                        model.size = file.length();
                        model.time = file.lastModified();
                        model.isDirectory = file.isDirectory();
                        model.name = file.getName();
                        if (!model.name.startsWith(".")) {
                            list.add(model);
                        }
                    }
                    response.send("application/json", new Gson().toJson(list));
                }
            }
        });
    }

    /**
     * Compares canonical paths so ".." segments and symlinks are resolved first; a separator is
     * required after the root, so /storage/emulated/0abc is rejected while /storage/emulated/0/abc
     * passes. An IOException while resolving counts as outside.
     */
    private boolean isInsideStorageRoot(File file) {
        try {
            String root = new File(this.root).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(root) || target.startsWith(root + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts accepting connections; every route was already registered in the constructor.
     */
    public void start() {
        server.listen(port);
    }

    public void stop() {
        server.stop();
    }

    /**
     * Holds the output stream for the current upload part: setFilePath opens it, getOutputStream
     * hands it to the data callback, and close flushes and closes it.
     */
    public class FileUpLoadHandler {

        private String filePath;
        private BufferedOutputStream bos;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
            // The previous stream is closed before it is replaced, so an earlier part of the same
            // upload is flushed rather than left open.
            close();
            // If the new file cannot be opened, bos stays null and the data callback drops that
            // part's bytes instead of writing them into the previous file.
            bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(filePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        public BufferedOutputStream getOutputStream() {
            return bos;
        }

        /**
         * Flushes buffered bytes and closes; I/O errors are only printed.
         */
        public void close() {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One entry of a directory listing; its public field names become the JSON keys.
     */
    public static class Model {
        public boolean isDirectory;
        public String name;
        public long time;
        public long size;
    }
}
