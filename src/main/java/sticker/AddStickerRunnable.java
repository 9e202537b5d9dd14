package sticker;

import app.collage.sticker.Sticker;

/** Adds a sticker once the view has been laid out. kind 0: addStickerAt(sticker, position). */
public final class AddStickerRunnable implements Runnable {
    public final int position;
    public final StickerView view;
    public final Sticker sticker;
    public final int kind;

    public AddStickerRunnable(int position, StickerView view, Sticker sticker, int kind) {
        this.position = position;
        this.view = view;
        this.sticker = sticker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            view.addStickerAt(sticker, position);
        }
    }
}
