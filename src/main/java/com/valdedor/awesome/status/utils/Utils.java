/*
 * Static helpers for an activity-based app: email format checks, the Font Awesome asset font, a
 * connectivity check, a fixed category list and AdMob setup. The ad helpers work as a set. initAds
 * loads the banner, then creates an interstitial that starts loading at once and reloads itself
 * after each close. Callers keep the returned instance and later pass it to showInterstitialAd,
 * which shows it only once it has loaded. isInternetConnected also decides whether the banner is
 * visible.
 */
package com.valdedor.awesome.status.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.model.Category;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {


    public static String TEST_DEVICE_HASH = "B15384FBA7600BBEA8B772A92EBBB6D0";
    public static String TEST_DEVICE_HASH1 = "B546B0591948D1665DBF2D310A89D652";
    public static String TEST_DEVICE_HASH2 = "78F7D0A6F9F74E3F76AF90B690592B9A";


    public static boolean isValidEmailAddress(String emailAddress) {
        String expression = "[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emailAddress);
        // matches() requires the whole string to fit, so surrounding spaces make it fail.
        return matcher.matches();

    }

    public static Typeface getAwesomeFont(Activity activity) {
        // Builds a new Typeface from the assets on every call; callers may cache it.
        return Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
    }

    public static boolean isInternetConnected(Context mContext) {
        // Any exception here is printed and the method reports not connected.
        try {
            ConnectivityManager connect = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connect != null) {
                NetworkInfo resultMobile = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo resultWifi = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Connecting counts as connected; only mobile and wifi are checked, so other
                // network types return false.
                if ((resultMobile != null && resultMobile.isConnectedOrConnecting()) || resultWifi != null && resultWifi.isConnectedOrConnecting()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }
    /**
     * Builds nine new Category objects on each call. The list order differs from the build order
     * and places Best third: Good Morning, Love, Best, Funny, Sad, Motivation, Attitude, Cool,
     * Good Night.
     */
    public static ArrayList<Category> getCategoryList(){
        ArrayList<Category> data=new ArrayList<>();

        Category goodMorning=new Category();
        goodMorning.categoryImage=R.drawable.img_good_morning;
        goodMorning.categoryName="Good Morning";

        Category love=new Category();
        love.categoryImage=R.drawable.img_love;
        love.categoryName="Love";

        Category funny=new Category();
        funny.categoryImage=R.drawable.img_funny;
        funny.categoryName="Funny";


        Category sad=new Category();
        sad.categoryImage=R.drawable.img_sad;
        sad.categoryName="Sad";

        Category motivation=new Category();
        motivation.categoryImage=R.drawable.img_motivation;
        motivation.categoryName="Motivation";


        Category attitude=new Category();
        attitude.categoryImage=R.drawable.img_attitude;
        attitude.categoryName="Attitude";

        Category cool=new Category();
        cool.categoryImage=R.drawable.img_cool;
        cool.categoryName="Cool";

        Category goodNight=new Category();
        goodNight.categoryImage=R.drawable.img_good_night;
        goodNight.categoryName="Good Night";

        Category best=new Category();
        best.categoryImage=R.drawable.img_best;
        best.categoryName="Best";

        data.add(goodMorning);
        data.add(love);
        data.add(best);
        data.add(funny);
        data.add(sad);
        data.add(motivation);
        data.add(attitude);
        data.add(cool);
        data.add(goodNight);

        return data;
    }

    public static InterstitialAd initAds(final Activity activity, AdView mAdView) {
        if (mAdView!=null){
            // The banner is hidden when offline, but a load is still requested below.
            mAdView.setVisibility(Utils.isInternetConnected(activity)? View.VISIBLE:View.GONE);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Prepare an Interstitial Ad Listener
        final InterstitialAd mInterstitialAd = new InterstitialAd(activity);
        // The ad unit id comes from a string resource.
        mInterstitialAd.setAdUnitId(activity.getString(R.string.instential_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close keeps an ad ready for the next show; without it, isLoaded
                // would stay false after the first showing.
                requestNewInterstitial(mInterstitialAd);
            }
        });

        // Starts the first load now so the ad may be ready before showInterstitialAd is called.
        requestNewInterstitial(mInterstitialAd);
        return mInterstitialAd;

    }
    public static void requestNewInterstitial(InterstitialAd mInterstitialAd) {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }
    public static void showInterstitialAd(Activity activity,InterstitialAd mInterstitialAd){
        // Does nothing when the activity or ad is null or the ad is still loading, so callers need
        // no checks of their own.
        if (activity!=null && mInterstitialAd!=null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
}
