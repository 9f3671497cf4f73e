/*
 * Stand-in for Matisse 0.5.x (com.zhihu.matisse, not served here), written from the app's calls:
 * what a Filter returns to refuse an item (the app's filter never refuses, so it is never made).
 */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
}
