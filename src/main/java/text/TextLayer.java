/*
 * Holds a single FontStyles reference, fixed at construction; TextSticker reads that same object.
 */
package text;

import app.collage.model.FontStyles;

/** One text on the canvas: its text and look. A text sticker draws it; the text editor edits it. */
public class TextLayer {
    public final FontStyles style;

    public TextLayer(FontStyles style) {
        this.style = style;
    }
}
