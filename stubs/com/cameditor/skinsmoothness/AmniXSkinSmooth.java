// Stand-in for com.cameditor.skinsmoothness.AmniXSkinSmooth (a native skin-smoothing library
// that no registry serves). Its one rule: each pixel becomes a mix of itself and the mean of the
// 7x7 square around it, the mean weighing level / 100 (level 0..100).
package com.cameditor.skinsmoothness;

import android.graphics.Bitmap;

public class AmniXSkinSmooth {

    private static final int RADIUS = 3;
    private static AmniXSkinSmooth instance;

    private int[] pixels;
    private int width;
    private int height;

    public static AmniXSkinSmooth getInstance() {
        if (instance == null) {
            instance = new AmniXSkinSmooth();
        }
        return instance;
    }

    public void storeBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void initSdk() {
    }

    public void unInitSdk() {
    }

    public void startSkinSmoothness(float level) {
        float weight = Math.max(0f, Math.min(level, 100f)) / 100f;
        int[] mixed = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - RADIUS); yy <= Math.min(height - 1, y + RADIUS); yy++) {
                    for (int xx = Math.max(0, x - RADIUS); xx <= Math.min(width - 1, x + RADIUS); xx++) {
                        int p = pixels[yy * width + xx];
                        r += (p >> 16) & 0xFF;
                        g += (p >> 8) & 0xFF;
                        b += p & 0xFF;
                        n++;
                    }
                }
                int p = pixels[y * width + x];
                mixed[y * width + x] = (p & 0xFF000000)
                        | mix((p >> 16) & 0xFF, r / n, weight) << 16
                        | mix((p >> 8) & 0xFF, g / n, weight) << 8
                        | mix(p & 0xFF, b / n, weight);
            }
        }
        pixels = mixed;
    }

    private static int mix(int own, int mean, float weight) {
        return Math.round(own + (mean - own) * weight);
    }

    public Bitmap getBitmapAndFree() {
        if (pixels == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        pixels = null;
        return bitmap;
    }
}
