package app.host;

/** The editor screen that hosts the paint palette (ColorPaletteAdapter). */
public interface EditorHost {
}
