/*
 * Makes a copy of the bitmap in which every pixel whose mask byte is 2 becomes transparent. The
 * copy is shown in the SegmentFragment's backEndImage, and ivTmp is set to the bg_rainbow_demo
 * drawable. Every rejection path calls showNotDetected, and every path then clears loading and
 * stops the analyzer.
 */
package app.collage.editor;

import fragments.SegmentFragment;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelbevex.photo.collage.R;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import app.segmentation.SegmentationResultListener;
import fragments.SegmentFragment;

public final class MaskBitmapCallback implements SegmentationResultListener {

    public final SegmentFragment owner;
    public final MLImageSegmentationAnalyzer analyzer;
    public final Bitmap bitmap;

    @Override
    public final void onSuccess(Object result) {
        MLImageSegmentation segmentationResult = (MLImageSegmentation) result;
        
        if (segmentationResult != null) {
            byte[] mask = segmentationResult.getMasks();
            if (mask != null) {
                Bitmap bmp = bitmap;
                if (bmp != null) {
                    int personPixels = 0;
                    for (byte b : mask) {
                        if (b == 2) {
                            personPixels++;
                        }
                    }

                    // Only accept masks covering more than a sixth of the image
                    if (personPixels > mask.length / 6) {
                        // Both arrays are indexed by i, so the mask must have one byte per pixel
                        // in row order. Its length must not exceed width times height, and
                        // maskedPixels needs at least width times height entries for createBitmap.
                        int[] maskedPixels = new int[mask.length];
                        int[] originalPixels = new int[bmp.getWidth() * bmp.getHeight()];
                        
                        bmp.getPixels(originalPixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
                        
                        for (int i = 0; i < mask.length; i++) {
                            if (mask[i] == 2) {
                                // Color.TRANSPARENT is 0, so these pixels get zero alpha, and all
                                // other pixels keep the source ARGB, alpha included.
                                maskedPixels[i] = Color.TRANSPARENT;
                            } else {
                                maskedPixels[i] = originalPixels[i];
                            }
                        }

                        // A stride equal to the width reads the rows back to back from
                        // maskedPixels.
                        Bitmap maskedBitmap = Bitmap.createBitmap(
                            maskedPixels, 0, bmp.getWidth(), bmp.getWidth(), bmp.getHeight(), 
                            Bitmap.Config.ARGB_8888
                        );
                        
                        if (maskedBitmap != null) {
                            SegmentFragment fragment = owner;
                            fragment.backEndImage.setImageBitmap(maskedBitmap);
                            fragment.ivTmp.setImageResource(R.drawable.bg_rainbow_demo);
                        } else {
                            owner.showNotDetected();
                        }
                    } else {
                        owner.showNotDetected();
                    }
                } else {
                    owner.showNotDetected();
                }
            } else {
                owner.showNotDetected();
            }
        } else {
            owner.showNotDetected();
        }
        
        owner.setLoading(false);
        
        // A null analyzer is skipped, and an IOException from stop is ignored.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }
    }

    public MaskBitmapCallback(SegmentFragment owner, Bitmap bitmap, MLImageSegmentationAnalyzer analyzer) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.analyzer = analyzer;
    }
}
