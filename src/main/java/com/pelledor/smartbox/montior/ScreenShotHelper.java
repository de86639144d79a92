/*
 * Takes one screenshot through MediaProjection. The constructor turns the screen-capture
 * permission result into a projection and sizes an ImageReader to the caller's width and the full
 * display height. startScreenShot mirrors the screen into that reader through a virtual display,
 * waits 300 ms on the main thread, then copies the latest frame into a Bitmap on a background
 * task. When the task finishes, the virtual display is released, the projection is stopped and the
 * listener is told onFinish or onFailed.
 */
package com.pelledor.smartbox.montior;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class ScreenShotHelper {
    private final int statusBarHeight;//状态栏高度
    private final int screenWidth;
    private final OnScreenShotListener onScreenShotListener;
    /**
     * The context is read through this soft reference when the projection manager is looked up in
     * the constructor.
     */
    private final SoftReference<Context> refContext;
    private MediaProjection mediaProjection;//截图资源
    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    
    public ScreenShotHelper(Context context, int resultCode, Intent data, int screenWidth, int statusBarHeight, OnScreenShotListener listener) {
        this.statusBarHeight = statusBarHeight;
        this.screenWidth = screenWidth;
        onScreenShotListener = listener;
        refContext = new SoftReference<>(context);
        mediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
        // Room for one image is enough because a single latest frame is read per capture.
        imageReader = ImageReader.newInstance(screenWidth, getScreenHeight(), 0x1, 1);
    }

    private Context getContext() {
        return refContext.get();
    }

    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public void startScreenShot() {
        createVirtualDisplay();
        //创建虚拟display
        Handler handler = new Handler(Looper.getMainLooper());
        // The delay gives the virtual display time to deliver a frame; if none has arrived,
        // acquireLatestImage returns null and the capture fails.
        handler.postDelayed(this::runCreateBitmapTask,300);
    }

    private void runCreateBitmapTask() {
        new CreateBitmapTask(this).execute();
    }

    private void createVirtualDisplay() {
        virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",//竟然能随意写
                screenWidth, getScreenHeight(), Resources.getSystem().getDisplayMetrics().densityDpi, //屏幕像素密度
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,//flag
                imageReader.getSurface(),//传递surface对象
                null, null);
    }

    public interface OnScreenShotListener {

        void onFinish(Bitmap bitmap);

        void onFailed();
    }

    public static class CreateBitmapTask extends AsyncTask<Image, Void, Bitmap> {
        private final ScreenShotHelper helper;

        public CreateBitmapTask(ScreenShotHelper helper) {
            this.helper = new WeakReference<>(helper).get();
        }

        @Override
        public Bitmap doInBackground(Image... images) {
            if (helper == null || helper.imageReader == null) {
                return null;
            }
            // Returns the newest frame, or null when the reader has none yet.
            Image image = helper.imageReader.acquireLatestImage();
            if (image == null) {
                helper.imageReader.close();
                return null;
            }
            Bitmap result = null;
            try {
                int width = image.getWidth();
                int height = image.getHeight();
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows may be padded beyond width × pixelStride bytes. Example: width 1080,
                // pixelStride 4 and rowStride 4352 give a rowPadding of 32, so the first bitmap is
                // 1088 pixels wide, which matches the buffer exactly.
                int rowPadding = rowStride - pixelStride * width;
                result = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap
                        .Config.ARGB_8888);
                // The crop that follows keeps columns 0 to width−1 and drops statusBarHeight rows
                // from the top; with a height of 2340 and a statusBarHeight of 80 the result is
                // 1080 × 2260.
                result.copyPixelsFromBuffer(buffer);
                //去掉顶部状态栏区域，并裁掉行填充
                result = Bitmap.createBitmap(result, 0, helper.statusBarHeight, width, height - helper.statusBarHeight);
            } catch (Exception e) {

            } finally {
                // The image and the reader are closed on every path past the null-image check,
                // which ends the reader's use for this helper.
                image.close();
                helper.imageReader.close();
            }

            return result;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);//看下源码，依然是在主线程执行的！！！
            if (helper == null) {
                return;
            }
            // Runs on the main thread; the virtual display is released on success and on failure
            // alike, before the listener is told.
            if (helper.virtualDisplay != null) {
                helper.virtualDisplay.release();
                helper.virtualDisplay = null;
            }
            if (helper.mediaProjection != null) {
                // 取图成功或失败都会关闭投屏。
                helper.mediaProjection.stop();
                helper.mediaProjection = null;
            }
            // A null bitmap means a missing helper or reader, no frame available, or an exception
            // thrown before the bitmap was created.
            if (bitmap == null) {
                if (helper.onScreenShotListener != null) {
                    helper.onScreenShotListener.onFailed();
                }
                return;
            }
            //获取到Bitmap
            if (helper.onScreenShotListener != null) {
                helper.onScreenShotListener.onFinish(bitmap);
            }
        }
    }
}
