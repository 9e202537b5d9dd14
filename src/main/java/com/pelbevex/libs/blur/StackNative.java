/*
 * Declares the native blur routine and loads its library when the class initializes.
 */
package com.pelbevex.libs.blur;

import android.graphics.Bitmap;

class StackNative {
	static {
		System.loadLibrary("ahihi_blur");
	}
	protected static native void blurBitmap(Bitmap bitmap, int radius);
}
