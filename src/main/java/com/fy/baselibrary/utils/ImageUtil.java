/*
 * Converts a Bitmap into an in-memory PNG byte array, optionally recycling the source bitmap
 * afterwards.
 */
package com.fy.baselibrary.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理
 */
public class ImageUtil {


    /**
     * 将Bitmap 转换成byte数组
     *
     * @param bm        图片
     * @param isRecycle 是不是要释放图片,防止OOM
     * @return PNG 格式的字节数组
     */

    public static byte[] bmpToByteArray(final Bitmap bm, final boolean isRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 100 for this format.
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, once the pixels are already in the stream; the caller
        // must not draw or reuse bm after passing true.
        if (isRecycle) {
            bm.recycle();
        }
        //释放ByteArrayOutputStream申请的内存
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
