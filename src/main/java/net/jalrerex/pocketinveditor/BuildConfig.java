package net.jalrerex.pocketinveditor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
