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


    public static String TEST_DEVICE_HASH = "B1260B4144880B1FCBE97F8D7A246BCF";
    public static String TEST_DEVICE_HASH1 = "B5BB80776DF01BA7724AC22210F0F575";
    public static String TEST_DEVICE_HASH2 = "780867FA4E936845465F23864B7418DB";


    public static boolean isValidEmailAddress(String emailAddress) {
        String expression = "[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})";
        CharSequence inputStr = emailAddress;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();

    }

    public static Typeface getAwesomeFont(Activity activity) {
        // Reads the asset again on every call, and the font file must exist in assets.
        Typeface    f = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        return f;
    }

    public static boolean isInternetConnected(Context mContext) {
        try {
            ConnectivityManager connect = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connect != null) {
                NetworkInfo resultMobile = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo resultWifi = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // True if mobile or wifi is connected or still connecting. Any exception gives
                // false.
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
     * Builds a new list on each call with nine fixed categories.
     */
    public static ArrayList<Category> getCategoryList(){
        ArrayList<Category> data=new ArrayList<>();

        Category category8=new Category();
        category8.categoryImage=R.drawable.img_good_morning;
        category8.categoryName="Good Morning";

        Category category=new Category();
        category.categoryImage=R.drawable.img_love;
        category.categoryName="Love";

        Category category7=new Category();
        category7.categoryImage=R.drawable.img_funny;
        category7.categoryName="Funny";


        Category category1=new Category();
        category1.categoryImage=R.drawable.img_sad;
        category1.categoryName="Sad";

        Category category2=new Category();
        category2.categoryImage=R.drawable.img_motivation;
        category2.categoryName="Motivation";


        Category category3=new Category();
        category3.categoryImage=R.drawable.img_attitude;
        category3.categoryName="Attitude";

        Category category4=new Category();
        category4.categoryImage=R.drawable.img_cool;
        category4.categoryName="Cool";

        Category category5=new Category();
        category5.categoryImage=R.drawable.img_good_night;
        category5.categoryName="Good Night";

        Category category6=new Category();
        category6.categoryImage=R.drawable.img_best;
        category6.categoryName="Best";

        // The list order differs from the declaration order, with "Best" placed third.
        data.add(category8);
        data.add(category);
        data.add(category6);
        data.add(category7);
        data.add(category1);
        data.add(category2);
        data.add(category3);
        data.add(category4);
        data.add(category5);

        return data;
    }

    /**
     * mAdView may be null, and then only the interstitial is set up.
     */
    public static InterstitialAd initAds(final Activity activity, AdView mAdView) {
        if (mAdView!=null){
            // The banner is hidden when offline, but its request below is still sent.
            mAdView.setVisibility(Utils.isInternetConnected(activity)? View.VISIBLE:View.GONE);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Prepare an Interstitial Ad Listener
        final InterstitialAd mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.instential_ad_unit_id));
        // Reloading on close keeps an ad ready for the next show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial(mInterstitialAd);
            }
        });

        // Loading starts now, and showInterstitialAd skips until this load finishes.
        requestNewInterstitial(mInterstitialAd);
        return mInterstitialAd;

    }
    public static void requestNewInterstitial(InterstitialAd mInterstitialAd) {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }
    public static void showInterstitialAd(Activity activity,InterstitialAd mInterstitialAd){
        // Does nothing when the ad hasn't finished loading.
        if (activity!=null && mInterstitialAd!=null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
}
