package piece;

/**
 * Per-photo state of the older collage screen, moved along with its photo when pieces swap or
 * reorder.
 */
public final class PieceState {
}
