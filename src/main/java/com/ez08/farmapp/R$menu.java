/*
 * Holds the one menu resource ID, main, as a compile-time int constant.
 */
package com.ez08.farmapp;

public final class R$menu {
    public static final int main=0x7f090000;
}
