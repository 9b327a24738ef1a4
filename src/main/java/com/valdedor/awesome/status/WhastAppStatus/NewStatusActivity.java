/*
 * Lists status categories from CategoryAdapter and opens ImageStatusActivity for the tapped one,
 * passing its categoryName as the "category" extra. Going back, by the toolbar arrow or the device
 * key, shows the interstitial, starts a fresh NavigationDrawer and finishes this screen. A new
 * NavigationDrawer is needed because that activity finished itself when it opened this one.
 */
package com.valdedor.awesome.status.WhastAppStatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.awesome.status.Adapter.CategoryAdapter;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.utils.Utils;

public class NewStatusActivity extends AppCompatActivity{
    Toolbar toolbar;
    CategoryAdapter adapter;
    ListView lvlistNewMessage;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_status);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow is routed to onBackPressed so both ways of leaving run the same ad-and-restart
        // code.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter = new CategoryAdapter(this);
        lvlistNewMessage = findViewById(R.id.lvlistNewMessage);

        lvlistNewMessage.setAdapter(adapter);
        lvlistNewMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(NewStatusActivity.this,ImageStatusActivity.class);
                // The list has no header view, so position indexes the adapter directly.
                i.putExtra("category",adapter.getItem(position).categoryName);
                startActivity(i);

            }
        });

        AdView mAdView = findViewById(R.id.adView);
        mInterstitialAd = Utils.initAds(this,mAdView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The interstitial is offered on every resume, including the return from
        // ImageStatusActivity.
        Utils.showInterstitialAd(this,mInterstitialAd);
    }

    @Override
    public void onBackPressed() {
        Utils.showInterstitialAd(this,mInterstitialAd);
        Intent i = new Intent(this,NavigationDrawer.class);
        startActivity(i);
        finish();
    }
}
