package com.telbenex.realvolleyball;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
