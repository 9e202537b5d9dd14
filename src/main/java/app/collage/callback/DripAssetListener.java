package app.collage.callback;

/**
 * The screen behind the drip background list; the list's click listener casts it back to the
 * drip dialog.
 */
public interface DripAssetListener {
}
