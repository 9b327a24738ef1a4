/*
 * Shows the status messages of one database table as swipeable pages, one fragment per message
 * with the newest first, plus previous, next and home buttons, a one-time hint overlay, ads, and a
 * toolbar menu to favorite, share or copy the current message. onCreate builds the adapter, which
 * reads the whole table as it is constructed, then copies the adapter's list and size into the
 * activity. The page-change listener keeps the shared position field current, and every button and
 * menu handler acts on message.get(position). Favorite state lives in a "favorite" table.
 * setFavorite matches the current message against that table to pick the first menu item's icon,
 * so it needs the menu field that onCreateOptionsMenu sets.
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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.valdedor.awesome.status.Fragment.ScreenSlidePageFragment;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.utils.PreferenceManager;
import com.valdedor.awesome.status.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class ScreenSlidePagerActivity extends AppCompatActivity {
	private ViewPager mPager;
	private ScreenSlidePagerAdapter mPagerAdapter;
	MyDatabase db;
	Toolbar toolbar;
	Menu menu;
	String title;
	InterstitialAd mInterstitialAd;
	ArrayList<String> message;
	TextView tvTitle;
	/**
	 * Index of the page on screen. Only onPageSelected changes it, and it starts at 0 to match the
	 * pager's first page.
	 */
	int position = 0;
	ImageView ivPrivious, ivNext, ivFavorite, ivHome, ivHand;
	String tableName;

	/**
	 * Message count copied from the adapter in onCreate, so the last valid index is size - 1.
	 */
	int size;
	String status;
	RelativeLayout llhand;
	Animation animation;
	/**
	 * Sets RESULT_OK for the calling screen, tries an interstitial, then closes. The toolbar's up
	 * arrow does the same but sets no result.
	 */
	OnClickListener OnClickListenerHome = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ScreenSlidePagerActivity.this.setResult(RESULT_OK);
			Utils.showInterstitialAd(ScreenSlidePagerActivity.this, mInterstitialAd);
			finish();
			
		}
	};
	OnClickListener OnClickListenerPrivious = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// The first page has nothing before it, so the button hides instead of moving.
			// Otherwise the pager steps back one, and onPageSelected updates position and both
			// buttons.
			if (position == 0) {
				ivPrivious.setVisibility(View.GONE);
			} else {
				ivPrivious.setVisibility(View.VISIBLE);
				mPager.setCurrentItem(position - 1);
			}

		}
	};
	OnClickListener OnClickListenerNext = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Example: with size 10, at position 9 the button hides; at position 4 the pager moves
			// to page 5.
			if (size - 1 == position) {
				ivNext.setVisibility(View.GONE);
			} else {
				ivNext.setVisibility(View.VISIBLE);
				mPager.setCurrentItem(position + 1);
			}
		}
	};
	OnClickListener OnClickListenerFavorite = new OnClickListener() {

		@Override
		public void onClick(View v) {
			toggleFavorite();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager);
		ivPrivious = findViewById(R.id.ivPrivious);
		ivNext = findViewById(R.id.ivNext);
		ivHome = findViewById(R.id.ivHome);
		ivPrivious.setOnClickListener(OnClickListenerPrivious);
		ivNext.setOnClickListener(OnClickListenerNext);
		ivHome.setOnClickListener(OnClickListenerHome);
		Log.e("callhide", "screen slide");
		Intent i = getIntent();
		title = i.getStringExtra("title");
		tableName = i.getStringExtra("tableName");

		toolbar = findViewById(R.id.toolbar);
		message = new ArrayList<String>();

		toolbar.inflateMenu(R.menu.menu_main);

		ivHand = findViewById(R.id.ivhand);
		llhand = findViewById(R.id.llhint);

		// The hint overlay with the animated hand stays until the user taps it once. That tap
		// stores the flag, so isHint() is true on later launches and the overlay starts hidden.
		if (PreferenceManager.isHint()) {
			llhand.setVisibility(View.GONE);
		} else {

			animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation);
			ivHand.setAnimation(animation);
		}
		llhand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				llhand.setVisibility(View.GONE);
				PreferenceManager.setHint(true);
			}
		});

		AdView mAdView = findViewById(R.id.adView);

		// Utils.initAds gets the banner view and returns the interstitial that every
		// showInterstitialAd call in this class uses.
		mInterstitialAd = Utils.initAds(this, mAdView);

		Log.e("callhide1", "screen slide");
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.showInterstitialAd(ScreenSlidePagerActivity.this, mInterstitialAd);
				finish();
			}
		});

		tvTitle = findViewById(R.id.tvTitle);
		mPager = findViewById(R.id.pager);
		Typeface tf = Typeface.createFromAsset(getAssets(), "blenda.otf");
		tvTitle.setTypeface(tf);
		tvTitle.setText(title);
		// loadMessages reads the table that is named here.
		mPagerAdapter = new ScreenSlidePagerAdapter(this, getSupportFragmentManager(), tableName);

		mPager.setAdapter(mPagerAdapter);
		mPager.setPageTransformer(true, new ZoomOutPageTransformer());

		// getMessages returns the adapter's own list object, so this field and the pages read the
		// same strings.
		message = mPagerAdapter.getMessages();
		size = mPagerAdapter.getSize();
		// position is still 0 here, so Previous starts hidden. Next keeps the visibility the
		// layout gives it.
		if (position == 0) {
			ivPrivious.setVisibility(View.GONE);
		} else {
			ivPrivious.setVisibility(View.VISIBLE);
		}

		mPager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				Log.e("Success", "" + position);
				// The parameter hides the field, so the field is assigned through the outer
				// instance.
				ScreenSlidePagerActivity.this.position = position;
				if (position == 0) {
					ivPrivious.setVisibility(View.GONE);
				} else {
					ivPrivious.setVisibility(View.VISIBLE);
				}
				if ((size - 1) == position) {
					ivNext.setVisibility(View.GONE);
				} else {
					ivNext.setVisibility(View.VISIBLE);
				}
				setFavorite();

				// An interstitial is tried on every fifth index: pages 0, 5, 10 and so on.
				if (position % 5 == 0) {
					Utils.showInterstitialAd(ScreenSlidePagerActivity.this, mInterstitialAd);
				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so an interstitial is tried both on first
		// display and on each return to this screen.
		Utils.showInterstitialAd(ScreenSlidePagerActivity.this, mInterstitialAd);
	}

	/**
	 * Adds the current message through insertStatus and switches the first menu item to the filled
	 * icon. toggleFavorite calls it when no favorite row matched.
	 */
	public void insertFavorite() {
		db = new MyDatabase(this);
		db.insertStatus(message.get(position).toString());
		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorited));

	}

	public void deleteFavorite() {
		MyDatabase db = new MyDatabase(this);
		db.delete(message.get(position).toString());
		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite));

	}

	/**
	 * Scans each favorite row for a message equal to the current one. A match sets the filled
	 * icon, closes the cursor and database, and returns early. No match, or an empty message list
	 * (which skips the scan), leads to the outline icon.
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
			} while (cur.moveToNext());

		}
		cur.close();
		db.close();

		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_favorite));

	}

	/**
	 * isDelete starts true, meaning "not found, so insert". Each matching row calls deleteFavorite
	 * and clears the flag, and the scan still runs to the last row. Example: if the message is
	 * stored, it is deleted and the icon becomes the outline; if not, it is inserted after the
	 * cursor closes.
	 */
	public void toggleFavorite() {
		boolean isDelete = true;
		db = new MyDatabase(this);
		db.open();
		Cursor cur = db.getData("favorite");
		if (cur != null && cur.getCount() > 0) {

			cur.moveToFirst();
			do {
				String msg = cur.getString(cur.getColumnIndex("message"));
				if (msg.equals(message.get(position).toString())) {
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
	 * Loads the banner and shows it only when Utils reports a connection. It then builds an
	 * interstitial and loads a fresh one each time one is closed, so another is ready.
	 */
	public void initAdMob() {

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);

		if (Utils.isInternetConnected(ScreenSlidePagerActivity.this)) {
			mAdView.setVisibility(View.VISIBLE);
		} else {
			mAdView.setVisibility(View.GONE);
		}
		mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		Utils.showInterstitialAd(ScreenSlidePagerActivity.this, mInterstitialAd);
		finish();

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_main, menu);
		// The menu is kept so the favorite methods can change the icon of its first item;
		// setFavorite then sets that icon for the page currently shown.
		this.menu = menu;
		setFavorite();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// With no messages there is no current one to favorite, share or copy.
		if (message.isEmpty()) {
			return true;
		}
		switch (item.getItemId()) {

			case R.id.favorite:
				toggleFavorite();

				break;
			case R.id.share:
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The shared text is the current message followed by a line holding the app's
				// store page address.
				String shareBody = message.get(position).toString() + " \n https://play.google.com/store/apps/details?id=com.valdedor.awesome.status";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
				break;
			case R.id.copy:
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// Puts the current message on the clipboard as plain text under the label "simple
				// text".
				ClipData clip = ClipData.newPlainText("simple text", message.get(position).toString());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(this, "Status Copied", Toast.LENGTH_SHORT).show();
				break;
		}

		return true;
	}

	/**
	 * Pager adapter that shows one {@link ScreenSlidePageFragment} per status
	 * message read from the given table, newest first.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Filled once in the constructor and then reversed, so index 0 holds the last row the
		 * cursor returned. Example: rows A, B, C give C, B, A.
		 */
		ArrayList<String> messages = new ArrayList<String>();
		/**
		 * status counts getItem calls after the first one, and isFirst turns true on that first
		 * call.
		 */
		int status = 0;
		boolean isFirst = false;
		FragmentActivity context;
		String tableName;
		MyDatabase db;

		public ScreenSlidePagerAdapter(FragmentActivity context, FragmentManager fm, String tableName) {
			super(fm);
			this.context = context;
			this.tableName = tableName;
			loadMessages();
		}

		/**
		 * Appends the "message" column of every row in tableName to messages without clearing it
		 * first, then reverses the whole list. An empty table leaves the list empty, and getCount
		 * then gives no pages.
		 */
		public void loadMessages() {

			db = new MyDatabase(context);

			db.open();
			Cursor cur = db.getData(tableName);
			if (cur != null && cur.getCount() > 0) {

				cur.moveToFirst();
				do {
					String message = cur.getString(cur.getColumnIndex("message"));
					messages.add(message);

				} while (cur.moveToNext());
			}
			cur.close();
			db.close();
			Collections.reverse(messages);
		}

		public int getSize() {
			return messages.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Runs loadMessages on a background thread; its other callbacks only log or do nothing.
		 */
		class GetTableData extends AsyncTask<Void, Integer, String> {

			@Override
			protected void onPreExecute() {
				// UI Thread work here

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

		/**
		 * Builds a new fragment carrying the message under the key "msg".
		 * FragmentStatePagerAdapter calls this each time it needs a page's fragment, including
		 * again for a position whose fragment it destroyed earlier.
		 */
		@Override
		public Fragment getItem(int position) {

			ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
			final Bundle args = new Bundle();
			args.putString("msg", messages.get(position).toString());
			Log.e("position ", String.valueOf(position));
			if (isFirst) {
				status++;
			}
			isFirst = true;
			fragment.setArguments(args);
			return fragment;
		}

		public ArrayList<String> getMessages() {
			return messages;
		}

		/**
		 * Matches the list size, so pager pages map one-to-one to list indices.
		 */
		@Override
		public int getCount() {
			return messages.size();
		}
	}



}
