/*
 * Starts the consent check for an activity; the SDK's answer goes to a ConsentUpdateCallback on
 * that same activity, which loads its ads.
 */
package app.wallpaper.dialog;

import android.app.Activity;

import com.forgamers.qualitywallpaper.R;
import com.google.ads.consent.ConsentInformation;

import ads.ConsentUpdateCallback;

/**
 * Asks for the consent status; ConsentUpdateCallback then loads the activity's ads by it.
 */
public class AdBannerLoader {

    public final Activity activity;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        // The SDK takes an array of publisher ids; here it holds one, read from string resources.
        String[] publisherIds = {activity.getString(R.string.publisher_id)};
        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(publisherIds, new ConsentUpdateCallback(activity));
    }
}
