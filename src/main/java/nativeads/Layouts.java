package nativeads;

/** Layout resources of the library, handed on from R. */
public final class Layouts {
    public static final int default_template = R.layout.default_template;
    public static final int native_medium_preference = R.layout.native_medium_preference;
    public static final int native_small_preference = R.layout.native_small_preference;
}
