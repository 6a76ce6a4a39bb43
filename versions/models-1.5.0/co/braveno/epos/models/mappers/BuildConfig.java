package co.braveno.epos.models.mappers;

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "co.braveno.epos.models.mappers";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String VERSION_NAME = "1.5.0";

}
