package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import java.util.List;

/** Stand-in for the mobile ads SDK's native ad: it carries the assets it was made with. */
public class NativeAd {

    private final String headline;
    private final String body;
    private final String callToAction;
    private final Double starRating;
    private final Image icon;
    private final List<Image> images;

    public NativeAd(String headline, String body, String callToAction, Double starRating, Image icon, List<Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.icon = icon;
        this.images = images;
    }

    /** An asset that the template reads and leaves unused. */
    public void a() {
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public Image e() {
        return icon;
    }

    public List<Image> f() {
        return images;
    }

    public Double h() {
        return starRating;
    }

    /** An asset that the template reads and leaves unused. */
    public void i() {
    }

    /** An image asset. */
    public static class Image {

        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
