package com.ez08.farmapp;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
