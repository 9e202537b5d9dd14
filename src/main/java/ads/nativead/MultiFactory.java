/*
 * Implements several factory and listener interfaces in one class, and the int type chosen at
 * construction decides which branch a call takes. fromBundle and createExtractors switch on type
 * to pick a routine. onLoaded stores each loaded ad in the static NativeAdManager.nativeAd. apply
 * advances a Cursor by one row.
 */
package ads.nativead;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.o_2;
import com.google.android.gms.internal.ads.f00;

import java.util.Map;

import adloader.NativeAdLoader;
import failure.FailureListener;
import storage.CursorProcessor;

public final class MultiFactory implements
        NativeAdLoader.LoadListener,
        com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.e.l_2,
        FailureListener,
        CursorProcessor.CursorCallback {

  public final int type;

  public MultiFactory(int type){
    this.type = type;
  }

  @Override
  public com.applovin.exoplayer2.g_2 fromBundle(Bundle arg) {
    // Types 1, 4 and 5 each have their own routine; every other value, including 2 and 3, uses the
    // default.
    switch (type){
      case 1: return ab_2.e_2.a(arg);
      case 4: return com.applovin.exoplayer2.h.a.a_2.a(arg);
      case 5: return com.applovin.exoplayer2.j.c_2.c_3.b(arg);
      default: return o_2.b(arg);
    }
  }

  /**
   * Each load overwrites the static field, so only the most recently loaded ad is kept.
   */
  @Override
  public void onLoaded(f00 value) {
    // handle new ad
    NativeAdManager.nativeAd = value;
  }

  @Override
  public void onFailure(Exception e) {

  }

  @Override
  public Object apply(Object cursor){
    // Returns a Boolean that is true when the cursor moved to a new row and false once it is past
    // the last row.
    return ((Cursor) cursor).moveToNext();
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
    switch (type){
      // This instance is passed in as the factory argument, which works because the class
      // implements that factory interface.
      case 2: return b0_2.a(this, uri, map);
      default: return b0_2.a(this, uri, map);
    }
  }

  @Override
  public com.applovin.exoplayer2.e.h_2[] createExtractors() {
    switch (type){
      case 2: return com.applovin.exoplayer2.e.f.d_2.a();
      default: return b0_2.b();
    }
  }
}
