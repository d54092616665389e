/*
 * Inflates a native ad layout chosen by the templateType attribute into this FrameLayout, then
 * binds a NativeAd's assets and optional TemplateStyle overrides onto the layout's child views.
 * The constructor inflates the layout and onFinishInflate looks up the child views by id; only
 * after that can setStyles and setNativeAd reach them. Views whose ids the chosen layout lacks
 * stay null: applyStyles skips each such view, while setNativeAd checks only the rating bar and
 * the body view.
 */
package nu.ixvolin.nativeads.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.R;

import templates.TemplateStyle;

import java.util.List;

public class TemplateView extends FrameLayout {

    /**
     * Layout resource id that initView inflates; setNativeAd also reads it to choose between the
     * default template's rating and icon rules and those of any other layout.
     */
    private int templateType;
    private NativeAd nativeAd;
    private NativeAdView nativeAdView;
    private TextView primaryView;
    private TextView secondaryView;
    private RatingBar ratingBar;
    private TextView callToActionView;
    private ImageView iconView;
    private MediaView mediaView;
    private ViewGroup background;

    private TemplateStyle styles;

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Stores the styles and applies them at once. They are not applied again later, so styles set
     * before onFinishInflate has found the child views leave those views unstyled. A null styles
     * object fails inside applyStyles.
     */
    public void setStyles(TemplateStyle styles) {
        this.styles = styles;
        applyStyles();
    }

