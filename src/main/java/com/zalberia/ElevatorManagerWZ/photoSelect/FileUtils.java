/*
 * Static helpers for the folder pictures are copied into before upload: timestamped names, copying
 * and recursive deletion. Neither file method throws; copyFile prints I/O errors and returns, so
 * the caller gets no sign of whether a copy happened.
 */
package com.zalberia.ElevatorManagerWZ.photoSelect;

import com.zalberia.ElevatorManagerWZ.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 上传前图片的临时目录和文件操作
 */
public class FileUtils {

    /** 上传前复制图片的目录，以"/"结尾 */
    public static String SDPATH = Config.SDPATH;

    /**
     * 以当前时间命名的文件名，如 20170101120000.jpg
     */
    public static String getFileNameForSystemTime(String suffix) {
        // Second resolution in the device's default locale; two calls in the same second return
        // the same name.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + suffix;
    }

    /**
     * 复制文件；目标已存在时只有rewrite为true才覆盖
     */
    public static void copyFile(File fromFile, File toFile, boolean rewrite) {
        // Skips silently when the source is missing, a directory or unreadable, or when the target
        // exists and rewrite is false.
        if (!fromFile.exists() || !fromFile.isFile() || !fromFile.canRead()) {
            return;
        }
        if (toFile.exists()) {
            if (!rewrite) {
                return;
            }
            toFile.delete();
        }
        // Creates missing parent folders so copying into a new subfolder works.
        if (!toFile.getParentFile().exists()) {
            toFile.getParentFile().mkdirs();
        }
        try {
            InputStream in = new FileInputStream(fromFile);
            OutputStream out = new FileOutputStream(toFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除目录及其中的全部文件
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // Depth-first: contents go before the directory, since a non-empty directory can't be
        // deleted; for a plain file listFiles is null and only the final delete runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
