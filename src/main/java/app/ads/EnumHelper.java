/*
 * Static helpers shared across the ads code. They cover a parcel read for a trailing binder
 * argument, a lookup in the sdk settings' extra parameters, a log string builder and a helper that
 * always throws. They also map action names to their codes 1 to 22 and JSON token codes 1 to 10 to
 * names. actionToDoName and actionToDoValue are inverses over the same 22 pairs.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.applovin.impl.sdk.n_2;
import com.google.android.gms.internal.ads.ai;

public final class EnumHelper {
    /**
     * Reads the binder first and only then calls ai.b on parcel2; ClientApiStub passes the same
     * parcel twice, so ai.b follows its last read.
     */
    public static IObjectWrapper readStrongBinderAsAdapter(Parcel parcel, Parcel parcel2) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        ai.b(parcel2);
        return wrapper;
    }

    /**
     * No caching: the settings and extra parameters map are fetched anew on every call.
     */
    public static Object getExtraParameter(n_2 sdk, String str) {
        return sdk.getSettings().getExtraParameters().get(str);
    }

    /**
     * Joins prefix, number and suffix, e.g. ("took ", 42, " ms") gives "took 42 ms"; the builder
     * is returned so callers can keep appending.
     */
    public static StringBuilder buildLogMessage(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    /**
     * throw null raises a NullPointerException, so this never returns, whatever obj is.
     */
    public static void throwNull(Object obj) {
        throw null;
    }

    public static String actionToDoName(int i) {
        // Codes outside 1 to 22 end in throw null, a NullPointerException; inside the range the
        // ternary chain picks the name, and 22 falls to the final branch.
        if (i < 1 || i > 22) {
            throw null;
        }
        return i == 1 ? "GO_EDIT_RETOUCH" : i == 2 ? "GO_EDIT_CHANGE_BG" : i == 3 ? "GO_EDIT_SKY_BG" : i == 4 ? "GO_EDIT_NEON" : i == 5 ? "GO_EDIT_WING" : i == 6 ? "GO_EDIT_DRIP" : i == 7 ? "GO_EDIT_ART" : i == 8 ? "GO_EDIT_FRAME" : i == 9 ? "GO_CHANGE_BG_RESULT" : i == 10 ? "GO_CHANGE_BG_ADD_PERSON" : i == 11 ? "GO_CHANGE_SKY_RESULT" : i == 12 ? "GO_CHANGE_FRAME_RESULT" : i == 13 ? "GO_CHANGE_FILTER_RESULT" : i == 14 ? "GO_EDIT" : i == 15 ? "GO_TEMPLATE_CHANGE" : i == 16 ? "GO_TEMPLATE_REPLACE" : i == 17 ? "GO_COLLAGE" : i == 18 ? "GO_COLLAGE_REPLACE" : i == 19 ? "GO_COLLAGE_CHANGE_BG_RESULT" : i == 20 ? "GO_FREE_STYLE" : i == 21 ? "GO_FRAME_MAGIC" : "GO_FRAME_MAGIC_CHANGE_IMAGE";
    }

    /**
     * Codes 1 to 10 map to token names; any other code returns the four-letter string "null", not
     * a null reference.
     */
    public static String jsonTokenName(int i) {
        return i == 1 ? "BEGIN_ARRAY" : i == 2 ? "END_ARRAY" : i == 3 ? "BEGIN_OBJECT" : i == 4 ? "END_OBJECT" : i == 5 ? "NAME" : i == 6 ? "STRING" : i == 7 ? "NUMBER" : i == 8 ? "BOOLEAN" : i == 9 ? "NULL" : i == 10 ? "END_DOCUMENT" : "null";
    }

    public static int actionToDoValue(String str) {
        // Null gets an explicit NullPointerException message; names are compared case-sensitively
        // with equals, e.g. "GO_EDIT" gives 14 while "go_edit" falls through.
        if (str == null) {
            throw new NullPointerException("Name is null");
        } else if (str.equals("GO_EDIT_RETOUCH")) {
            return 1;
        } else {
            if (str.equals("GO_EDIT_CHANGE_BG")) {
                return 2;
            }
            if (str.equals("GO_EDIT_SKY_BG")) {
                return 3;
            }
            if (str.equals("GO_EDIT_NEON")) {
                return 4;
            }
            if (str.equals("GO_EDIT_WING")) {
                return 5;
            }
            if (str.equals("GO_EDIT_DRIP")) {
                return 6;
            }
            if (str.equals("GO_EDIT_ART")) {
                return 7;
            }
            if (str.equals("GO_EDIT_FRAME")) {
                return 8;
            }
            if (str.equals("GO_CHANGE_BG_RESULT")) {
                return 9;
            }
            if (str.equals("GO_CHANGE_BG_ADD_PERSON")) {
                return 10;
            }
            if (str.equals("GO_CHANGE_SKY_RESULT")) {
                return 11;
            }
            if (str.equals("GO_CHANGE_FRAME_RESULT")) {
                return 12;
            }
            if (str.equals("GO_CHANGE_FILTER_RESULT")) {
                return 13;
            }
            if (str.equals("GO_EDIT")) {
                return 14;
            }
            if (str.equals("GO_TEMPLATE_CHANGE")) {
                return 15;
            }
            if (str.equals("GO_TEMPLATE_REPLACE")) {
                return 16;
            }
            if (str.equals("GO_COLLAGE")) {
                return 17;
            }
            if (str.equals("GO_COLLAGE_REPLACE")) {
                return 18;
            }
            if (str.equals("GO_COLLAGE_CHANGE_BG_RESULT")) {
                return 19;
            }
            if (str.equals("GO_FREE_STYLE")) {
                return 20;
            }
            if (str.equals("GO_FRAME_MAGIC")) {
                return 21;
            }
            if (str.equals("GO_FRAME_MAGIC_CHANGE_IMAGE")) {
                return 22;
            }
            // Unmatched names throw IllegalArgumentException with the name appended to the
            // message.
            throw new IllegalArgumentException("No enum constant com.pelbevex.photo.collage.picker.PhotoPicker.ActionToDo.".concat(str));
        }
    }
}
