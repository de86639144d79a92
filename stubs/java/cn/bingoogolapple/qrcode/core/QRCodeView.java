/*
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-core, not served by the
 * registry): a camera preview (android.hardware.Camera on a SurfaceView) with a scan box overlay.
 * Preview frames are handed to processData() while spotting is on; a found code goes to the
 * Delegate on the main thread. decodeQRCode(...) decodes a given image the same way. Only the
 * members the app calls (plus what they need) are here.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /** Receives scan results and camera state. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DARK_LUMINANCE = 60;

    protected final CameraManager mCameraManager;
    protected final SurfaceView mPreview;
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean mSpotAble;
    private boolean mSurfaceReady;
    private Boolean mLastDark;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCameraManager = new CameraManager(context);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public Delegate getDelegate() {
        return mDelegate;
    }

    public boolean isSpotAble() {
        return mSpotAble;
    }

    public void setSpotAble(boolean spotAble) {
        mSpotAble = spotAble;
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    /** The open camera, or null. */
    public Camera getCamera() {
        return mCameraManager.getCamera();
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** The scan box overlay as a view (to show or hide it). */
    public View getScanBox() {
        return mScanBoxView;
    }

    /** Opens the back camera (once) and starts the preview; failure goes to the delegate. */
    public void startCamera() {
        if (mCameraManager.isOpen()) return;
        try {
            mCameraManager.open();
        } catch (RuntimeException e) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        startPreviewIfReady();
    }

    public void stopCamera() {
        mSpotAble = false;
        mCameraManager.close();
    }

    /** Starts the camera if needed and asks for the next preview frame to be decoded. */
    public void startSpot() {
        mSpotAble = true;
        startCamera();
        Camera camera = getCamera();
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(this);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopSpot() {
        mSpotAble = false;
        Camera camera = getCamera();
        if (camera != null) camera.setOneShotPreviewCallback(null);
    }

    private void startPreviewIfReady() {
        Camera camera = getCamera();
        if (camera == null) return;
        try {
            if (mSurfaceReady) camera.setPreviewDisplay(mPreview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreviewIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble || data == null || camera == null) return;
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        if (size == null) return;
        reportBrightness(data, size.width * size.height);
        String result = processData(data, size.width, size.height);
        if (result != null) {
            mSpotAble = false;
            deliver(result);
        } else if (mSpotAble) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** Decodes the picture at the given path and reports a found code to the delegate. */
    public void decodeQRCode(String picturePath) {
        decodeQRCode(BitmapFactory.decodeFile(picturePath));
    }

    /** Decodes the given image and reports a found code to the delegate. */
    public void decodeQRCode(Bitmap bitmap) {
        String result = bitmap == null ? null : processBitmap(bitmap);
        if (result != null) deliver(result);
    }

    private void deliver(final String result) {
        post(() -> {
            if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
        });
    }

    private void reportBrightness(byte[] yuv, int pixels) {
        if (mDelegate == null || pixels <= 0 || yuv.length < pixels) return;
        long sum = 0;
        int step = Math.max(1, pixels / 1000);
        int n = 0;
        for (int i = 0; i < pixels; i += step, n++) sum += yuv[i] & 0xFF;
        final boolean dark = n > 0 && sum / n < DARK_LUMINANCE;
        if (mLastDark == null || mLastDark != dark) {
            mLastDark = dark;
            post(() -> {
                if (mDelegate != null) mDelegate.onCameraAmbientBrightnessChanged(dark);
            });
        }
    }

    /** The text of a code in a preview frame (NV21, luminance plane first), or null. */
    protected abstract String processData(byte[] data, int width, int height);

    /** The text of a code in the image, or null. */
    protected abstract String processBitmap(Bitmap bitmap);

    @Override
    protected void onDetachedFromWindow() {
        stopCamera();
        super.onDetachedFromWindow();
    }
}
