// Firebase Remote Config internal (its fetch handler), as named by the branch of the app's
// TaskDispatcher that served it: the status codes it reads and its fetch-response type. Nothing
// creates one here.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static final int[] j = new int[0];

    public static class a_3 {
    }
}
