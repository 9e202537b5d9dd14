/*
 * Carries one frame-art theme between screens by writing its four fields into a Parcel and reading
 * them back. The Parcel constructor reads a string, an int, a string and a typed list in exactly
 * the order writeToParcel writes them, so the two must change together. CREATOR is how Android
 * rebuilds single items and arrays of them on the receiving side.
 */
package templates;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.collage2.FrameData;

/**
 * One frame-art theme: its name, how many frames it has, its folder on the resource server and
 * the frames themselves. Travels between screens as JSON, and to a list page as a Parcelable.
 */
public final class MagicFrameItem implements Parcelable {
    public String name;
    public int totalImage;
    public String folder;
    /**
     * May be null: writeTypedList writes a null marker and createTypedArrayList reads it back as
     * null.
     */
    public ArrayList<FrameData> frames;

    public MagicFrameItem(String name, int totalImage, String folder, ArrayList<FrameData> frames) {
        this.name = name;
        this.totalImage = totalImage;
        this.folder = folder;
        this.frames = frames;
    }

    public MagicFrameItem(Parcel in) {
        this(in.readString(), in.readInt(), in.readString(), in.createTypedArrayList(FrameData.CREATOR));
    }

    public static final Creator<MagicFrameItem> CREATOR = new Creator<MagicFrameItem>() {
        @Override
        public MagicFrameItem createFromParcel(Parcel in) {
            return new MagicFrameItem(in);
        }

        @Override
        public MagicFrameItem[] newArray(int size) {
            return new MagicFrameItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(totalImage);
        dest.writeString(folder);
        dest.writeTypedList(frames);
    }
}
