/*
 * Holds one photo entry's name, hint, PhotoMeta and pro flag. The only constructor overwrites
 * every default and always sets active to true.
 */
package app.model2;

public final class PhotoItem {

    public String name = "";
    public final PhotoMeta meta;
    public String hint = "";
    public boolean active = false;
    public boolean pro = false;
    public PhotoItem(String name, PhotoMeta meta, String hint, boolean pro) {
        this.name = name;
        this.meta = meta;
        this.active = true;
        this.pro = pro;
        this.hint = hint;
    }
}
