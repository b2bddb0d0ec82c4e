/* Stand-in for Google Play services' OnSuccessListener, for running under Robolectric. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
