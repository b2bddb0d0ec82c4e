/* Stand-in for Firebase's InstanceIdResult, for running under Robolectric; not the real library. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
