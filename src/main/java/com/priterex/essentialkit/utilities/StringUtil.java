/*
 * Offers a single check that treats a null string the same as an empty one.
 */
package com.priterex.essentialkit.utilities;

public class StringUtil {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
