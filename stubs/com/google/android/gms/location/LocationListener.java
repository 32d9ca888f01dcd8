/* Stand-in for the fused location provider's listener: receives each fix. */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
