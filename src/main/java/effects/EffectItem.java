/*
 * Immutable description of one item; progress is always set equal to opacity, so the seek bar
 * starts at the item's opacity.
 */
package effects;

/**
 * One downloadable filter or overlay image: its thumbnail and full-size links, the blend mode it
 * is drawn with and its starting opacity (0-100, also the seek bar progress).
 */
public final class EffectItem {
    public final String name;
    public final String thumbUrl;
    public final String imageUrl;
    public final int filterType;
    public final int opacity;
    public final int progress;
    public final String previewUrl;

    public EffectItem(String name, String thumbUrl, String imageUrl, int filterType, int opacity, String previewUrl) {
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.imageUrl = imageUrl;
        this.filterType = filterType;
        this.opacity = opacity;
        this.progress = opacity;
        this.previewUrl = previewUrl;
    }
}
