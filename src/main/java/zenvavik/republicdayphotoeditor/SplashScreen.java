/*
 * Splash activity that starts the app and prepares its ads. On creation it sends an asynchronous
 * request for ad configuration and makes sure the edit folder exists. It then reads ad ids through
 * GetAdsId, builds a Facebook interstitial from one of them, goes full screen and initializes
 * OneSignal. A successful response saves four ad ids into the "myPref" preferences. Seven seconds
 * later LaunchMainRunnable loads the interstitial, which shows itself once it has loaded, opens
 * MainActivity and closes the splash.
 */
package zenvavik.republicdayphotoeditor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.onesignal.OneSignal;

import zenvavik.republicdayphotoeditor.Activity.MainActivity;
import zenvavik.republicdayphotoeditor.Rest.ApiService;
import zenvavik.republicdayphotoeditor.Rest.Example;
import zenvavik.republicdayphotoeditor.Rest.GetAdsId;
import zenvavik.republicdayphotoeditor.Rest.RetroClient;
import zenvavik.republicdayphotoeditor.SubFile.Glob;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {
    /**
     * Created at the start of onCreate, because GetAllAdvertisement calls through it straight
     * afterwards and would fail if it were still null.
     */
    ApiService apiService;
    ImageView splash;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private InterstitialAd interstitialAd;

    String admobBanner;
    String admobIntertitial;
    String fbIntertitial;
    String fbNative;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        apiService = RetroClient.getClient().create(ApiService.class);
        // enqueue returns at once, so this only starts the request and onCreate carries on while
        // the response is still pending.
        GetAllAdvertisement();

        createDir();

        // The ids read here are the values already in preferences when onCreate runs; the request
        // sent above stores new ones only when its response arrives.
        GetAdsId pref = new GetAdsId(this);

        admobBanner = pref.mPrefGBanner();
        admobIntertitial = pref.mPrefGInteritial();
        fbIntertitial = pref.mPrefFbIntertitial();
        fbNative = pref.mPrefFbNative();
        // Creating the ad does not load it; loading happens only in showFbInterstitial, after the
        // splash delay.
        interstitialAd = new InterstitialAd(SplashScreen.this, fbIntertitial);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications, and the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
           // The Handler is bound to the main thread, so the runnable runs there 7000 ms (7
           // seconds) after onCreate.
           new Handler().postDelayed(new LaunchMainRunnable() , 7000);

       }

    private void createDir(){

        // create directory  ///////
        Glob.createDirIfNotExists(Glob.Edit_Folder_name);
    }
    /**
     * Runs once after the splash delay and moves the user from the splash to the main screen.
     */
    class LaunchMainRunnable implements Runnable {
        @Override
        public void run() {
            // loadAd is asynchronous, so MainActivity starts without waiting for the ad; the ad
            // appears later from its onAdLoaded callback.
            showFbInterstitial();
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            // Finishing removes the splash from the back stack, so pressing Back in MainActivity
            // does not return here.
            finish();
        }
    }
    private void GetAllAdvertisement() {
        try {
            Call<Example> call = apiService.GetAllAdvertisement();

            call.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {
                    try {
                        // A return value of "0" stores nothing. A null body, or a data list with
                        // fewer than 93 entries, throws inside this try; the catch swallows it and
                        // the stored ids stay unchanged.
                        if (response.body().getReturnValue().equals("0")) {



                        } else {

                            // the ad ids are taken from entry 92 of the returned list
                            SharedPreferences sp = getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor Ed = sp.edit();
                            Ed.putString("FBNATIVE", response.body().getData().get(92).getFbNativeId());
                            Ed.putString("FBINTERTITIAL", response.body().getData().get(92).getFbInterstitial());
                            Ed.putString("ADMOBBANNER", response.body().getData().get(92).getGBannerId());
                            Ed.putString("ADMOBINTERTITIAL", response.body().getData().get(92).getGInterstitialid());

                            // commit writes synchronously, so the four keys are saved together
                            // before the callback returns.
                            Ed.commit();


                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {

                }
            });
        } catch (Exception e) {

        }
    }
    private void showAdmobBanner() {

        mAdView = new AdView(SplashScreen.this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(admobBanner);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        if (mAdView.getAdSize() == null && mAdView.getAdUnitId() == null) {

        } else {
            mAdView.loadAd(adRequest);
        }
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);

        adContainer.addView(mAdView);
    }

    private void showAdmobInterstitial() {
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashScreen.this);
            mInterstitialAd.setAdUnitId(admobIntertitial);

            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }


            });


        } catch (Exception e) {


        }
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * The listener is set before loadAd so that it is already in place when loading finishes.
     */
    private void showFbInterstitial(){
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Starts the asynchronous load with the placement id given when interstitialAd was created
        // in onCreate.
        interstitialAd.loadAd();
    }

}
