package br.com.valridex.azmobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "br.com.valridex.azgestor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "azgestor";
    public static final int VERSION_CODE = 61;
    public static final String VERSION_NAME = "2.0.41";
}
