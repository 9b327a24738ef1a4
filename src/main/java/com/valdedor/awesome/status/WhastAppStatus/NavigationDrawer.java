/*
 * Hosts the app's main screen: a toolbar with a custom-font title, a side drawer list, banner and
 * interstitial ads, and a content frame. onCreate wires these together, shows the dashboard
 * fragment and bumps a stored launch counter that decides when openRateDialog appears. Drawer
 * clicks go through selectItem, which either swaps a fragment into the content frame or starts
 * another activity. The status fragments it creates are kept in fields so onActivityResult can
 * pass results on to them. Opening NewStatusActivity finishes this activity, and NewStatusActivity
 * starts a fresh one on back, so each return runs onCreate again and counts as another launch.
 */
package com.valdedor.awesome.status.WhastAppStatus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.awesome.status.Adapter.MenuSimpleAdapter;
import com.valdedor.awesome.status.Fragment.BollywoodActivity;
import com.valdedor.awesome.status.Fragment.FestivalActivity;
import com.valdedor.awesome.status.Fragment.GratingActivity;
import com.valdedor.awesome.status.Fragment.GujaratiActivity;
import com.valdedor.awesome.status.Fragment.HindiActivity;
import com.valdedor.awesome.status.Fragment.Main;
import com.valdedor.awesome.status.Fragment.MainActivity;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.utils.PreferenceManager;
import com.valdedor.awesome.status.utils.Utils;

public class NavigationDrawer extends AppCompatActivity {

    DrawerLayout Drawer;
    ActionBarDrawerToggle mDrawerToggle;
    private Toolbar toolbar;
    TextView tvTitle;
    AdView mAdView;
    // Navigation menu list
    MenuSimpleAdapter mAdapter;
    ListView mDrawerList;

    /**
     * Each field keeps the last fragment created for its menu entry and is never reset;
     * onActivityResult reaches those of them that are still in this activity.
     */
    MainActivity englishStatus;
    HindiActivity hindiStatus;
    GujaratiActivity gujaratiStatus;
    BollywoodActivity bollywoodStatus;
    FestivalActivity festivalStatus;
    GratingActivity gratingActivity;
    /**
     * Built by Utils.initAds in onCreate and handed to Utils.showInterstitialAd on every onResume.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_drawer);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The built-in title is hidden because tvTitle, set with its own font, shows every screen
        // title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mAdapter = new MenuSimpleAdapter(this);

         mDrawerList = findViewById(R.id.RecyclerView);

        tvTitle = findViewById(R.id.tvTitle);
        Typeface face = Typeface.createFromAsset(getAssets(), "blenda.otf");
        tvTitle.setTypeface(face);

        mDrawerList.setAdapter(mAdapter);



        // The stored counter rises by one on each creation, and the dialog shows only when it is a
        // multiple of 5 no greater than 25. Launches 5, 10, 15, 20 and 25 show it, which is five
        // times at most. Setting it to 30 stops it for good, because 31 and above fail the second
        // test.
        PreferenceManager.setRate(PreferenceManager.getRate()+1);
        if (PreferenceManager.getRate()%5==0 && PreferenceManager.getRate()<=25) {
            openRateDialog();
        }

        LayoutInflater myinflater = getLayoutInflater();
        // The header is inflated against the list only for its layout params and is not attached.
        // Adding it with isSelectable false makes its row unclickable, and it pushes every menu
        // row down by one, which the click listener undoes.
        ViewGroup myHeader = (ViewGroup)myinflater.inflate(R.layout.headre_layout, mDrawerList, false);
        mDrawerList.addHeaderView(myHeader, null, false);
        mAdView = findViewById(R.id.adView);
        // mAdView must be found before this call because it is passed in along with the activity.
        mInterstitialAd = Utils.initAds(this,mAdView);

        Drawer = findViewById(R.id.DrawerLayout);
        // Ties the toolbar's navigation icon to the drawer. The overridden callbacks only call
        // super, so they add nothing to the default open and close handling.
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.open, R.string.close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }

        };
        Drawer.setDrawerListener(mDrawerToggle);
        // Brings the icon into line with the drawer's current open or closed state after the
        // listener is attached.
        mDrawerToggle.syncState();

        tvTitle.setText("Dashboard");
        final Main dashBoardFragment = new Main();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace drops whatever was in content_frame, so a new Main is shown on every creation,
        // including a re-creation.
        fragmentManager.beginTransaction().replace(R.id.content_frame, dashBoardFragment).commit();

        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header view occupies position 0
                selectItem(position - 1);
            }
        });
    }

    /**
     * GONE, unlike INVISIBLE, also frees the space the banner took in the layout.
     */
    public void hideAddView(boolean isHide){
        if(isHide) {
            mAdView.setVisibility(View.GONE);
        }else{
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    public void openRateDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder.setTitle("Rate this app");
        alertDialogBuilder
                .setMessage("If you enjoyed this app. Please take a moment to rate this app. Thanks for yor support.")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // The market scheme is handled by an installed store app. If none can take
                        // it, startActivity throws ActivityNotFoundException and the web page for
                        // the same package id is opened instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // To count with Play market backstack,
                        // After pressing back button,
                        // to taken back to our application, we need to add following flags to intent.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                            // Runs only if the store app started. It pushes the counter past 25,
                            // so the onCreate check never opens the dialog again.
                            PreferenceManager.setRate(30);
                        } catch (ActivityNotFoundException e) {
                            // This path leaves the counter unchanged, so the dialog comes back at
                            // the next multiple of 5, up to 25.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                })
                .setNegativeButton("Later",new DialogInterface.OnClickListener() {
                    // Later leaves the counter as it is, so the dialog can return on a later
                    // qualifying launch.
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("Never", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Same effect as a successful Rate Now: the counter goes past the range in
                        // which the dialog is shown.
                        PreferenceManager.setRate(30);
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void setTitle(int position) {

        if (position == 0) {
            Drawer.closeDrawer(mDrawerList);
            tvTitle.setText("English Status");
        }
        if (position == 1) {
            Drawer.closeDrawer(mDrawerList);
            tvTitle.setText("Hindi Status");
        }
        if (position == 2) {
            Drawer.closeDrawer(mDrawerList);
            tvTitle.setText("Gujarati Status");
        }
        if (position == 3) {
            Drawer.closeDrawer(mDrawerList);
            tvTitle.setText("Bollywood Status");
        }
        if (position == 5) {
            Drawer.closeDrawer(mDrawerList);
            tvTitle.setText("Festival Status");
        }
        if (position == 6) {
            Drawer.closeDrawer(mDrawerList);
            tvTitle.setText("Wishes Status");
        }
    }

    /**
     * position is the list row with the header already subtracted. Rows 0, 2 to 5, 7 and 8 replace
     * the content frame and set the title. Rows 1, 6, 9 and 10 start another activity and leave
     * the title as it is. Values outside 0 to 10 do nothing, and the drawer stays open.
     */
    public void selectItem(int position) {

        if (position == 0) {
            Main dashBoardFragment = new Main();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, dashBoardFragment).commit();

            Drawer.closeDrawer(mDrawerList);

            tvTitle.setText("Dashboard");
        }

        if(position == 2){

            // A new instance is made on every selection, overwriting the field. The earlier
            // instance is then no longer reached by onActivityResult.
            englishStatus = new MainActivity();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, englishStatus).commit();

            Drawer.closeDrawer(mDrawerList);

            tvTitle.setText("English Status");
        }
        if(position == 3){

            hindiStatus = new HindiActivity();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, hindiStatus).commit();

            Drawer.closeDrawer(mDrawerList);

            tvTitle.setText("Hindi Status");
        }

        if (position == 4) {

            gujaratiStatus = new GujaratiActivity();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, gujaratiStatus).commit();

            Drawer.closeDrawer(mDrawerList);

            tvTitle.setText("Gujarati");
        }

        if (position == 5) {

            bollywoodStatus = new BollywoodActivity();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, bollywoodStatus).commit();

            Drawer.closeDrawer(mDrawerList);

            tvTitle.setText("Bollywood");
        }

        if (position == 6) {
            Intent i = new Intent(this, ScreenSlidePagerActivity.class);
            // Passes the table name and screen title to the pager as extras. The content frame
            // keeps its current fragment.
            i.putExtra("tableName","girls_boys_status");
            i.putExtra("title","Girls & Boys");
            startActivity(i);

            Drawer.closeDrawer(mDrawerList);

        }

        if (position == 7) {

            festivalStatus = new FestivalActivity();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, festivalStatus).commit();

            Drawer.closeDrawer(mDrawerList);

            tvTitle.setText("Festival");
        }

