package com.valdedor.awesome.status.WhastAppStatus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdedor.awesome.status.R;

/**
 * Shows one image status full screen, loaded from the "Url" extra with the loader that
 * ImageStatusAdapter set up.
 */
public class ImageDetail extends AppCompatActivity {
    ImageView ivImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ivImage = findViewById(R.id.ivImage);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("Url"), ivImage);
        // ImageStatusActivity shows its interstitial when this screen closes with RESULT_OK.
        setResult(RESULT_OK);
    }
}
