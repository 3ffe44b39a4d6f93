package com.vellanex.learngujaratiwriting;

/** Build flags: DEBUG is off in this build. */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
