package paint;

/** The screen that hosts the paint layer (BrushHolder.editorListener). */
public interface OnPhotoEditorListener {
}
