package templates;

import java.util.ArrayList;

import app.collage2.FrameData;

/**
 * One frame-art theme: its name, how many frames it has, its folder on the resource server and
 * the frames themselves. Travels between screens as JSON.
 */
public final class MagicFrameItem {
    public String name;
    public int totalImage;
    public String folder;
    public ArrayList<FrameData> frames;

    public MagicFrameItem(String name, int totalImage, String folder, ArrayList<FrameData> frames) {
        this.name = name;
        this.totalImage = totalImage;
        this.folder = folder;
        this.frames = frames;
    }
}
