/*
 * Collects one bitmap per blend layer index for a MagicFragment and maps each index's mode name to
 * a PorterDuff mode. Once the number of collected layers equals the number of mode names, and
 * there are at least two, it sorts the layers with LayerComparator. It then loads the first two
 * sorted layers into the fragment's FrameView, resetting the view's cached state. The list and the
 * map are shared with the caller, and each addLayer call grows the list.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.pelbevex.photo.collage.module.art.FrameView;
import app.collage2.LayerComparator;
import model.BlendLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class BlendFrameCollector {
    /**
     * Collected BlendLayer objects, kept in arrival order until they are sorted for display.
     */
    public final ArrayList layers;
    /**
     * Blend mode names keyed by Integer layer index; its size is the number of layers to wait for.
     */
    public final HashMap modeNames;
    public final MagicFragment owner;

    public BlendFrameCollector(MagicFragment magicFragment, HashMap hashMap, ArrayList arrayList) {
        this.owner = magicFragment;
        this.modeNames = hashMap;
        this.layers = arrayList;
    }

    /**
     * Takes the bitmap for layer i. A null bitmap adds nothing but still runs the completion
     * check. An index with no mode name returns before the check. Because the check uses equality,
     * calls made after the list has grown past the map's size never display again.
     */
    public final void addLayer(Bitmap bitmap, int i) {
        String str;
        MagicFragment magicFragment = this.owner;
        if (bitmap != null) {
            str = (String) this.modeNames.get(i);
            if (str == null) {
                return;
            }
            PorterDuff.Mode blendMode;
            // Matching is by substring, so the order of the tests matters. For example, "DST_IN"
            // must be tested before "DST", otherwise every DST_ name would map to plain DST. The
            // same holds for the SRC_ names.
            String upperCase = str.toUpperCase();
            if (upperCase.contains("ADD")) {
                blendMode = PorterDuff.Mode.ADD;
            } else if (upperCase.contains("CLEAR")) {
                blendMode = PorterDuff.Mode.CLEAR;
            } else if (upperCase.contains("DARKEN")) {
                blendMode = PorterDuff.Mode.DARKEN;
            } else if (upperCase.contains("DST_ATOP")) {
                blendMode = PorterDuff.Mode.DST_ATOP;
            } else if (upperCase.contains("DST_IN")) {
                blendMode = PorterDuff.Mode.DST_IN;
            } else if (upperCase.contains("DST_OUT")) {
                blendMode = PorterDuff.Mode.DST_OUT;
            } else if (upperCase.contains("DST_OVER")) {
                blendMode = PorterDuff.Mode.DST_OVER;
            } else if (upperCase.contains("DST")) {
                blendMode = PorterDuff.Mode.DST;
            } else if (upperCase.contains("LIGHTEN")) {
                blendMode = PorterDuff.Mode.LIGHTEN;
            } else if (upperCase.contains("MULTIPLY")) {
                blendMode = PorterDuff.Mode.MULTIPLY;
            } else if (upperCase.contains("OVERLAY")) {
                blendMode = PorterDuff.Mode.OVERLAY;
            } else if (upperCase.contains("SCREEN")) {
                blendMode = PorterDuff.Mode.SCREEN;
            } else if (upperCase.contains("SRC_ATOP")) {
                blendMode = PorterDuff.Mode.SRC_ATOP;
            } else if (upperCase.contains("SRC_IN")) {
                blendMode = PorterDuff.Mode.SRC_IN;
            } else if (upperCase.contains("SRC_OUT")) {
                blendMode = PorterDuff.Mode.SRC_OUT;
            } else if (upperCase.contains("SRC_OVER")) {
                blendMode = PorterDuff.Mode.SRC_OVER;
            } else if (upperCase.contains("SRC")) {
                blendMode = PorterDuff.Mode.SRC;
            } else {
                // A name that matches none of the tests gives a layer with a null mode.
                blendMode = null;
            }
            this.layers.add(new BlendLayer(i, bitmap, blendMode));
        }
        // once every blend mode entry has its bitmap, show the sorted layers
        if (this.layers.size() == this.modeNames.size() && this.layers.size() != 0 && this.layers.size() >= 2) {
            List s;
            LayerComparator layerComparator = new LayerComparator<>();
            ArrayList arrayList = this.layers;
            if (arrayList.size() <= 1) {
                s = new ArrayList(arrayList);
            } else {
                Object[] array = arrayList.toArray(new Object[0]);
                if (array.length > 1) {
                    Arrays.sort(array, layerComparator);
                }
                s = Arrays.asList(array);
            }
            // The first sorted layer becomes the frame and mask image; the second becomes the
            // background and save source.
            Bitmap a = ((BlendLayer) s.get(0)).bitmap;
            Bitmap a2 = ((BlendLayer) s.get(1)).bitmap;
            FrameView frameView = magicFragment.frameView;
            // The flags and caches are reset so the FrameView rebuilds from the new bitmaps
            // instead of the previous ones.
            frameView.initialized = false;
            frameView.firstDraw = true;
            frameView.backgroundCache = null;
            frameView.saveBackground = null;
            frameView.backgroundBitmap = a2;
            frameView.saveSource = a2;
            frameView.frameImage = a;
            frameView.maskBitmap = a;
            frameView.setListBitmap(s);
            // The ratio comes from the first layer's size, for example 1080 by 1920, giving
            // 0.5625.
            magicFragment.frameView.setRatio(((float) ((BlendLayer) s.get(0)).bitmap.getWidth()) / ((float) ((BlendLayer) s.get(0)).bitmap.getHeight()));
            // A pending person crop runs only if a cropped bitmap exists, but isProcessing is
            // cleared in either case.
            if (magicFragment.isProcessing) {
                if (magicFragment.croppedBitmap != null) {
                    magicFragment.cropToPerson(magicFragment.croppedBitmap);
                }
                magicFragment.isProcessing = false;
            }
        }
    }
}
