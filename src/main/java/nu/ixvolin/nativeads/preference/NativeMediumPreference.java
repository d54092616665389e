/*
 * Preference that shows a native ad in a TemplateView, reading its ad unit id and an autoLoad flag
 * (default true) from XML attributes when constructed. A loaded ad is stored and drawn at once if
 * the row is already bound, or else on the next bind. A failed load posts a retry through
 * RetryOnFailureListener, whose delay is kept on the preference, so all retries of one preference
 * share and grow it.
 */
package nu.ixvolin.nativeads.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.gms.ads.nativead.NativeAd;

import h2.c_2;
import h2.e_2;
import h2.l_2;

import nativeads.AdRequestFactory;
import nativeads.R;

import nu.ixvolin.nativeads.nativetemplates.TemplateView;

import templates.TemplateStyle;

public class NativeMediumPreference extends Preference {

    private TemplateView templateView;

    public NativeMediumPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {

        final TypedArray a =
                getContext().obtainStyledAttributes(attrs, R.styleable.NativeMediumPreference, defStyle, 0);

        // Null when the attribute is absent; loadAd then returns without loading.
        final String adUnitId = a.getString(R.styleable.NativeMediumPreference_adUnitId);
        final boolean autoLoad = a.getBoolean(R.styleable.NativePreference_autoLoad, true);

        a.recycle();

        configureAndLoad(adUnitId, autoLoad);

    }

    private void configureAndLoad(final String adUnitId, boolean autoLoad) {
        // Set before the first bind so the row's view contains template_view.
        setLayoutResource(R.layout.native_medium_preference);

        if (autoLoad) {
            loadAd(adUnitId);
        }
    }

    /**
     * Delay before the next retry: 30000 ms after the first failure, then 90000, then 150000,
     * since each failure adds 60000. Nothing in this class lowers it.
     */
    int retryDelayMillis = 30000;

    public void loadAd(final String adUnitId) {

        if (adUnitId == null) return;

        e_2.a_2 builder = new e_2.a_2(getContext(), adUnitId);

        e_2 adLoader = builder.c(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                // The ad can arrive before or after the row is bound; showNativeAd draws only when
                // templateView is set.
                NativeMediumPreference.this.nativeAd = nativeAd;
                showNativeAd();

            }

        }).e(new RetryOnFailureListener(this, adUnitId))
                .a();

        adLoader.a(AdRequestFactory.create());

    }


    private NativeAd nativeAd;

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Looked up again on each bind, since the holder can differ between binds.
        templateView = (TemplateView) holder.findViewById(R.id.template_view);
        // An ad that came before the bind was stored, and shows now.
        if (nativeAd != null) {
            showNativeAd();
        }
    }

    private void showNativeAd() {

        if (templateView != null) {

            // Built with no options set.
            TemplateStyle styles = new TemplateStyle.Builder()
                    .build();

            templateView.setVisibility(View.VISIBLE);
            templateView.setStyles(styles);
            templateView.setNativeAd(NativeMediumPreference.this.nativeAd);

        }
    }

    /** Retries loading after a delay that grows by a minute with each failure. */
    class RetryOnFailureListener extends c_2 {

        final NativeMediumPreference preference;
        final String adUnitId;

        @Override
        public void e(l_2 loadAdError) {
            super.e(loadAdError);
            // new Handler() posts to the calling thread's looper. The delay used is the value
            // before this failure's increase.
            new Handler().postDelayed(new RetryLoadRunnable(this), preference.retryDelayMillis);
            preference.retryDelayMillis = preference.retryDelayMillis + 60000;
        }

        RetryOnFailureListener(NativeMediumPreference preference, String adUnitId) {
            this.preference = preference;
            this.adUnitId = adUnitId;

        }

    }
}
