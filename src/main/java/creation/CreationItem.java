/*
 * Adds the file's modification time to the path entry; both fields are fixed at construction, so a
 * list of them can be sorted by lastModified.
 */
package creation;

/**
 * A saved picture in the creations list, with the time its file was last changed (newest first).
 */
public final class CreationItem extends CreationFileEntry {
    public final long lastModified;

    public CreationItem(String path, long lastModified) {
        super(path);
        this.lastModified = lastModified;
    }
}
