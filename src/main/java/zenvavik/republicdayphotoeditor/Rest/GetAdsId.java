/*
 * Reads stored ad unit IDs from the private "myPref" SharedPreferences file of the given activity.
 * Each getter looks up one key and returns null when that key has not been stored.
 */
package zenvavik.republicdayphotoeditor.Rest;

import android.app.Activity;
import android.content.Context;

public class GetAdsId {
/**
 * Must be non-null before any getter runs, since every lookup goes through it.
 */
Activity activity;

    public GetAdsId(Activity activity) {
        this.activity=activity;
    }

    /**
     * Opens the preferences on each call, so it always sees the latest stored value.
     */
    public String mPrefFbNative(){
return activity.getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("FBNATIVE", null);
    }

    public String mPrefFbIntertitial(){
        return activity.getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("FBINTERTITIAL", null);
    }

    public String mPrefGBanner(){
        return activity.getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("ADMOBBANNER", null);
    }
    public String mPrefGInteritial(){
        return activity.getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("ADMOBINTERTITIAL", null);
    }
}
