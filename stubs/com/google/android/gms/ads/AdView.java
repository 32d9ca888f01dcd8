/* Stand-in for Google's ad view: a plain type, since no ad service is reached here. */
package com.google.android.gms.ads;

public class AdView {
}
