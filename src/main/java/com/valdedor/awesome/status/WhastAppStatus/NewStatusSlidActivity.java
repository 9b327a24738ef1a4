/*
 * Shows the statuses stored in the "new_status" table one per page in a ViewPager, with previous,
 * next and home buttons, a swipe hint shown until tapped, and a toolbar menu to favorite, share or
 * copy the status on screen. The adapter loads and reverses the list in its constructor, and the
 * activity keeps a reference to that same list as `message`. `position` tracks the selected page,
 * and every favorite, share and copy action indexes `message` with it. The favorite icon is menu
 * item 0, so favorite checks need `menu`, which onCreateOptionsMenu stores before it jumps to the
 * page given by the "pos" extra.
 */
package com.valdedor.awesome.status.WhastAppStatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.awesome.status.DataBase.MyDatabase;
import com.valdedor.awesome.status.DataBase.NewStatus;
import com.valdedor.awesome.status.Fragment.ScreenSlidePageFragment;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.utils.PreferenceManager;
import com.valdedor.awesome.status.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class NewStatusSlidActivity extends AppCompatActivity {

    private ViewPager mPager;
    /**
     * Index of the selected page, written only by onPageSelected; it starts at 0, matching the
     * pager's first page.
     */
    int position = 0;
    private ScreenSlidePagerAdapter mPagerAdapter;
    Toolbar toolbar;
    TextView tvTitle;
    String tableName, title, status;
    MyDatabase db;
    ArrayList<NewStatus> message;
    Menu menu;
    /**
     * size is the page count, read once after the adapter is built; pos is the starting page from
     * the "pos" extra, 0 if absent.
     */
    int size, pos;
    ImageView ivHand;
    Animation animation;
    RelativeLayout llhand;
    ImageView ivPrivious, ivNext, ivHome;
    ImageView ivFavorite;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        ivPrivious=findViewById(R.id.ivPrivious);
        ivNext=findViewById(R.id.ivNext);
        ivHome=findViewById(R.id.ivHome);
        ivPrivious.setOnClickListener(OnClickListenerPrivious);
        ivNext.setOnClickListener(OnClickListenerNext);
        ivHome.setOnClickListener(OnClickListenerHome);
        Log.e("callhide","screen slide");

        // pos is read here but applied only in onCreateOptionsMenu, once `menu` exists, so the
        // onPageSelected call that the jump can cause finds the menu set when it calls
        // setFavorite.
        pos = getIntent().getIntExtra("pos", 0);
        toolbar = findViewById(R.id.toolbar);
        message = new ArrayList<>();
        toolbar.inflateMenu(R.menu.menu_main);
        ivHand=findViewById(R.id.ivhand);
        llhand=findViewById(R.id.llhint);
        // The hint overlay shows and animates until the user taps it once; the tap stores the
        // flag, so later launches hide it at once.
        if (PreferenceManager.isHint()){
            llhand.setVisibility(View.GONE);
        }else {
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
            ivHand.setAnimation(animation);
        }
        llhand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llhand.setVisibility(View.GONE);
                PreferenceManager.setHint(true);
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        // The interstitial returned here is the one shown by the up arrow, the home button, back
        // and page changes.
        mInterstitialAd =Utils.initAds(this, mAdView);
        Log.e("callhide1","screen slide");

        if (null != toolbar) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up arrow shows the interstitial and then closes the screen without setting a
                // result.
                Utils.showInterstitialAd(NewStatusSlidActivity.this, mInterstitialAd);
                finish();

            }
        });

        tvTitle = findViewById(R.id.tvTitle);

        mPager = findViewById(R.id.pager);
        Typeface face = Typeface.createFromAsset(getAssets(), "blenda.otf");
        tvTitle.setTypeface(face);
        tvTitle.setText(title);

        // The adapter reads the database in its constructor, so `message` and `size` below are
        // filled as soon as it exists.
        mPagerAdapter = new ScreenSlidePagerAdapter(this, getSupportFragmentManager(), tableName);
        mPager.setAdapter(mPagerAdapter);
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // getMessages returns the adapter's own list, so an index into `message` names the same
        // status as that pager page.
        message = mPagerAdapter.getMessages();
        size = mPagerAdapter.getSize();

        // position is still 0 here, so the previous button starts hidden; the next button keeps
        // its layout state until the first page change.
        if (position == 0) {
            ivPrivious.setVisibility(View.GONE);
        } else {
            ivPrivious.setVisibility(View.VISIBLE);
        }


        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("Success", "" + position);
                // The parameter shadows the field, so the field is written through the outer
                // instance.
                NewStatusSlidActivity.this.position = position;
                if (position == 0) {
                    ivPrivious.setVisibility(View.GONE);
                } else {
                    ivPrivious.setVisibility(View.VISIBLE);
                }

                // With 7 statuses, selecting page 6 hides next and selecting page 5 shows it
                // again.
                if (size - 1 == position) {
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                }
                setFavorite();
                // Show an interstitial on every fifth page
                if (position % 5 == 0) {
                    // Page indexes 0, 5, 10 and so on qualify, so swiping back to the first page
                    // also gets here.
                    Utils.showInterstitialAd(NewStatusSlidActivity.this, mInterstitialAd);

                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }


    View.OnClickListener OnClickListenerHome = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the home button sets RESULT_OK; the up arrow and back leave the result unset.
            NewStatusSlidActivity.this.setResult(RESULT_OK);
            Utils.showInterstitialAd(NewStatusSlidActivity.this, mInterstitialAd);
            finish();
        }
    };
    View.OnClickListener OnClickListenerPrivious = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The pager moves one page and its onPageSelected then updates position and both
            // buttons; at the first page the click only hides the button.
            if (position == 0) {
                ivPrivious.setVisibility(View.GONE);
            } else {
                ivPrivious.setVisibility(View.VISIBLE);
                mPager.setCurrentItem(position - 1);
            }

        }
    };
    View.OnClickListener OnClickListenerNext = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same as previous, but for the last index, size - 1.
            if (size - 1 == position) {
                ivNext.setVisibility(View.GONE);
            } else {
                ivNext.setVisibility(View.VISIBLE);
                mPager.setCurrentItem(position + 1);
            }
        }
    };
    View.OnClickListener OnClickListenerFavorite = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            toggleFavorite();
        }
    };

    /**
     * Saves the text of the current status in the favorites and switches item 0 to the filled
     * icon, so `menu` must already be set.
     */
    public void insertFavorite() {
        db = new MyDatabase(NewStatusSlidActivity.this);

        db.insertStatus(message.get(position).message);
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorited));
    }

    /**
     * Removes rows matching the current status text and switches item 0 back to the outline icon.
     */
    public void deleteFavorite() {
        MyDatabase db = new MyDatabase(NewStatusSlidActivity.this);

        db.delete(message.get(position).message);
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite));
    }

    /**
     * Walks every row of the "favorite" table and compares its "message" column with the current
     * status text; the first match sets the filled icon and returns after closing the cursor and
     * database, while no match, no rows or an empty status list sets the outline icon.
     */
    public void setFavorite() {
        db = new MyDatabase(NewStatusSlidActivity.this);
        db.open();

        Cursor cur = db.getData("favorite");
        if (cur != null && cur.getCount() > 0 && !message.isEmpty()) {
            cur.moveToFirst();
            do {
                String msg = cur.getString(cur.getColumnIndex("message"));
                if (msg.equals(message.get(position).message)) {
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorited));
                    cur.close();
                    db.close();
                    return;
                }
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite));
    }

    /**
     * Scans the favorites like setFavorite; each matching row calls deleteFavorite and clears
     * isDelete, so a status already saved is removed, and one not found, for example on an empty
     * table, is inserted.
     */
    public void toggleFavorite() {
        boolean isDelete = true;
        db = new MyDatabase(NewStatusSlidActivity.this);
        db.open();

        Cursor cur = db.getData("favorite");
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                String msg = cur.getString(cur.getColumnIndex("message"));
                if (msg.equals(message.get(position).message)) {
                    deleteFavorite();
                    isDelete = false;
                }
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        if (isDelete) {
            insertFavorite();
        }
    }

    /**
     * A state pager adapter builds a fresh fragment whenever a page is needed, handing it one
     * status through its arguments.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<NewStatus> messages = new ArrayList<NewStatus>();
        String tableName;
        MyDatabase db;
        FragmentActivity context;
        int status = 0;
        boolean isFirst = false;


        public ScreenSlidePagerAdapter(FragmentActivity context, FragmentManager fm, String tableName) {

            super(fm);
            this.context = context;
            this.tableName = tableName;

            db = new MyDatabase(context);
            // Pages show the statuses in the reverse of the order getNewStatus returns them.
            messages = db.getNewStatus("new_status");
            Collections.reverse(messages);
        }

        public void loadMessages() {

        }

        public int getSize() {
            return messages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the status text, title and image of its index under the keys "msg",
            // "title" and "image".
            ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
            Bundle args = new Bundle();
            args.putString("msg", messages.get(position).message);
            args.putString("title", messages.get(position).title);
            args.putString("image", messages.get(position).image);
            Log.e("position ", "" + position);

            if (isFirst) {

                status++;
            }
            isFirst = true;
                fragment.setArguments(args);
            return fragment;
        }

        public ArrayList<NewStatus> getMessages() {
            return messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        class GetTableData extends AsyncTask<Void, Integer, String> {
            @Override
            protected void onPreExecute() {
                Log.d("PreExceute", "On pre Exceute......");

            }

            @Override
            protected String doInBackground(Void... params) {
                Log.d("DoINBackGround", "On doInBackground...");

                loadMessages();
                return "You are at PostExecute";

            }

            @Override
            protected void onProgressUpdate(Integer... values) {

            }

            @Override
            protected void onPostExecute(String result) {
            }


        }
    }

    public void initAdMob() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        if (Utils.isInternetConnected(NewStatusSlidActivity.this)) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // Create an InterstitialAd
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Set an AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        // Load ads into Interstitial Ads
        requestNewInterstitial();
    }

    @Override
    public void onBackPressed() {
        // The null and isLoaded checks let back still exit when no interstitial has loaded.
        super.onBackPressed();
        // Show the ad if it's ready
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        finish();
    }

    /**
     * Each call sends a fresh empty request, replacing whatever the interstitial held.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeping this menu lets the favorite methods change the icon of item 0, and setFavorite
        // runs first so the icon matches the starting page.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        this.menu = menu;
        setFavorite();
        mPager.setCurrentItem(pos);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no statuses there is no current one to favorite, share or copy.
        if (message.isEmpty()) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.favorite:
                // Uses the same lookup as a tap on the favorite icon, so a second tap undoes the
                // first.
                toggleFavorite();
                break;
            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                // A status "Hello" is shared as "Hello", then a space, a line break and a space,
                // then the app's store page address.
                String shareBody = message.get(position).message + " \n " + "https://play.google.com/store/apps/details?id=com.valdedor.awesome.status";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;

            case R.id.copy:
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // Copies only the status text, as plain text labelled "simple text".
                android.content.ClipData clip = android.content.ClipData.newPlainText("simple text", message.get(position).message);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Status Copied", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }
}
