package com.almelix.easynotes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
