/* Stand-in for Play services' call result: every result carries its status. */
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
