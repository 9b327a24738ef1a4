/*
 * Shows every file in the "Awesome images status" folder of external storage as a grid through
 * SaveImageAdapter, passing absolute paths. The toolbar's navigation button closes the screen. The
 * folder is read once in onCreate, so an image saved while this screen stays open appears only
 * after the activity is created again.
 */
package com.valdedor.awesome.status.WhastAppStatus;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.valdedor.awesome.status.Adapter.SaveImageAdapter;
import com.valdedor.awesome.status.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the images saved by ImageStatusActivity.DownloadFromUrl in "Awesome images status".
 */
public class SaveImageActivity extends AppCompatActivity {
    Toolbar toolbar;
    GridView gvSaveImage;
    SaveImageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before;
        // swapping these two steps would make this line throw.
        getSupportActionBar().setTitle("Save Images");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each entry of the folder is added, files and subfolders alike, in the order listFiles
        // returns them, which is not sorted.
        ArrayList<String> imagePath = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), "Awesome images status").listFiles();
        // listFiles gives null while nothing has been saved and the folder does not exist.
        if (files != null) {
            for (File file : files) {
                imagePath.add(file.getAbsolutePath());
            }
        }
        gvSaveImage = findViewById(R.id.gvSaveImage);
        // The adapter may receive an empty list, which leaves the grid empty.
        adapter = new SaveImageAdapter(this, imagePath);
        gvSaveImage.setAdapter(adapter);
    }
}
