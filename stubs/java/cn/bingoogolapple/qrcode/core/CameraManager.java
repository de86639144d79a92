/*
 * Part of the BGAQRCode stand-in (see QRCodeView): owns the scanner's android.hardware.Camera.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;

public class CameraManager {
    private final Context context;
    private final FlashManager flashManager = new FlashManager();
    private Camera camera;

    public CameraManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public FlashManager getFlashManager() {
        return flashManager;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isOpen() {
        return camera != null;
    }

    /** Opens the first back-facing camera (or camera 0); throws if there is none. */
    public void open() {
        if (camera != null) return;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        Camera opened = Camera.open(id);
        if (opened == null) throw new RuntimeException("no camera");
        camera = opened;
    }

    public void close() {
        if (camera == null) return;
        try {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        camera.release();
        camera = null;
    }
}
