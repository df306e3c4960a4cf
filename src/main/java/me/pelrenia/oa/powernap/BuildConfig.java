package me.pelrenia.oa.powernap;

/**
 * The version that the manifest names, for code that shows it.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0";
}
