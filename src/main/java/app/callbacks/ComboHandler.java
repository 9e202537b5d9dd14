/*
 * Serves as a shared callback for several library interfaces. type only selects which bundle
 * factory fromBundle uses, and the other methods ignore it. The handler caches billing product
 * details, joins blob rows from a cursor into one byte array, and returns an already-completed
 * task for continuations.
 */
package app.callbacks;

import android.database.Cursor;
import android.os.Bundle;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.az;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import app.billing.SubscriptionUtils;
import store.CursorProcessor;
import com.google.android.datatransport.Encoding;

public final class ComboHandler
        implements ProductDetailsResponseListener,
        com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.g.e.g_2.a_2,
        com.applovin.impl.sdk.d.e_2.a_2,
        CursorProcessor.CursorCallback,
        SuccessContinuation {

    public final int type;

    public ComboHandler(
            final int type
    ) {

        this.type = type;
    }

    @Override
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {

        return com.applovin.exoplayer2.e.f.d_2.b(first, second, third, fourth, fifth);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {

        // Types 1, 2, 4 and 5 pick their own factory; 0, 3 and any other value use the default.
        switch (this.type) {

            default:
                return com.applovin.exoplayer2.p.b(bundle);
            case 5:
                return com.applovin.exoplayer2.j.c_2.e_2.a(bundle);
            case 4:
                return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);
            case 2:
                return az.b(bundle);
            case 1:
                return ac_2.a(bundle);
        }
    }

    @Override
    public final Object getUpdatedValue(Object value) {

        return com.applovin.impl.sdk.d.g_2.a((Long) value);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List productDetails) {

        boolean skipDelay = MainActivity.skipDelay;

        // A non-empty list replaces the cached products, while an empty list leaves the previous
        // cache in place. A null list throws a NullPointerException inside the try, which is
        // caught, so the cache is again unchanged.
        try {
            if (productDetails.size() > 0) {
                SubscriptionUtils.cachedProducts = productDetails;
            }

        } catch (Exception e) {
        }
    }

    @Override
    public final Object apply(Object value) {

        final Cursor cursor = (Cursor) value;
        final Encoding encoding = CursorProcessor.defaultEncoding;
        ArrayList pictures = new ArrayList<>();
        int size = 0;
        // The first pass keeps each blob from column 0 and adds up the lengths, so the result can
        // be allocated once.
        while (cursor.moveToNext()) {

            final byte[] picture = cursor.getBlob(0);

            pictures.add(picture);
            size += picture.length;
        }

        byte[] allPictures = new byte[size];
        int index = 0;

        // The second pass copies the blobs in cursor order. Blobs of 3 and 5 bytes give an 8-byte
        // array, with the second blob starting at index 3; an empty cursor gives a zero-length
        // array.
        for (int i = 0; i < pictures.size(); i++) {

            byte[] b = (byte[]) pictures.get(i);
            System.arraycopy(
                    b,
                    0,
                    allPictures,
                    index,
                    b.length
            );
            index += b.length;
        }

        return allPictures;
    }

    @Override
    public final Task then(Object value) {

        // The input is ignored, and the task is already complete with a null result.
        return Tasks.forResult(null);
    }
}
