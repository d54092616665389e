package j2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import h2.AdNetwork;
import h2.f_2;
import h2.k_2;
import h2.l_2;

/** Stand-in for the mobile ads SDK's app open ad, which loads from the stand-in AdNetwork. */
public class a_2 {

    private k_2 callback;

    /** Loads an app open ad for adUnitId: loadCallback hears the ad or the failure. */
    public static void b(Context context, String adUnitId, f_2 request, int orientation, a_3 loadCallback) {
        AdNetwork.load(adUnitId, a_2.class, loadCallback::b, loadCallback::a);
    }

    /** Sets the callback that hears the ad shown, closed or failed to show. */
    public void c(k_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity; the user closes it later. */
    public void d(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.c(new h2.a_2("The activity can't show the ad"));
            return;
        }
        callback.e();
        new Handler(Looper.getMainLooper()).post(callback::b);
    }

    /** Callback of a load. */
    public abstract static class a_3 {

        public abstract void b(a_2 ad);

        public abstract void a(l_2 loadAdError);
    }
}
