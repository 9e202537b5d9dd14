/*
 * Plain holder of three strings, title, subtitle and tag, each set by its one constructor.
 */
package app.model2;

public final class PhotoMeta {

    public String title = "";
    public String subtitle = "";
    public String tag = "";

    public PhotoMeta(String title, String subtitle, String tag) {
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
    }
}
