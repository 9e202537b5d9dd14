/*
 * Parcelable record of a frame's name, index, file path and thumbnail path. writeToParcel and the
 * Parcel constructor must use the same order (string, int, string, string), because a Parcel is
 * read back by position and any mismatch shifts every later field.
 */
package app.collage2;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrameData implements Parcelable {
    public String name = "";
    public int index = -1;
    public String path = "";
    public String thumbnailPath = "";

    public FrameData(String name, int index, String path, String thumbnailPath) {
        this.name = name;
        this.index = index;
        this.path = path;
        this.thumbnailPath = thumbnailPath;
    }

    public FrameData(Parcel in) {
        this.name = in.readString();
        this.index = in.readInt();
        this.path = in.readString();
        this.thumbnailPath = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FrameData> CREATOR = new Creator<FrameData>() {
        @Override
        public FrameData createFromParcel(Parcel in) {
            return new FrameData(in);
        }

        @Override
        public FrameData[] newArray(int size) {
            return new FrameData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.index);
        dest.writeString(this.path);
        dest.writeString(this.thumbnailPath);
    }
}
