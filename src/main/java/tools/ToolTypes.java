/*
 * ordinal subtracts one from a tool id, so id 14 gives 13; it checks no range.
 */
package tools;

/**
 * The editor's tool ids (EditingToolAdapter's menus, PhotoEditorActivityApp.editMode) are the
 * ordinals of the tool kinds plus one: id 1 is the resting mode, 2 paint, 10 text, 14 sticker.
 */
public final class ToolTypes {

    private ToolTypes() {
    }

    public static int ordinal(int toolId) {
        return toolId - 1;
    }
}
