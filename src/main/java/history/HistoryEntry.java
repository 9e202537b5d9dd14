/*
 * Holds one bitmap reference fixed at construction; the entry only stores it and makes no copy.
 */
package history;

import android.graphics.Bitmap;

/** One step of the editor's undo history: the image as it was after that step. */
public final class HistoryEntry {
    public final Bitmap snapshot;

    public HistoryEntry(Bitmap snapshot) {
        this.snapshot = snapshot;
    }
}
