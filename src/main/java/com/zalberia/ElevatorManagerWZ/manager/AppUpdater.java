/*
 * Checks a server for a newer app build, downloads the package and opens the system installer.
 * checkVersionAsync and download each do their network work on a new thread. Every listener
 * callback is posted through one Handler on the main looper, so listeners can touch views. A
 * caller checks the version, compares getVersionCode with its own, passes getDownloadUrl to
 * download, and gives the path from onComplete to installApk. The updater passes itself to
 * complete and onComplete so that chain can continue inside the callback.
 */
package com.zalberia.ElevatorManagerWZ.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用更新：读取服务器上的版本描述，下载新的安装包并交给系统安装。
 * 网络和解析在后台线程进行，回调都在主线程。
 */
public class AppUpdater {
    private static final String TAG = AppUpdater.class.getSimpleName();
    private static final String APK_NAME = "update.apk";
    private static AppUpdater instance;

    /**
     * Shared by all callbacks; posting here moves results from the worker threads to the UI thread
     * in the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily creates the one shared updater; synchronized so two threads calling at once can't
     * build two instances.
     */
    public static synchronized AppUpdater getInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    /**
     * 服务器上的版本：versionCode 版本号，downloadUrl 安装包地址
     */
    public static class Version {
        private int versionCode;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }

    /**
     * 把版本描述解析成Version，没有版本号时返回null
     */
    public interface VersionParser {
        Version parse(InputStream in) throws Exception;
    }

    /**
     * 解析XML格式的版本描述：
     * &lt;update&gt;&lt;versionCode&gt;N&lt;/versionCode&gt;&lt;downloadUrl&gt;URL&lt;/downloadUrl&gt;&lt;/update&gt;
     */
    public static class VersionParseXML implements VersionParser {
        @Override
        public Version parse(InputStream in) throws Exception {
            // Walks the events once. On a versionCode or downloadUrl start tag, nextText consumes
            // its text, so tag order doesn't matter and a repeated tag keeps the last value.
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            Version version = new Version();
            boolean hasVersionCode = false;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if ("versionCode".equals(parser.getName())) {
                        // A non-numeric value throws NumberFormatException, which
                        // checkVersionAsync reports through onError.
                        version.versionCode = Integer.parseInt(parser.nextText().trim());
                        hasVersionCode = true;
                    } else if ("downloadUrl".equals(parser.getName())) {
                        version.downloadUrl = parser.nextText().trim();
                    }
                }
                eventType = parser.next();
            }
            // A missing downloadUrl still yields a Version with a null URL, but a missing
            // versionCode yields null, which complete receives.
            return hasVersionCode ? version : null;
        }
    }

    /**
     * 检测版本的结果
     */
    public interface CheckVersionListener {
        void complete(Version version, AppUpdater updater);

        void onError(Exception exception);
    }

    /**
     * 下载进度和完成的回调，按需重写
     */
    public static class DownloadListenerAdapter {
        public void onRunning(int total, int progress) {
        }

        public void onComplete(String file, AppUpdater updater) {
        }
    }

    /**
     * 在后台读取并解析url上的版本描述，结果在主线程回调
     */
    public void checkVersionAsync(final String url, final VersionParser parser, final CheckVersionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    final Version version;
                    // The stream is closed whether parsing succeeds or throws; the connection
                    // itself is released in the outer finally.
                    try {
                        version = parser.parse(in);
                    } finally {
                        in.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.complete(version, AppUpdater.this);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "AppUpdater-check").start();
    }

    /**
     * 把url上的安装包下载到应用的files目录，进度和完成在主线程回调
     *
     * @throws IOException 安装包文件无法创建
     */
    public void download(Context context, final String url, final DownloadListenerAdapter listener) throws IOException {
        // Opened on the caller's thread, so a file that can't be created throws from download
        // itself before any thread starts; an existing update.apk is truncated.
        final File apkFile = new File(context.getFilesDir(), APK_NAME);
        final OutputStream out = new FileOutputStream(apkFile);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(30000);
                    // Content-Length, or -1 when the server omits it; passed unchanged to
                    // onRunning as total.
                    final int total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    try {
                        byte[] buffer = new byte[8192];
                        int progress = 0, reported = 0, len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            progress += len;
                            //每下载约1%通知一次进度
                            if (progress - reported >= Math.max(total / 100, buffer.length)) {
                                reported = progress;
                                postRunning(listener, total, progress);
                            }
                        }
                        // Final report with the exact byte count, since the tail after the last
                        // step may be smaller than the step.
                        postRunning(listener, total, progress);
                    } finally {
                        // out is closed before onComplete is posted, so the file is complete when
                        // the listener receives its path.
                        in.close();
                        out.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(apkFile.getAbsolutePath(), AppUpdater.this);
                        }
                    });
                } catch (IOException e) {
                    // A failure after the thread starts is only logged and the partial file
                    // deleted; the listener gets no further callback for this call.
                    Log.e(TAG, "download failed: " + url, e);
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                    apkFile.delete();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "AppUpdater-download").start();
    }

    private void postRunning(final DownloadListenerAdapter listener, final int total, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRunning(total, progress);
            }
        });
    }

    /**
     * 打开系统安装界面安装apkPath
     */
    public void installApk(Context context, String apkPath) throws FileNotFoundException {
        File apkFile = new File(apkPath);
        // Fails fast with FileNotFoundException instead of opening the installer on a missing
        // file.
        if (!apkFile.exists()) {
            throw new FileNotFoundException(apkPath);
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        } else {
            //7.0以下安装程序只接受file://，files目录下的文件需设为可读
            apkFile.setReadable(true, false);
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK allows starting from a
        // context that isn't an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
