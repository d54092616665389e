package h2;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the mobile ads SDK's native ad loader, which loads from the stand-in AdNetwork. */
public class e_2 {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener loadedListener;
    private final c_2 adListener;

    private e_2(a_2 builder) {
        adUnitId = builder.adUnitId;
        loadedListener = builder.loadedListener;
        adListener = builder.adListener;
    }

    /** Loads an ad for the request: the loaded listener hears the ad, the ad listener a failure. */
    public void a(f_2 request) {
        AdNetwork.load(adUnitId, NativeAd.class, loadedListener::onNativeAdLoaded, adListener::e);
    }

    /** Builder of the loader. */
    public static class a_2 {

        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener loadedListener;
        private c_2 adListener;

        public a_2(Context context, String adUnitId) {
            if (adUnitId == null) throw new NullPointerException("adUnitId is null");
            this.adUnitId = adUnitId;
        }

        public a_2 c(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public a_2 e(c_2 listener) {
            adListener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
