/*
 * Holds every setting of one text and resolves its font. copy clones the object field by field for
 * editing. getTypeface loads the font from the assets on first use and caches it in typeface,
 * which StyleLoadTask can do before drawing. getFontList builds the shared list of shadow presets
 * once.
 */
package app.collage.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * The look of one text: the text, its colour (or shader), font, shadow, and a rounded background
 * (colour, alpha, corner radius in dp) shown when changed is set.
 */
public class FontStyles implements Cloneable {
    /**
     * Created on the first getFontList call and shared by all callers, so a change to the list is
     * seen everywhere.
     */
    private static ArrayList<FontItem> fontList;

    public String text = "";
    public int textColor = Color.WHITE;
    public Shader textShader;
    /** Text size in dp. */
    public int textSize = 32;
    /** Asset path of the font, under the assets' font/ folder; null is the default typeface. */
    public String fontName;
    /**
     * Cache filled by getTypeface; while it is set, changing fontName has no effect until it is
     * cleared.
     */
    public Typeface typeface;
    public FontItem selectedFont;
    public int color = Color.BLACK;
    public int alpha = 255;
    public int cornerRadius = 8;
    public boolean changed;

    /** A copy to edit without changing this one. */
    public FontStyles copy() {
        try {
            // Object.clone copies fields shallowly, so the copy shares textShader, typeface and
            // selectedFont with this one, while its primitives and string references can be
            // reassigned on their own.
            return (FontStyles) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /** The font's typeface, read from the assets once. */
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            // A fontName of x.ttf is read from the asset path font/x.ttf.
            typeface = fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
        }
        return typeface;
    }

    /** The shadow styles offered for text, the first being no shadow. */
    public static ArrayList<FontItem> getFontList() {
        if (fontList == null) {
            fontList = new ArrayList<>();
            // Radius 0 and a transparent colour make the no-shadow entry at index 0.
            fontList.add(new FontItem(0f, 0f, 0f, Color.TRANSPARENT));
            fontList.add(new FontItem(4f, 2f, 2f, Color.BLACK));
            fontList.add(new FontItem(8f, 0f, 0f, Color.WHITE));
            fontList.add(new FontItem(6f, 4f, 4f, Color.GRAY));
            fontList.add(new FontItem(10f, 0f, 0f, Color.RED));
            fontList.add(new FontItem(10f, 0f, 0f, Color.BLUE));
        }
        return fontList;
    }

    /**
     * A shadow's radius, x offset, y offset and colour, fixed once built.
     */
    public static class FontItem {
        public final float shadowRadius;
        public final float shadowDx;
        public final float shadowDy;
        public final int shadowColor;

        public FontItem(float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
            this.shadowRadius = shadowRadius;
            this.shadowDx = shadowDx;
            this.shadowDy = shadowDy;
            this.shadowColor = shadowColor;
        }
    }
}
