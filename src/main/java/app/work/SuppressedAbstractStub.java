/*
 * Declares no members; its annotation silences the AddedAbstractMethod lint check for the class.
 */
package app.work;

import android.annotation.SuppressLint;

@SuppressLint("AddedAbstractMethod")
public abstract class SuppressedAbstractStub {
}
