/*
 * Stand-in for JPTabBar (com.jpeng.jptabbar, not served here), written from the app's calls:
 * marks the tab titles (a String[] field of the host activity); JPTabBar reads it by reflection.
 */
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Titles {
}
