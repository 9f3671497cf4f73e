/*
 * Shrinks an image file in place: a bounds-only decode reads its size, a power-of-two subsampled
 * decode saves memory, an exact scale fits the bitmap inside the limits, and the JPEG result
 * overwrites the same path.
 */
package com.ixrivan.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    //把 path 处的图片缩小到 maxWidth x maxHeight 以内并按 quality 压缩为JPEG，覆盖原文件
    public static void compress(String path, int maxWidth, int maxHeight, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        //先按2的幂采样，减少内存
        int sampleSize = 1;
        // Doubles only while one more halving keeps both sides at or above the limits; e.g.
        // 4000x3000 into 1000x1000 stops at 2, decoding 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        //再按比例缩放到边界以内
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Continuing the example, scale is min(0.5, 0.67) = 0.5, giving 1000x750; images already
        // inside the limits are not enlarged.
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }

        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
