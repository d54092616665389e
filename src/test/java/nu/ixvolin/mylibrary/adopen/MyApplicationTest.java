/*
 * Drives MyApplication's app open ad flow through AdNetwork. Each test holds or withholds an ad,
 * calls showAdIfAvailable, and idles the main looper so that posted answers and the posted close
 * arrive. The request count in AdNetwork.requests shows when the app starts a new load, and the
 * completed counter shows when the listener was told the show finished. One test instead checks
 * that startup refuses to run without the ad unit id meta-data.
 */
package nu.ixvolin.mylibrary.adopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import h2.AdNetwork;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyApplication as Robolectric starts it from the example app's manifest. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * The app only gets an ad held under this id, so the tests' loads succeed only if the app
     * requests it.
     */
    private static final String AD_UNIT_ID = "example-app-open";

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts listener calls; a completed close and a failed show each add one.
     */
    private int completed;
    private final MyApplication.OnShowAdCompleteListener listener = () -> completed++;

    @Before
    public void clearNetwork() {
        // AdNetwork keeps its maps in static fields, so clearing them gives each test no held ad
        // and a request log counted from zero.
        AdNetwork.ads.clear();
        AdNetwork.requests.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startupWithoutMetaDataFails() {
        // Deletes the key from the package's meta-data so that calling onCreate again finds it
        // missing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("nu.ixvolin.lib.APP_OPEN_AD_UNIT_ID");
        RuntimeException e = assertThrows(RuntimeException.class, app::onCreate);
        assertTrue(e.getMessage().startsWith("Dear developer."));
    }

    @Test
    public void loadsShowsClosesAndLoadsAgain() {
        AdNetwork.ads.put(AD_UNIT_ID, new j2.a_2());
        // No answer has been delivered yet, so nothing shows, but exactly one load has been
        // requested.
        assertFalse(app.showAdIfAvailable(activity, listener));
        assertEquals(1, AdNetwork.requests.size());
        idle();
        // Shows the delivered ad. The show's close is posted, so a second call before idling finds
        // nothing to show and starts no new load.
        assertTrue(app.showAdIfAvailable(activity, listener));
        assertFalse(app.showAdIfAvailable(activity, listener));
        assertEquals(1, AdNetwork.requests.size());
        // The posted close runs here, completing the listener once; by then a second load has been
        // requested.
        idle();
        assertEquals(1, completed);
        assertEquals(2, AdNetwork.requests.size());
    }

    @Test
    public void failedShowOnFinishingActivityCompletesAndLoadsAnew() {
        AdNetwork.ads.put(AD_UNIT_ID, new j2.a_2());
        app.showAdIfAvailable(activity, listener);
        idle();
        // A finishing activity makes the ad's show fail at once through its callback, so the
        // listener completes and a new load starts before any idle.
        activity.finish();
        app.showAdIfAvailable(activity, listener);
        assertEquals(1, completed);
        assertEquals(2, AdNetwork.requests.size());
        idle();
        // The reloaded ad shows on a fresh, live activity.
        assertTrue(app.showAdIfAvailable(Robolectric.buildActivity(Activity.class).setup().get(), listener));
    }

    @Test
    public void adLoadedFourHoursAgoIsNotShown() throws Exception {
        AdNetwork.ads.put(AD_UNIT_ID, new j2.a_2());
        app.showAdIfAvailable(activity, listener);
        idle();
        // The load time is stamped from the wall clock, which Robolectric leaves running.
        Field manager = MyApplication.class.getDeclaredField("appOpenAdManager");
        manager.setAccessible(true);
        Object holder = manager.get(app);
        Field loadTime = holder.getClass().getDeclaredField("loadTimeMillis");
        loadTime.setAccessible(true);
        loadTime.setLong(holder, System.currentTimeMillis() - Duration.ofHours(4).toMillis());
        // The backdated ad counts as too old: nothing shows, and a new load is requested instead.
        assertFalse(app.showAdIfAvailable(activity, listener));
        assertEquals(2, AdNetwork.requests.size());
    }

    @Test
    public void noFillThenHeldAdLoadsAndShows() {
        // With no ad held, the load ends in a no fill failure once the looper is idled.
        assertFalse(app.showAdIfAvailable(activity, listener));
        idle();
        AdNetwork.ads.put(AD_UNIT_ID, new j2.a_2());
        // After the failure, a new call starts a second load, which the ad now held will answer.
        assertFalse(app.showAdIfAvailable(activity, listener));
        assertEquals(2, AdNetwork.requests.size());
        idle();
        assertTrue(app.showAdIfAvailable(activity, listener));
    }
}
