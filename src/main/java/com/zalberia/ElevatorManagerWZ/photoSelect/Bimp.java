/*
 * Keeps the selection shared by the picker, preview and upload screens in static lists, and
 * decodes downscaled bitmaps for it. mDrr and mBmps are parallel by index, so removing an entry
 * means removing the same position from both and lowering mMax.
 */
package com.zalberia.ElevatorManagerWZ.photoSelect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片：mDrr 图片路径（最多9张），mBmps 已解码的缩略图，mMax mDrr中已解码到mBmps的张数
 */
public class Bimp {
    public static int mMax = 0;
    public static List<Bitmap> mBmps = new ArrayList<Bitmap>();
    public static List<String> mDrr = new ArrayList<String>();

    /** 缩略图边长上限（像素） */
    private static final int MAX_SIZE = 1000;

    /**
     * 按比例缩小解码path的图片，宽高都不超过MAX_SIZE
     *
     * @throws IOException 图片无法解码
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample until both sides fit: 4000x3000 goes 1, 2, 4, decoding to about
        // 1000x750.
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image path makes the decode return null, reported as IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}
