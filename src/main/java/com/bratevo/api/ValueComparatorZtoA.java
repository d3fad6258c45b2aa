/*
 * Comparator for sorted string keys that reverses String.compareTo, so keys run from Z to A.
 */
package com.bratevo.api;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

class ValueComparatorZtoA implements Comparator<String>, Serializable {

    private static final long serialVersionUID = 1L;

    Map<String, Integer> base;
    public ValueComparatorZtoA(Map<String, Integer> base) {
        this.base = base;
    }

    // Keys from Z to A; only equal keys give 0.
    @Override
    public int compare(String a, String b) {
        // Swapping the arguments reverses natural order. Digits sort before letters, so reversed,
        // "EL", "DE", "CASA", "7", "42", "100" puts the numbers last.
        return b.compareTo(a);
    }
}
