/*
 * Holds one compile-time boolean constant, set to false, for other code to read.
 */
package com.lanveren.cmt;

public final class Flags {
    public static final boolean DEBUG = false;
}
