/* Stand-in for the Drive query filters that the app uses. */
package com.google.android.gms.drive.query;

public class Filters {

    public static Filter eq(SearchableField field, String value) {
        return new Filter(field, value);
    }
}
