/*
 * Rebuilds a FlagsParcel from a length-prefixed parcel: readHeader gives the end position, a loop
 * reads field headers until that position, and only three boolean fields are kept.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class FlagsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id; ids other than 2, 3
            // and 4 are skipped, and absent fields stay false.
            switch ((char) header) {
                case 2:
                    flag2 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    flag3 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    flag4 = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new FlagsParcel(flag2, flag3, flag4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FlagsParcel[i];
    }
}
