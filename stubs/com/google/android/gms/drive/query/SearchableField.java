/* Stand-in for the Drive fields that a query can filter on: the title. */
package com.google.android.gms.drive.query;

public class SearchableField {

    public static final SearchableField TITLE = new SearchableField();

    private SearchableField() {
    }
}
