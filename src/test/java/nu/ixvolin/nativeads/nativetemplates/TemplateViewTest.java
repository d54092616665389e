/*
 * Inflates the medium preference layout and feeds its TemplateView hand-made NativeAd objects. It
 * checks which of the headline, body, rating bar, icon and call to action are shown, and with what
 * content. The rating decides the layout: a rated ad shows the rating bar and hides the body, an
 * unrated one does the reverse, and the same view must switch back when reused. One test checks
 * that setStyles carries a TemplateStyle's colour, size and background onto the views.
 */
package nu.ixvolin.nativeads.nativetemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import nativeads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import templates.TemplateStyle;

/** TemplateView inflated from the library's own preference layout, as an app shows it. */
@RunWith(RobolectricTestRunner.class)
public class TemplateViewTest {

    /**
     * Inflated with no parent and narrowed to the template_view child. JUnit makes a new test
     * instance for each test, so each test gets a fresh view.
     */
    private final TemplateView view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.native_medium_preference, null).findViewById(R.id.template_view);

    private TextView text(int id) {
        return view.findViewById(id);
    }

    @Test
    public void ratedAdWithoutIconShowsRatingAndFirstImageAsIcon() {
        // Kept so that the icon can be checked against this exact drawable instance.
        NativeAd.Image first = new NativeAd.Image(new ColorDrawable(Color.BLUE));
        // Rated 4.5, with two images and no icon; the first image is expected to serve as the
        // icon.
        view.setNativeAd(new NativeAd("Headline", "Body", "Install", 4.5, null,
                List.of(first, new NativeAd.Image(new ColorDrawable(Color.GREEN)))));

        assertEquals("Headline", text(R.id.headline).getText().toString());
        assertEquals("Install", text(R.id.call_to_action).getText().toString());
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        assertEquals(View.VISIBLE, ratingBar.getVisibility());
        assertEquals(4.5f, ratingBar.getRating(), 0f);
        ImageView icon = view.findViewById(R.id.icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertSame(first.a(), icon.getDrawable());
    }

    @Test
    public void unratedAdShowsBodyWithoutRatingOrIcon() {
        // Has an icon but no rating. The test expects the icon to be hidden along with the rating
        // bar, and the body to be shown.
        view.setNativeAd(new NativeAd("Headline", "Body", "Open", null,
                new NativeAd.Image(new ColorDrawable(Color.BLUE)), null));

        assertEquals(View.GONE, view.findViewById(R.id.rating_bar).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.icon).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.body).getVisibility());
        assertEquals("Body", text(R.id.body).getText().toString());
    }

    @Test
    public void unratedAdAfterRatedAdShowsItsBodyAgain() {
        // A rated ad first hides the body; the next unrated ad must make it visible again with its
        // own text.
        view.setNativeAd(new NativeAd("First", "Old body", "Install", 4.5, null, null));
        assertEquals(View.GONE, text(R.id.body).getVisibility());

        view.setNativeAd(new NativeAd("Second", "New body", "Open", null, null, null));

        assertEquals(View.VISIBLE, text(R.id.body).getVisibility());
        assertEquals("New body", text(R.id.body).getText().toString());
    }

    @Test
    public void setStylesAppliesOpaqueColourSizeAndBackground() {
        ColorDrawable background = new ColorDrawable(Color.YELLOW);
        // Only three values are set; the rest stay at their defaults.
        view.setStyles(new TemplateStyle.Builder()
                .withPrimaryTextTypefaceColor(Color.RED)
                .withCallToActionTextSize(20f)
                .withMainBackgroundColor(background)
                .build());

        assertEquals(Color.RED, text(R.id.headline).getCurrentTextColor());
        assertEquals(20f, text(R.id.call_to_action).getTextSize(), 0f);
        // assertSame checks for the very drawable passed in, not just an equal colour.
        assertSame(background, view.findViewById(R.id.background).getBackground());
    }
}
