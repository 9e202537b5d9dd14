/*
 * A bare mutable list; callers change it directly, with no checks.
 */
package history;

import java.util.ArrayList;
import java.util.List;

/** The editor's undo history, oldest step first; PhotoEditorView.historyIndex marks the shown one. */
public final class HistoryStack {
    public List<HistoryEntry> entries = new ArrayList<>();
}
