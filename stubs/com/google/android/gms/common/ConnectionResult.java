// Stand-in for Google Play services' ConnectionResult (Play services cannot be had on this device): the
// result code meaning Play services are available.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
