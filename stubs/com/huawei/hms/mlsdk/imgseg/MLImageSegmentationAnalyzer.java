// Stand-in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer (Huawei ML Kit, not
// served). Its one rule: a pixel is the person when its colour differs from the mean colour of
// the picture's border pixels by more than THRESHOLD (sum of the R, G and B differences).
// Labels by analyzer type: 0 (body) person = 1; 1 (multiclass) person = 1, other pixels of the
// upper half = 2 (sky); 2 (hair) the person's pixels in the top fifth of the rows the person
// spans = 1. Every other pixel is 0. The foreground holds the input's pixels labelled 1 on
// transparent. A frame without a bitmap fails.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {

    static final int THRESHOLD = 96;

    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap bitmap = frame == null ? null : frame.getPreviewBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return new Task<>(null, new IllegalArgumentException("frame has no bitmap"));
        }
        // The whole analysis runs on the calling thread before the task is returned, and only the
        // listeners are deferred; ML Kit analyses off the caller's thread.
        return new Task<>(analyse(bitmap), null);
    }

    /**
     * Empty here; ML Kit's stop() releases the analyzer's resources.
     */
    public void stop() throws IOException {
    }

    private MLImageSegmentation analyse(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += (pixels[i] >> 16) & 0xFF;
                g += (pixels[i] >> 8) & 0xFF;
                b += pixels[i] & 0xFF;
                n++;
            }
        }
        int mr = (int) (r / n), mg = (int) (g / n), mb = (int) (b / n);

        byte[] masks = new byte[pixels.length];
        int top = h, bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int diff = Math.abs(((p >> 16) & 0xFF) - mr) + Math.abs(((p >> 8) & 0xFF) - mg)
                    + Math.abs((p & 0xFF) - mb);
            if (diff > THRESHOLD) {
                masks[i] = 1;
                top = Math.min(top, i / w);
                bottom = i / w;
            }
        }
        if (setting.analyzerType == 1) {
            for (int i = 0; i < w * (h / 2); i++) {
                if (masks[i] == 0) {
                    masks[i] = 2;
                }
            }
        } else if (setting.analyzerType == 2) {
            int hairEnd = top + (bottom - top + 1) / 5;
            for (int i = 0; i < pixels.length; i++) {
                if (i / w >= hairEnd) {
                    masks[i] = 0;
                }
            }
        }

        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            out[i] = masks[i] == 1 ? pixels[i] : 0;
        }
        return new MLImageSegmentation(masks, Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888));
    }
}
