/* Stand-in for a Drive query filter: a field (the title) that must equal a value. */
package com.google.android.gms.drive.query;

public class Filter {

    final SearchableField field;
    final String value;

    Filter(SearchableField field, String value) {
        this.field = field;
        this.value = value;
    }
}
