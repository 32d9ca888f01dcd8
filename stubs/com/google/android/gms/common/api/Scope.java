/* Stand-in for a Play services OAuth scope: names the access that a client asks for. */
package com.google.android.gms.common.api;

public class Scope {

    public final String name;

    public Scope(String name) {
        this.name = name;
    }
}
