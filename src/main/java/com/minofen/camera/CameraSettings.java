package com.minofen.camera;

/**
 * 扫码相机的设置：目前只有手电筒。
 */
public class CameraSettings {

    /**
     * Switches the light of the open camera.
     */
    public interface Torch {
        boolean hasTorch();

        void setTorch(boolean on);
    }

    private final Torch torch;

    CameraSettings(Torch torch) {
        this.torch = torch;
    }

    public Torch getTorchMode() {
        return torch;
    }
}
