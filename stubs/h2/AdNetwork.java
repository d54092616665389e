package h2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the ad network behind the mobile ads SDK stand-ins. A load of an ad unit id gets the
 * ad held for it (a NativeAd or a j2.a_2 app open ad), or fails with no fill; the answer is posted
 * on the main looper, as a network answer comes later. Whoever plays the network puts the ads in.
 */
public final class AdNetwork {

    /** The ad each ad unit id gets. */
    public static final Map<String, Object> ads = new HashMap<>();

    /** The ad unit ids requested, in order. */
    public static final List<String> requests = new ArrayList<>();

    /** Requests an ad of the given type for adUnitId, then answers one of the two. */
    public static <T> void load(String adUnitId, Class<T> type, Consumer<T> loaded, Consumer<l_2> failed) {
        requests.add(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            Object ad = ads.get(adUnitId);
            if (type.isInstance(ad)) {
                loaded.accept(type.cast(ad));
            } else {
                failed.accept(new l_2("No fill"));
            }
        });
    }
}
