/*
 * Part of the BGAQRCode stand-in (see QRCodeView): switches the camera's torch.
 */
package cn.bingoogolapple.qrcode.core;

import android.hardware.Camera;

import java.util.List;

public class FlashManager {
    public void setTorch(boolean on, Camera camera) {
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes == null || modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
