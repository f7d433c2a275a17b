package com.fendedex.findwords;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
