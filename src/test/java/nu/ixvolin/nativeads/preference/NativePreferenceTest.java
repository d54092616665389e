/*
 * Builds NativeMediumPreference and NativeSmallPreference from attribute sets and binds them as
 * the preference adapter would. It uses AdNetwork plus the main looper clock to check loading and
 * display. A preference starts its load when constructed, unless autoLoad is false or no ad unit
 * id is given, and shows an ad whether it arrives before or after the bind. Failed loads are
 * retried after a delay, so the tests advance the looper clock in seconds and read
 * AdNetwork.requests to see each attempt.
 */
package nu.ixvolin.nativeads.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.gms.ads.nativead.NativeAd;

import h2.AdNetwork;

import java.time.Duration;
import java.util.List;

import nativeads.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preferences made from an XML attribute set and bound as the framework's adapter does. */
@RunWith(RobolectricTestRunner.class)
public class NativePreferenceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * AdNetwork's state is static; clearing it makes each test's request list start empty.
     */
    @Before
    public void clearNetwork() {
        AdNetwork.ads.clear();
        AdNetwork.requests.clear();
    }

    private static AttributeSet attrs(String adUnitId) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, adUnitId).build();
    }

    /**
     * Unrated, so the body shows; only the headline differs between ads, and that is what
     * assertShows compares.
     */
    private static NativeAd ad(String headline) {
        return new NativeAd(headline, "Body", "Install", null, null, null);
    }

    /**
     * Inflates the preference's own layout and binds it through a test view holder, then returns
     * the template view that holds the ad.
     */
    private View bind(Preference preference) {
        View view = LayoutInflater.from(context).inflate(preference.getLayoutResource(), null);
        preference.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(view));
        return view.findViewById(R.id.template_view);
    }

    /**
     * Advances the main looper clock by the given seconds and runs whatever falls due. idle(0)
     * runs only what is already due, such as AdNetwork's posted answers.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void assertShows(String headline, View templateView) {
        assertEquals(View.VISIBLE, templateView.getVisibility());
        assertEquals(headline, ((TextView) templateView.findViewById(R.id.headline)).getText().toString());
    }

    @Test
    public void mediumBoundBeforeTheAdShowsItWhenItComes() {
        AdNetwork.ads.put("medium", ad("Medium ad"));
        View templateView = bind(new NativeMediumPreference(context, attrs("medium")));
        // The template stays hidden until an ad arrives.
        assertEquals(View.GONE, templateView.getVisibility());
        idle(0);
        assertShows("Medium ad", templateView);
    }

    @Test
    public void smallShowsAnAdThatCameBeforeTheBind() {
        AdNetwork.ads.put("small", ad("Small ad"));
        Preference preference = new NativeSmallPreference(context, attrs("small"));
        // The answer lands before any view exists, so the bind must show the ad already received.
        idle(0);
        assertShows("Small ad", bind(preference));
    }

    @Test
    public void failedLoadsAreRetriedAfter30AndThen90Seconds() {
        View medium = bind(new NativeMediumPreference(context, attrs("medium")));
        View small = bind(new NativeSmallPreference(context, attrs("small")));
        // At 0 s both loads fail with no fill. At 30 s each is retried once and fails again, which
        // gives the four requests in this order.
        idle(0);
        idle(30);
        assertEquals(List.of("medium", "small", "medium", "small"), AdNetwork.requests);
        AdNetwork.ads.put("medium", ad("Medium ad"));
        AdNetwork.ads.put("small", ad("Small ad"));
        // Ads are now held, but at 60 s no second retry is due yet, so the count stays at four.
        idle(30);
        assertEquals(4, AdNetwork.requests.size());
        // At 120 s, 90 s after the first retry, each preference retries and this time gets its ad.
        idle(60);
        assertShows("Medium ad", medium);
        assertShows("Small ad", small);
    }

    @Test
    public void noRequestWithoutAdUnitIdOrUntilLoadAdWhenAutoLoadIsOff() {
        // Neither preference requests anything without an ad unit id, and constructing them does
        // not throw.
        new NativeMediumPreference(context, Robolectric.buildAttributeSet().build());
        new NativeSmallPreference(context, Robolectric.buildAttributeSet().build());
        NativeMediumPreference preference = new NativeMediumPreference(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adUnitId, "medium").addAttribute(R.attr.autoLoad, "false").build());
        idle(0);
        assertTrue(AdNetwork.requests.isEmpty());

        AdNetwork.ads.put("medium", ad("Medium ad"));
        View templateView = bind(preference);
        // With autoLoad off, only this explicit call starts a load.
        preference.loadAd("medium");
        idle(0);
        assertShows("Medium ad", templateView);
    }
}