    /**
     * A style value is applied only when it is set and its target view exists: null drawables and
     * typefaces, zero colors and sizes of zero or below are skipped.
     */
    private void applyStyles() {
        // The main background goes on the container and on both text views first, so the per-text
        // backgrounds applied further down take precedence on those two views.
        ColorDrawable backgroundColor = this.styles.getMainBackgroundColor();
        if (backgroundColor != null) {
            if (background != null) background.setBackground(backgroundColor);
            if (primaryView != null) primaryView.setBackground(backgroundColor);
            if (secondaryView != null) secondaryView.setBackground(backgroundColor);
        }

        Typeface primary = this.styles.getPrimaryTextTypeface();
        if (primary != null && primaryView != null) {
            primaryView.setTypeface(primary);
        }

        Typeface secondary = this.styles.getSecondaryTextTypeface();
        if (secondary != null && secondaryView != null) {
            secondaryView.setTypeface(secondary);
        }

        Typeface tertiary = this.styles.getCallToActionTextTypeface();
        if (tertiary != null && callToActionView != null) {
            callToActionView.setTypeface(tertiary);
        }

        // 0 is a color never set and is left unapplied. Any other value, negative ones such as
        // 0xFF000000 included, is applied.
        int primaryTextColor = this.styles.getPrimaryTextTypefaceColor();
        if (primaryTextColor != 0 && primaryView != null) {
            primaryView.setTextColor(primaryTextColor);
        }

        int secondaryTextColor = this.styles.getSecondaryTextTypefaceColor();
        if (secondaryTextColor != 0 && secondaryView != null) {
            secondaryView.setTextColor(secondaryTextColor);
        }

        int tertiaryTextColor = this.styles.getCallToActionTypefaceColor();
        if (tertiaryTextColor != 0 && callToActionView != null) {
            callToActionView.setTextColor(tertiaryTextColor);
        }

        // setTextSize(float) takes scaled pixels, so a size of 14 gives 14sp text.
        float tertiaryTextSize = this.styles.getCallToActionTextSize();
        if (tertiaryTextSize > 0 && callToActionView != null) {
            callToActionView.setTextSize(tertiaryTextSize);
        }
        float primaryTextSize = this.styles.getPrimaryTextSize();
        if (primaryTextSize > 0 && primaryView != null) {
            primaryView.setTextSize(primaryTextSize);
        }
        float secondaryTextSize = this.styles.getSecondaryTextSize();
        if (secondaryTextSize > 0 && secondaryView != null) {
            secondaryView.setTextSize(secondaryTextSize);
        }

        ColorDrawable tertiaryBackground = this.styles.getCallToActionBackgroundColor();
        if (tertiaryBackground != null && callToActionView != null) {
            callToActionView.setBackground(tertiaryBackground);
        }

        ColorDrawable primaryBackground = this.styles.getPrimaryTextBackgroundColor();
        if (primaryBackground != null && primaryView != null) {
            primaryView.setBackground(primaryBackground);
        }

        ColorDrawable secondaryBackground = this.styles.getSecondaryTextBackgroundColor();
        if (secondaryBackground != null && secondaryView != null) {
            secondaryView.setBackground(secondaryBackground);
        }

        // New typefaces and sizes change how the views measure, so the view is redrawn and laid
        // out again.
        this.invalidate();
        this.requestLayout();
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        // Attributes are read through the theme, and the array is recycled in the finally block
        // even if reading throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TemplateView, 0, 0);
        try {
            // This falls back to R.layout.default_template when the attribute is absent.
            // setNativeAd compares against that value to pick its rating rules.
            templateType = typedArray.getResourceId(R.styleable.TemplateView_templateType, R.layout.default_template);
        } finally {
            typedArray.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated layout's root a child of the FrameLayout.
        inflater.inflate(templateType, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each lookup returns null when the inflated layout has no view with that id.
        nativeAdView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.headline);
        secondaryView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        callToActionView = findViewById(R.id.call_to_action);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        background = findViewById(R.id.background);
    }

    /**
     * Binds the ad's assets to the template views.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        nativeAd.i();
        nativeAd.a();

        String cta = nativeAd.c();

        String headline = nativeAd.d();
        String body = nativeAd.b();

        Double starRating = nativeAd.h();
        // With no icon, the first of the ad's images stands in for it; a null or empty image list
        // leaves the icon null.
        NativeAd.Image icon = nativeAd.e();
        if (icon == null) {
            final List<NativeAd.Image> images = nativeAd.f();
            if (images != null && images.size() > 0) {
                icon = images.get(0);
            }
        }

        // Registering these views with the NativeAdView marks them as the ad's asset views.
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setHeadlineView(primaryView);
        nativeAdView.setMediaView(mediaView);

        primaryView.setText(headline);
        callToActionView.setText(cta);

        //  Set the secondary view to be the star rating if available.
        boolean showBody = true;
        if (ratingBar != null) {
            // In the default template a rating takes the body's place. The body is hidden for
            // this ad only, so a later ad without a rating shows its body again.
            if (templateType == R.layout.default_template) {
                // For example, a rating of 4.5 shows the bar with 4.5 stars and hides the body,
                // while a null or 0 rating hides the bar.
                if (starRating != null && starRating > 0) {
                    nativeAdView.setStarRatingView(ratingBar);
                    ratingBar.setVisibility(VISIBLE);
                    ratingBar.setRating(starRating.floatValue());
                    showBody = false;
                    if (secondaryView != null) secondaryView.setVisibility(GONE);
                } else {
                    ratingBar.setVisibility(GONE);
                    // The default template also drops the icon when there is no rating, so an ad
                    // with an icon but a rating of 0 shows neither the rating nor the icon.
                    icon = null;
                }
            } else {
                // Other templates show the rating bar alongside the body, which stays visible.
                if (starRating != null && starRating > 0) {
                    nativeAdView.setStarRatingView(ratingBar);
                    ratingBar.setVisibility(VISIBLE);
                    ratingBar.setRating(starRating.floatValue());
                } else {
                    ratingBar.setVisibility(GONE);
                }
            }
        }

        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.a());
        } else {
            iconView.setVisibility(GONE);
        }

        // When the rating has taken the body's place, the body view is neither filled nor
        // registered with the ad.
        if (secondaryView != null && showBody)  {
            secondaryView.setText(body);
            secondaryView.setVisibility(VISIBLE);
            nativeAdView.setBodyView(secondaryView);
        }

        // Called last, after all asset views are filled and registered.
        nativeAdView.setNativeAd(nativeAd);

    }
}
