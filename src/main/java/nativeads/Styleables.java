package nativeads;

/** Styleables of the library's views and preferences, handed on from R. */
public final class Styleables {
    public static final int[] TemplateView = R.styleable.TemplateView;
    public static final int TemplateView_templateType = R.styleable.TemplateView_templateType;
    public static final int[] NativeMediumPreference = R.styleable.NativeMediumPreference;
    public static final int NativeMediumPreference_adUnitId = R.styleable.NativeMediumPreference_adUnitId;
    public static final int[] NativeSmallPreference = R.styleable.NativeSmallPreference;
    public static final int NativeSmallPreference_adUnitId = R.styleable.NativeSmallPreference_adUnitId;
    public static final int NativePreference_autoLoad = R.styleable.NativePreference_autoLoad;
}
