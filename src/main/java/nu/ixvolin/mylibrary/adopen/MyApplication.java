package nu.ixvolin.mylibrary.adopen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import h2.f_2;
import h2.k_2;
import h2.l_2;

import java.util.Date;

/** Application class that reads the app open ad unit id from the manifest and loads and shows app open ads. */
public class MyApplication extends Application {

  /**
   * Stays null until onCreate reads the ad unit id, and showAdIfAvailable returns false while it
   * is null.
   */
  private AppOpenAdHolder appOpenAdManager;

  /** Interface definition for a callback to be invoked when an app open ad is complete. */
  public interface OnShowAdCompleteListener {
    void onShowAdComplete();
  }

  /**
   * Shows the ad if one isn't already showing.
   *
   * @param activity the activity that shows the app open ad
   * @param onShowAdCompleteListener the listener to be notified when an app open ad is complete
   * @return true if the app open ad is showing, false otherwise
   */
  public boolean showAdIfAvailable(
      final Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
    // If the app open ad manager is null, then do nothing.
    if (appOpenAdManager != null) {
      return appOpenAdManager.showAd(activity, onShowAdCompleteListener);
    }
    return false;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    try {
      // GET_META_DATA is needed for metaData to be filled. A null bundle or a missing key ends in
      // the same RuntimeException, so a misconfigured app fails at startup.
      ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      String adUnitId = ai.metaData.getString("nu.ixvolin.lib.APP_OPEN_AD_UNIT_ID");
      if (adUnitId == null) throw new RuntimeException("Dear developer. Don't forget to configure <meta-data android:name=\"nu.ixvolin.lib.APP_OPEN_AD_UNIT_ID\" android:value=\"ca-app-XXX\"/> in your AndroidManifest.xml file.");
      appOpenAdManager = new AppOpenAdHolder(adUnitId);
    } catch (Exception e) {
      throw new RuntimeException("Dear developer. Don't forget to configure <meta-data android:name=\"nu.ixvolin.lib.APP_OPEN_AD_UNIT_ID\" android:value=\"ca-app-XXX\"/> in your AndroidManifest.xml file.");
    }
  }

  /** Inner class that loads and shows app open ads. */
  private class AppOpenAdHolder {

    private j2.a_2 appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    private String adUnitId;

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private long loadTimeMillis = 0;

    public AppOpenAdHolder(String adUnitId) {
      this.adUnitId = adUnitId;
    }

    /** Check if ad is loaded and was loaded less than n hours ago. */
    private boolean isAdAvailable() {
      // An ad loaded 4 or more hours ago counts as unavailable, so showAd requests a fresh one
      // instead.
      return appOpenAd != null && wasLoadedWithinHours(4);
    }

    /** Request an ad. */
    private void loadAd(Context context) {
      // Do not load ad if there is an unused ad or one is already loading.
      if (isLoadingAd || isAdAvailable()) {
        return;
      }

      // This is set before the request starts, so calls made while waiting return early instead of
      // sending a second request.
      isLoadingAd = true;
      f_2 request = new f_2.a_2().c();

      j2.a_2.b(
              context, adUnitId, request,
          1, new j2.a_2.a_3() {
            @Override
            public void b(j2.a_2 ad) {
              // Called when an app open ad has loaded.
              appOpenAd = ad;
              isLoadingAd = false;
              // This is stamped only on success, and wasLoadedWithinHours measures from this
              // moment.
              loadTimeMillis = (new Date()).getTime();
            }

            @Override
            public void a(l_2 loadAdError) {
              // Clearing the flag lets the next showAd call request again. No retry is scheduled
              // from here.
              isLoadingAd = false;
            }
          });
    }

    /** Show the ad if one isn't already showing. */
    private boolean showAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
      // If the app open ad is already showing, do not show the ad again.
      if (isShowingAd) {
        return false;
      }

      // If the app open ad is not available yet, load one.
      if (!isAdAvailable()) {
        // When no ad is ready, the call only starts loading and returns false. A later call shows
        // the ad once it has arrived.
        loadAd(activity);
        return false;
      }

      appOpenAd.c(
          new k_2() {
            @Override
            public void b() {
              // Set the reference to null so isAdAvailable() returns false.
              appOpenAd = null;
              isShowingAd = false;

              onShowAdCompleteListener.onShowAdComplete();
              loadAd(activity);
            }

            @Override
            public void c(h2.a_2 adError) {
              // This does the same cleanup as dismissal, so the caller's listener fires and a new
              // load starts whether or not the ad was shown.
              appOpenAd = null;
              isShowingAd = false;

              onShowAdCompleteListener.onShowAdComplete();
              loadAd(activity);
            }

            @Override
            public void e() {
            }
          });
      // This is set before presenting, so a showAd call made during presentation returns false.
      isShowingAd = true;
      appOpenAd.d(activity);
      return true;
    }

    /** Check if ad was loaded less than n hours ago. */
    private boolean wasLoadedWithinHours(long numHours) {
      long dateDifference = (new Date()).getTime() - this.loadTimeMillis;
      // With 4 hours this is 4 × 3600000 = 14400000 ms. An ad loaded 14399999 ms ago is still
      // valid, and one loaded exactly 14400000 ms ago is not.
      long maxAgeMillis = 3600000L * numHours;
      return (dateDifference < maxAgeMillis);
    }
  }
}
