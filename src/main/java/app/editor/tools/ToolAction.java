/*
 * Enumerates the editing actions that tool rows carry. Each row item holds one, and ToolAdapter's
 * click path hands it to the selection listener.
 */
package app.editor.tools;

public enum ToolAction {
    NONE,
    TEXT,
    FILTER,
    CROP,
    FIT,
    INSIDE,
    STICKER,
    BLUR,
    LAYOUT,
    TEMPLATE,
    SPACE,
    RATIO,
    BACKGROUND,
    CHANGE_PHOTO,
    ROTATE,
    ROTATE_LEFT,
    H_FLIP,
    V_FLIP,
    ZOOM_IN,
    ZOOM_OUT,
    REPLACE,
    MAGIC,
    SWAP,
    PIECE,
    COLOR,
    BLEND,
    CLOSE,
    PATTERN,
    DELETE;

}
