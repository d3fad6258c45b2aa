package com.bratevo.api;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

class ValueComparator1to9 implements Comparator<String>, Serializable {

    private static final long serialVersionUID = 1L;

    Map<String, Integer> base;
    public ValueComparator1to9(Map<String, Integer> base) {
        this.base = base;
    }

    // Note: this comparator imposes orderings that are inconsistent with equals.
    @Override
    public int compare(String a, String b) {
    	Integer aInteger = base.get(a);
    	Integer bInteger = base.get(b);
        // Ties return -1, never 0, so equal counts keep both keys. A missing count sorts a after
        // b.
        if (aInteger != null && bInteger != null && aInteger <= bInteger) {
            return -1;
        } else {
            return 1;
        } // returning 0 would merge keys
    }
}
