/*
 * Holds one file path, fixed at construction, as the base for list entries that carry more data.
 */
package creation;

/**
 * A saved picture in the creations list: the path of its file.
 */
public class CreationFileEntry {
    public final String path;

    public CreationFileEntry(String path) {
        this.path = path;
    }
}
