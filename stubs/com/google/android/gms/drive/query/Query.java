/* Stand-in for a Drive query: an item matches when its title equals every filter's value. */
package com.google.android.gms.drive.query;

import java.util.ArrayList;
import java.util.List;

/**
 * A query here is checked locally, by exact title equality with each filter's value.
 */
public class Query {

    private final List<Filter> filters;

    private Query(List<Filter> filters) {
        this.filters = filters;
    }

    public boolean matches(String title) {
        for (Filter filter : filters) {
            if (!filter.value.equals(title)) {
                return false;
            }
        }
        return true;
    }

    public static class Builder {
        private final List<Filter> filters = new ArrayList<>();

        public Builder addFilter(Filter filter) {
            filters.add(filter);
            return this;
        }

        public Query build() {
            return new Query(filters);
        }
    }
}
