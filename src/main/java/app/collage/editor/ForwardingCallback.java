/*
 * Adapts one object to three callback interfaces by storing two untyped payloads and a kind code,
 * then casting them at call time according to which callback fires. invoke passes both payloads
 * and its argument to one of two static methods; onComplete passes the Intent in second to the
 * object in first. onSuccess handles a segmentation result for one of three editor screens, with
 * the fragment in first and the analyzer in second. Each segmentation path shows the cut-out or a
 * "not detected" toast, clears the loading overlay and stops the analyzer. A kind that does not
 * match its payloads fails with ClassCastException at the first cast.
 */
package app.collage.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.applovin.exoplayer2.am;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import utils.BitmapUtils;
import app.segmentation.SegmentationResultListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ForwardingCallback implements SegmentationResultListener, com.applovin.exoplayer2.l.p.a_2, OnCompleteListener {
    /**
     * Branch selector whose meaning depends on the method: in invoke 2 picks H and any other value
     * picks k, while onComplete ignores it.
     */
    public final int kind;
    /**
     * Untyped payload cast per branch, so its runtime type must match the kind the caller chose.
     */
    public final Object first;
    public final Object second;

    public ForwardingCallback(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 2: {
                // Kind 2 here requires second to be an e_2, while every other kind requires an am.
                com.applovin.exoplayer2.a.a_2.H((com.applovin.exoplayer2.a.b_2.a_2) first,
                        (com.applovin.exoplayer2.c.e_2) second, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            }
            default: {
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) first, (am) second,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // The task's result and success flag are never read, so this runs on any completion,
        // failed or not.
        mc.h_2 service = (mc.h_2) first;
        Intent intent = (Intent) second;
        service.a(intent);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 0 serves ArtDialogFragment, kind 2 BackgroundEditorFragment; any other kind serves
        // WingsFragment.
        switch (kind) {
            case 2: {
                // Background editor: the cut-out person becomes a movable sticker.
                BackgroundEditorFragment fragment = (BackgroundEditorFragment) first;
                MLImageSegmentation segmentation = (MLImageSegmentation) obj;
                // A null segmentation is handled the same way as a segmentation with no
                // foreground.
                Bitmap foreground = segmentation == null ? null : segmentation.getForeground();
                if (foreground != null) {
                    // BitmapDrawable built with the host's Resources takes that display's density,
                    // so the sticker is sized for the host screen.
                    fragment.photoEditorView.addSticker(new sticker.DrawableSticker(
                            new android.graphics.drawable.BitmapDrawable(fragment.listener.getResources(), foreground)));
                } else {
                    Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                }
                // The loading overlay is cleared whether or not a person was found.
                fragment.setLoading(false);
                // A failure to stop the analyzer is swallowed, because the sticker or toast has
                // already been applied.
                try {
                    ((MLImageSegmentationAnalyzer) second).stop();
                } catch (IOException ignored) {
                }
                return;
            }
            case 0: {
                ArtDialogFragment artDialogFragment = (ArtDialogFragment) first;
                MLImageSegmentationAnalyzer mLImageSegmentationAnalyzer = (MLImageSegmentationAnalyzer) second;
                MLImageSegmentation segmentation = (MLImageSegmentation) obj;
                if (segmentation != null) {
                    final Bitmap foreground = segmentation.getForeground();
                    // Assigned before the null check, so a missing foreground leaves resultBitmap
                    // null as well.
                    artDialogFragment.resultBitmap = foreground;
                    if (foreground == null) {
                        Toast.makeText(artDialogFragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        artDialogFragment.dismissSafely();
                    } else {
                        // Palette-style extraction: without a dominant swatch no person was found
                        ArrayList targets = new ArrayList<>();
                        // Fails fast on a recycled bitmap before any scaling; the exception
                        // propagates out of onSuccess, skipping setLoading(false) and the analyzer
                        // stop.
                        if (foreground.isRecycled()) {
                            throw new IllegalArgumentException("Bitmap is not valid");
                        }
                        // List order matters: an exclusive target claims its colour before later
                        // targets are scored, so LIGHT_VIBRANT gets first pick.
                        targets.add(Target.LIGHT_VIBRANT);
                        targets.add(Target.VIBRANT);
                        targets.add(Target.DARK_VIBRANT);
                        targets.add(Target.LIGHT_MUTED);
                        targets.add(Target.MUTED);
                        targets.add(Target.DARK_MUTED);
                        int width = foreground.getWidth();
                        int area = foreground.getHeight() * width;
                        double scale;
                        // 12544 is 112 × 112 pixels. For example, a 448 × 448 foreground (area
                        // 200704) gives scale sqrt(12544 / 200704) = 0.25, which scales it to 112
                        // × 112.
                        if (area > 12544) {
                            scale = Math.sqrt((double) 12544 / area);
                        } else {
                            // Negative sentinel: an image at or below the area limit is quantized
                            // at its own size.
                            scale = -1.0;
                        }
                        Bitmap scaled;
                        if (scale <= 0.0) {
                            scaled = foreground;
                        } else {
                            scaled = Bitmap.createScaledBitmap(foreground,
                                    (int) Math.ceil(foreground.getWidth() * scale),
                                    (int) Math.ceil(foreground.getHeight() * scale), false);
                        }
                        // Up to 16 colours, with the default filter, from the scaled copy
                        Palette quantizer = new Palette.Builder(scaled).maximumColorCount(16).resizeBitmapArea(-1).generate();
                        // Only the temporary scaled copy is recycled, because foreground is still
                        // displayed later through resultBitmap.
                        if (scaled != foreground) {
                            scaled.recycle();
                        }
                        List swatches = quantizer.getSwatches();
                        SparseBooleanArray usedColors = new SparseBooleanArray();
                        SimpleArrayMap selectedSwatches = new ArrayMap<>();
                        int swatchCount = swatches.size();
                        // Starting at Integer.MIN_VALUE means any swatch beats it, so
                        // dominantSwatch is null only when the swatch list is empty. Because the
                        // comparison is strict, the earliest swatch wins a tie.
                        int maxPopulation = Integer.MIN_VALUE;
                        Palette.Swatch dominantSwatch = null;
                        for (int s = 0; s < swatchCount; s++) {
                            Palette.Swatch swatch = (Palette.Swatch) swatches.get(s);
                            int population = swatch.getPopulation();
                            if (population > maxPopulation) {
                                dominantSwatch = swatch;
                                maxPopulation = population;
                            }
                        }
                        int targetCount = targets.size();
                        for (int t = 0; t < targetCount; t++) {
                            Target target = (Target) targets.get(t);
                            float[] weights = {target.getSaturationWeight(), target.getLightnessWeight(), target.getPopulationWeight()};
                            float weightSum = 0.0F;
                            for (float weight : weights) {
                                // Negative weights are left out of the sum, and the scoring below
                                // treats them as zero.
                                if (weight > 0.0F) {
                                    weightSum += weight;
                                }
                            }
                            // Positive weights are normalised to sum to 1, e.g. {1, 2, 1} becomes
                            // {0.25, 0.5, 0.25}. An all-zero array is left as is.
                            if (weightSum != 0.0F) {
                                int length = weights.length;
                                for (int w = 0; w < length; w++) {
                                    float weight = weights[w];
                                    if (weight > 0.0F) {
                                        weights[w] = weight / weightSum;
                                    }
                                }
                            }
                            int candidateCount = swatches.size();
                            Palette.Swatch bestSwatch = null;
                            float bestScore = 0.0F;
                            for (int s = 0; s < candidateCount; s++) {
                                Palette.Swatch candidate = (Palette.Swatch) swatches.get(s);
                                float[] hsl = candidate.getHsl();
                                float saturation = hsl[1];
                                float[] saturationTargets = {target.getMinimumSaturation(), target.getTargetSaturation(), target.getMaximumSaturation()};
                                float[] lightnessTargets = {target.getMinimumLightness(), target.getTargetLightness(), target.getMaximumLightness()};
                                float lightness;
                                // A candidate qualifies only when its saturation and lightness lie
                                // within the target's minimum/maximum bands and an earlier
                                // exclusive target has not claimed its colour. Because of
                                // short-circuiting, lightness is read only after saturation
                                // passes.
                                boolean matches = saturation >= saturationTargets[0] && saturation <= saturationTargets[2]
                                        && (lightness = hsl[2]) >= lightnessTargets[0] && lightness <= lightnessTargets[2]
                                        && !usedColors.get(candidate.getRgb());
                                if (matches) {
                                    float[] candidateHsl = candidate.getHsl();
                                    int dominantPopulation;
                                    if (dominantSwatch != null) {
                                        dominantPopulation = dominantSwatch.getPopulation();
                                    } else {
                                        dominantPopulation = 1;
                                    }
                                    float[] targetWeights = weights;
                                    float saturationWeight = targetWeights[0];
                                    // Closeness to the target value, scaled by the weight. For
                                    // example, saturation 0.8 against a target of 1.0 with weight
                                    // 0.25 gives (1 − 0.2) × 0.25 = 0.2.
                                    float saturationScore = saturationWeight > 0.0F
                                            ? (1.0F - Math.abs(candidateHsl[1] - saturationTargets[1])) * saturationWeight : 0.0F;
                                    float lightnessWeight = targetWeights[1];
                                    float lightnessScore = lightnessWeight > 0.0F
                                            ? (1.0F - Math.abs(candidateHsl[2] - lightnessTargets[1])) * lightnessWeight : 0.0F;
                                    float populationWeight = targetWeights[2];
                                    // The population term is relative to the dominant swatch. For
                                    // example, 500 pixels against a dominant 2000 with weight 0.5
                                    // adds 0.125, and the dominant swatch itself earns the full
                                    // weight.
                                    float score = saturationScore + lightnessScore
                                            + (populationWeight > 0.0F ? (float) candidate.getPopulation() / dominantPopulation * populationWeight : 0.0F);
                                    // The first qualifying candidate is taken even at score 0.
                                    // Later candidates must score strictly higher, so ties keep
                                    // the earlier swatch.
                                    if (bestSwatch == null || score > bestScore) {
                                        bestScore = score;
                                        bestSwatch = candidate;
                                    }
                                }
                            }
                            if (bestSwatch != null && target.isExclusive()) {
                                // Marks the winning RGB so that later targets in the loop skip it.
                                usedColors.append(bestSwatch.getRgb(), true);
                            }
                            // Stores null for a target with no qualifying candidate.
                            selectedSwatches.put(target, bestSwatch);
                        }
                        usedColors.clear();
                        // Only dominantSwatch decides the outcome, so any non-empty swatch list
                        // counts as a detected person.
                        if (dominantSwatch == null) {
                            Toast.makeText(artDialogFragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                            artDialogFragment.dismissSafely();
                        } else {
                            artDialogFragment.imageDripView.setImageBitmap(artDialogFragment.resultBitmap);

                            // Asset paths are built from the first style item's name; for an item
                            // "x" the back layer is "art/back/x_back.png".
                            BitmapUtils.loadFromAssets(artDialogFragment.listener, "art/front/" + (String) artDialogFragment.styleAdapter.items.get(0) + "_front.png");
                            Bitmap backEnd = BitmapUtils.loadFromAssets(artDialogFragment.listener, "art/back/" + (String) artDialogFragment.styleAdapter.items.get(0) + "_back.png");
                            // backBitmap is replaced only when the first style is not "none";
                            // otherwise it keeps its previous value.
                            if (!"none".equals(artDialogFragment.styleAdapter.items.get(0))) {
                                artDialogFragment.backBitmap = backEnd;
                            }
                        }
                    }
                } else {
                    Toast.makeText(artDialogFragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                    artDialogFragment.dismissSafely();
                }
                // Runs on every kind-0 path except the recycled-bitmap throw, so the overlay is
                // not left spinning after a normal result.
                artDialogFragment.setLoading(false);
                // A null analyzer skips the stop call; an IOException from stop is swallowed.
                if (mLImageSegmentationAnalyzer != null) {
                    try {
                        mLImageSegmentationAnalyzer.stop();
                        return;
                    } catch (IOException e) {
                        return;
                    }
                }
                return;
            }
            default: {
                WingsFragment wingsFragment = (WingsFragment) this.first;
                MLImageSegmentationAnalyzer mLImageSegmentationAnalyzer2 = (MLImageSegmentationAnalyzer) second;
                MLImageSegmentation segmentation = (MLImageSegmentation) obj;
                if (segmentation != null) {
                    wingsFragment.resultBitmap = segmentation.getForeground();
                    if (wingsFragment.resultBitmap == null) {
                        Toast.makeText(wingsFragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                    } else {
                        // Buffer of width × height ints; a 1000 × 1000 foreground needs 1,000,000
                        // entries (about 4 MB).
                        int[] pixels = new int[wingsFragment.resultBitmap.getWidth() * wingsFragment.resultBitmap.getHeight()];
                        Bitmap bitmap2 = wingsFragment.resultBitmap;
                        bitmap2.getPixels(pixels, 0, bitmap2.getWidth(), 0, 0, wingsFragment.resultBitmap.getWidth(), wingsFragment.resultBitmap.getHeight());
                        int opaqueCount = 0;
                        for (int pixel : pixels) {
                            // Only a pixel whose value is exactly 0 (fully transparent black) is
                            // skipped; partly transparent pixels still count.
                            if (pixel != 0) {
                                opaqueCount++;
                            }
                        }
                        // Requires strictly more than 10000 non-zero pixels, so a cut-out covering
                        // exactly 100 × 100 pixels is rejected with the toast.
                        if (opaqueCount > 10000) {
                            wingsFragment.objectView.setImageBitmap(wingsFragment.resultBitmap);
                        } else {
                            Toast.makeText(wingsFragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(wingsFragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                }
                // Loading is cleared on every path before the analyzer is stopped.
                wingsFragment.setLoading(false);
                if (mLImageSegmentationAnalyzer2 != null) {
                    try {
                        mLImageSegmentationAnalyzer2.stop();
                        return;
                    } catch (IOException e2) {
                        return;
                    }
                }
                return;
            }
        }
    }
}
