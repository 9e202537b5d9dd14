package app.model2;

/**
 * The screen that owns a picture list; the list's click listener casts it back to that screen.
 */
public interface ItemListener {
}
