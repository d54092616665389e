/*
 * Runs the example end to end under Robolectric. It fills AdNetwork with one ad per ad unit id,
 * inflates and binds a medium and a small native preference into a LinearLayout the way the
 * preference adapter would, and asks MyApplication twice to show the app open ad. Ad answers are
 * posted on the main looper, so nothing reaches the views or the app until the looper is idled.
 * The order of steps (put ads, build views, idle, print, show again, idle) is what lets each
 * printed line reflect a delivered answer.
 */
package nu.ixvolin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.gms.ads.nativead.NativeAd;

import h2.AdNetwork;

import java.util.List;

import nativeads.R;

import nu.ixvolin.mylibrary.adopen.MyApplication;
import nu.ixvolin.nativeads.preference.NativeMediumPreference;
import nu.ixvolin.nativeads.preference.NativeSmallPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example app's launcher, not a test: under Robolectric, the example's host here, it plays the
 * ad network, shows the two preferences on a screen as the framework's adapter does, shows the app
 * open ad as an activity does on start, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    @Test
    public void run() {
        // Rated at 4.5 with an image but no icon, so the medium template shows the rating bar and
        // uses the first image as its icon, as TemplateViewTest expects.
        AdNetwork.ads.put("example-native-medium", new NativeAd("Medium ad headline", "Medium ad body",
                "Install", 4.5, null, List.of(new NativeAd.Image(new ColorDrawable(Color.BLUE)))));
        // Without a rating, the small template hides the rating bar and shows the body instead.
        AdNetwork.ads.put("example-native-small", new NativeAd("Small ad headline", "Small ad body",
                "Open", null, null, null));
        // Held under the id the app requests for its app open ad, so MyApplication's load can
        // succeed.
        AdNetwork.ads.put("example-app-open", new j2.a_2());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        activity.setContentView(screen);
        // A preference starts loading its ad unit id when constructed, so both requests are
        // already posted before either view is bound.
        List<View> templateViews = List.of(
                show(new NativeMediumPreference(activity, Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.adUnitId, "example-native-medium").build()), screen),
                show(new NativeSmallPreference(activity, Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.adUnitId, "example-native-small").build()), screen));

        MyApplication app = (MyApplication) activity.getApplication();
        // A one-element array so that the listener lambda can set it; it turns true once the app
        // reports the show as complete.
        boolean[] closed = {false};
        MyApplication.OnShowAdCompleteListener listener = () -> closed[0] = true;
        System.out.println("App open ad shown on start: " + app.showAdIfAvailable(activity, listener));
        // Delivers every posted answer: the native ads reach the bound views, and the app open ad
        // load completes.
        shadowOf(Looper.getMainLooper()).idle();
        for (View templateView : templateViews) {
            RatingBar rating = templateView.findViewById(R.id.rating_bar);
            System.out.println("Native ad: " + text(templateView, R.id.headline) + " | "
                    + (rating.getVisibility() == View.VISIBLE ? "rating " + rating.getRating() : text(templateView, R.id.body))
                    + " | " + text(templateView, R.id.call_to_action));
        }
        // With the load delivered, this call can show the ad. The ad's close is posted, so the
        // next idle runs it and completes the listener.
        System.out.println("App open ad shown once loaded: " + app.showAdIfAvailable(activity, listener));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("App open ad closed: " + closed[0]);
    }

    /**
     * Inflates without attaching so that the view can be added explicitly, then binds through a
     * test view holder, which is the path the framework's adapter takes. Returns the root so
     * callers can find the template's child views.
     */
    private static View show(Preference preference, LinearLayout screen) {
        View view = LayoutInflater.from(screen.getContext()).inflate(preference.getLayoutResource(), screen, false);
        screen.addView(view);
        preference.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(view));
        return view;
    }

    private static CharSequence text(View templateView, int id) {
        return ((TextView) templateView.findViewById(id)).getText();
    }
}
