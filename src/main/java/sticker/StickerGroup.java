package sticker;

import java.util.ArrayList;

/** One downloaded sticker pack: its tab icon URL and its sticker image URLs. */
public class StickerGroup {
    public final String icon;
    public final ArrayList<String> stickers;

    public StickerGroup(String icon, ArrayList<String> stickers) {
        this.icon = icon;
        this.stickers = stickers;
    }
}
