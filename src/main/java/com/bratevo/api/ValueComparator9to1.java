package com.bratevo.api;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

class ValueComparator9to1 implements Comparator<String>, Serializable {

    private static final long serialVersionUID = 1L;

    Map<String, Integer> base;
    public ValueComparator9to1(Map<String, Integer> base) {
        this.base = base;
    }

    // Note: this comparator imposes orderings that are inconsistent with equals.
    @Override
    public int compare(String a, String b) {
    	Integer aInteger = base.get(a);
    	Integer bInteger = base.get(b);
        // Larger counts come first. Ties return -1, and a missing count on either side sorts a
        // after b.
        if (aInteger == null || bInteger == null || aInteger < bInteger) {
            return 1;
        } else {
            return -1;
        } // returning 0 would merge keys
    }
}