        if (position == 8) {

            gratingActivity = new GratingActivity();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, gratingActivity).commit();

            Drawer.closeDrawer(mDrawerList);

            tvTitle.setText("Wishes Status");

        }

        if (position == 9) {
            Intent i = new Intent(this, ScreenSlideGujPagerActivity.class);
            // The same kind of extras go to the Gujarati pager, here naming the favorites table.
            i.putExtra("tableName","favorite");
            i.putExtra("title","My Favorite");
            startActivity(i);

            Drawer.closeDrawer(mDrawerList);

        }

        if (position == 10) {
            Intent i = new Intent(this, SaveImageActivity.class);
            startActivity(i);

            Drawer.closeDrawer(mDrawerList);

        }

        if (position == 1) {
            Intent i = new Intent(this, NewStatusActivity.class);
            startActivity(i);

            Drawer.closeDrawer(mDrawerList);
            // This activity is finished because NewStatusActivity starts a new NavigationDrawer
            // when the user goes back. Without finish, two copies would sit in the back stack.
            finish();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and again on every return from a started activity, so the
        // interstitial is offered each time this screen comes to the front.
        Utils.showInterstitialAd(this,mInterstitialAd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to every status fragment created so far that is still added; none
        // is chosen by requestCode.
        super.onActivityResult(requestCode, resultCode, data);

        // The isAdded check skips instances that have since been replaced in the content frame,
        // because the fields are never cleared.
        if (bollywoodStatus != null && bollywoodStatus.isAdded()) {
            bollywoodStatus.onActivityResult(requestCode, resultCode, data);
        }
        if (festivalStatus != null && festivalStatus.isAdded()) {
            festivalStatus.onActivityResult(requestCode, resultCode, data);
        }
        if (gratingActivity != null && gratingActivity.isAdded()) {
            gratingActivity.onActivityResult(requestCode, resultCode, data);
        }
        if (gujaratiStatus != null && gujaratiStatus.isAdded()) {
            gujaratiStatus.onActivityResult(requestCode, resultCode, data);
        }
        if (hindiStatus != null && hindiStatus.isAdded()) {
            hindiStatus.onActivityResult(requestCode, resultCode, data);
        }
        if (englishStatus != null && englishStatus.isAdded()) {
            englishStatus.onActivityResult(requestCode, resultCode, data);
        }
    }
}
