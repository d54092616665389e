package nu.ixvolin.nativeads.preference;

/** Made by a preference's RetryOnFailureListener: when it runs, that preference loads that ad unit id again. */
class RetryLoadRunnable implements Runnable {

    private final Runnable load;

    RetryLoadRunnable(NativeMediumPreference.RetryOnFailureListener listener) {
        load = () -> listener.preference.loadAd(listener.adUnitId);
    }

    RetryLoadRunnable(NativeSmallPreference.RetryOnFailureListener listener) {
        load = () -> listener.preference.loadAd(listener.adUnitId);
    }

    @Override
    public void run() {
        load.run();
    }
}
