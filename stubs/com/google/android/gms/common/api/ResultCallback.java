/* Stand-in for Play services' result callback: receives a call's result on the main thread. */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {

    void onResult(R result);
}
