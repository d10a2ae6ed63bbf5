package com.evvalio.nvshen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
