package nativeads;

/** View ids of the templates and preference layouts, handed on from R. */
public final class Ids {
    public static final int native_ad_view = R.id.native_ad_view;
    public static final int headline = R.id.headline;
    public static final int body = R.id.body;
    public static final int rating_bar = R.id.rating_bar;
    public static final int call_to_action = R.id.call_to_action;
    public static final int icon = R.id.icon;
    public static final int media_view = R.id.media_view;
    public static final int background = R.id.background;
    public static final int template_view = R.id.template_view;
}
