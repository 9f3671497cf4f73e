/*
 * Holds two app-wide string constants that have the same value.
 */
package com.ixrivan.common;

public class Contacts {
    public static final String appName = "lbwx";
    public static final String loginCode = "lbwx";
}
