/*
 * Shows the messages of one database table as swipeable pages, one message per page, with
 * previous, next and home buttons, a hint overlay that stays hidden once tapped, and toolbar
 * actions to favorite, copy or share the current message. onCreate reads the title and table name
 * from the intent, and the adapter loads that table's messages in reverse row order. The activity
 * then takes the adapter's list and size. The page listener keeps the shared position field
 * current, sets which arrows show, refreshes the favorite icon and sometimes shows an interstitial
 * ad. Favorites live in the "favorite" table and are matched to pages by exact message text.
 */
package com.valdedor.awesome.status.WhastAppStatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.awesome.status.DataBase.MyDatabase;
import com.valdedor.awesome.status.Fragment.ScreenSlideGujPageFragment;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.utils.PreferenceManager;
import com.valdedor.awesome.status.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class ScreenSlideGujPagerActivity extends AppCompatActivity {
    private ViewPager mPager;
    private ScreenSlidePagerAdapter mPagerAdapter;
    String title, tableName;
    Toolbar toolbar;
    MyDatabase db;
    ArrayList<String> message;
    Menu menu;
    TextView tvTitle;
    /**
     * position is the index of the page on screen and is changed only by onPageSelected; size is
     * the message count taken from the adapter.
     */
    int position = 0, size;
    ImageView ivPrivious, ivNext, ivHome, ivHand;
    InterstitialAd mInterstitialAd;
    RelativeLayout llhand;
    Animation animation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        tableName = intent.getStringExtra("tableName");
        toolbar = findViewById(R.id.toolbar);


        ivHand = findViewById(R.id.ivhand);
        llhand = findViewById(R.id.llhint);
        ivPrivious = findViewById(R.id.ivPrivious);
        ivNext = findViewById(R.id.ivNext);
        ivHome = findViewById(R.id.ivHome);
        ivPrivious.setOnClickListener(OnClickListenerPrivious);
        ivNext.setOnClickListener(OnClickListenerNext);
        ivHome.setOnClickListener(OnClickListenerHome);

        // Once the overlay has been tapped, the stored preference hides it on every later launch;
        // until then the hand image animates.
        if (PreferenceManager.isHint()) {
            llhand.setVisibility(View.GONE);
        } else {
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


        message = new ArrayList<>();
        toolbar.inflateMenu(R.menu.menu_main);
        AdView mAdView = findViewById(R.id.adView);
        mInterstitialAd = Utils.initAds(this, mAdView);

        if (toolbar != null) {
            // Making the toolbar the action bar means the options menu and its items come from
            // onCreateOptionsMenu.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showInterstitialAd(ScreenSlideGujPagerActivity.this, mInterstitialAd);
                finish();
            }
        });

        // The title is drawn with a font asset bundled with the app.
        Typeface face = Typeface.createFromAsset(getAssets(), "shruti.ttf");
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setTypeface(face);
        mPager = findViewById(R.id.pager);
        tvTitle.setText(title);
        mPagerAdapter = new ScreenSlidePagerAdapter(this, getSupportFragmentManager(), tableName);
        mPager.setAdapter(mPagerAdapter);
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // getMessages returns the adapter's own list field, so the activity and the adapter index
        // the same reversed list.
        message = mPagerAdapter.getMessages();
        size = mPagerAdapter.getSize();


        // position is still 0 at this point, so the previous arrow starts hidden on the first
        // page.
        if (position == 0) {
            ivPrivious.setVisibility(View.GONE);
        } else ivPrivious.setVisibility(View.VISIBLE);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("Success", "" + position);
                // The parameter shadows the field, so the new index has to be written through the
                // outer instance.
                ScreenSlideGujPagerActivity.this.position = position;
                if (position == 0) {
                    ivPrivious.setVisibility(View.GONE);
                } else ivPrivious.setVisibility(View.VISIBLE);

                // The last index is size - 1; with 10 messages, page 9 hides the next arrow.
                if (size - 1 == position) {
                    ivNext.setVisibility(View.GONE);
                } else ivNext.setVisibility(View.VISIBLE);


                setFavorite();
                // An ad is tried on every fifth index, for example when landing on page 5, 10 or
                // 15.
                if (position % 5 == 0)
                    Utils.showInterstitialAd(ScreenSlideGujPagerActivity.this, mInterstitialAd);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Home sets RESULT_OK before finishing, while the back and navigation paths set no result, so
     * the caller can tell them apart.
     */
    View.OnClickListener OnClickListenerHome = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(RESULT_OK);
            Utils.showInterstitialAd(ScreenSlideGujPagerActivity.this, mInterstitialAd);
            finish();
        }
    };

    /**
     * The button only asks the pager to move; onPageSelected then updates position and the arrows.
     */
    View.OnClickListener OnClickListenerPrivious = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (position == 0) {
                ivPrivious.setVisibility(View.GONE);
            } else {
                ivPrivious.setVisibility(View.VISIBLE);
                mPager.setCurrentItem(position - 1);
            }

        }
    };

    /**
     * This mirrors the previous button: on the last page it hides the arrow, otherwise it moves
     * forward one page and leaves the updates to onPageSelected.
     */
    View.OnClickListener OnClickListenerNext = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (size - 1 == position) {
                ivNext.setVisibility(View.GONE);
            } else {
                ivNext.setVisibility(View.VISIBLE);
                mPager.setCurrentItem(position + 1);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so an ad is tried as soon as the screen opens,
        // and again after each return to it.
        Utils.showInterstitialAd(this, mInterstitialAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.showInterstitialAd(this, mInterstitialAd);
        finish();
    }

    /**
     * The state adapter creates page fragments on demand from the message list, and getCount sets
     * the number of pages.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        MyDatabase db;
        ArrayList<String> messages = new ArrayList<>();
        int status = 0;
        /**
         * status counts getItem calls made after the first one; isFirst turns true on the first
         * call.
         */
        boolean isFirst = false;
        FragmentActivity context;
        String tableName;

        /**
         * The third argument is the table name from the intent. loadMessages passes it to
         * getData.
         */
        public ScreenSlidePagerAdapter(FragmentActivity context, FragmentManager fm, String tableName) {
            super(fm);
            this.context = context;
            this.tableName = tableName;
            loadMessages();
        }

        /**
         * This opens the database, copies every "message" column value into messages, closes it,
         * and then reverses the list.
         */
        public void loadMessages() {
            db = new MyDatabase(context);
            db.open();
            Cursor cur = db.getData(tableName);
            // An empty cursor leaves messages empty, so the pager has no pages and size is 0.
            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    String message = cur.getString(cur.getColumnIndex("message"));
                    messages.add(message);
                }
                while (cur.moveToNext());
            }
            cur.close();
            db.close();
            // Reversing shows the last row first: rows A, B, C become pages C, B, A.
            Collections.reverse(messages);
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
            // Each fragment receives its message text under the key "msg".
            ScreenSlideGujPageFragment fragment = new ScreenSlideGujPageFragment();
            Bundle args = new Bundle();
            args.putString("msg", messages.get(position));
            Log.e("position ", "" + position);
            if (isFirst)
                status++;

            isFirst = true;
            fragment.setArguments(args);
            return fragment;
        }

        public ArrayList<String> getMessages() {
            return messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }
    }


    private void requestNewInterstitial() {
        // Builds a fresh ad request and loads it into the interstitial the activity holds.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Saves the current page's message text as a favorite and switches menu item 0 to the filled
     * icon.
     */
    public void insertFavorite() {
        db = new MyDatabase(this);
        db.insertStatus(message.get(position).toString());
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorited));
    }

    /**
     * Removes favorites matching the current message text and switches menu item 0 back to the
     * outline icon.
     */
    public void deleteFavorite() {
        MyDatabase db = new MyDatabase(this);
        db.delete(message.get(position).toString());
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite));
    }

    /**
     * Scans the favorite table for a row whose text equals the current message. On a match it sets
     * the filled icon, closes the cursor and database, and returns early. Otherwise it falls
     * through to the outline icon. When the message list is empty the scan is skipped and the
     * outline icon is set.
     */
    public void setFavorite() {
        db = new MyDatabase(this);
        db.open();
        Cursor cur = db.getData("favorite");
        if (cur != null && cur.getCount() > 0 && !message.isEmpty()) {
            cur.moveToFirst();
            do {
                String msg = cur.getString(cur.getColumnIndex("message"));
                if (msg.equals(message.get(position).toString())) {
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorited));
                    cur.close();
                    db.close();
                    return;
                }
            }
            while (cur.moveToNext());

        }
        cur.close();
        db.close();

        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite));
    }

    public void toggleFavorite() {
        // isDelete stays true only if no favorite row matches; in that case the message is
        // inserted after the scan.
        boolean isDelete = true;
        db = new MyDatabase(this);
        db.open();
        Cursor cur = db.getData("favorite");
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                String msg = cur.getString(cur.getColumnIndex("message"));
                // Example: if the current message is already saved, this branch deletes it and
                // clears isDelete, so nothing is inserted. If it is not saved, no row matches and
                // insertFavorite runs.
                if (msg.equals(message.get(position).toString())) {
                    deleteFavorite();
                    isDelete = false;
                }
            }
            while (cur.moveToNext());

        }
        cur.close();
        db.close();
        if (isDelete) {
            insertFavorite();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu is kept so that the favorite methods can change item 0's icon later;
        // setFavorite then sets the icon for the page at position.
        this.menu = menu;
        setFavorite();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no messages there is no current one to favorite, copy or share.
        if (message.isEmpty()) {
            return true;
        }
        // Each action acts on the message at the current position, which the empty check above
        // guarantees exists.
        switch (item.getItemId()) {
            case R.id.favorite:
                toggleFavorite();
                break;
            case R.id.copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text labelled "simple text" and holds only the message.
                ClipData clip = ClipData.newPlainText("simple text", message.get(position).toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Status Copied", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is the message followed by a fixed download line that points to
                // the app's store page.
                String shareBody = message.get(position).toString() + " Download Now https://play.google.com/store/apps/details?id=com.valdedor.awesome.status";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
        }
        return true;
    }
}
