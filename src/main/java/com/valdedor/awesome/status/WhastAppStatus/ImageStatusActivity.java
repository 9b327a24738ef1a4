/*
 * Loads the image statuses for one category from a server and lets each one be downloaded and
 * optionally shared. onCreate sets up the toolbar and the one-column list, then posts the category
 * to URLs.GET_IMAGE. The JSON reply is parsed with Gson, reversed and added to the adapter.
 * shareGIF stores the URL, file name and share flag in fields, gets storage permission, then runs
 * DownloadGIFImage. Its background step, DownloadFromUrl, writes the file and sets imagePath,
 * which onPostExecute reads. Interstitial ads are shown on every resume, on any RESULT_OK and
 * after each download.
 */
package com.valdedor.awesome.status.WhastAppStatus;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdedor.awesome.status.Adapter.ImageStatusAdapter;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.model.ImageStatusInfo;
import com.valdedor.awesome.status.utils.AlertMessages;
import com.valdedor.awesome.status.utils.Constants;
import com.valdedor.awesome.status.utils.Debug;
import com.valdedor.awesome.status.utils.ShareUri;
import com.valdedor.awesome.status.utils.URLs;
import com.valdedor.awesome.status.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

import org.json.JSONObject;

public class ImageStatusActivity extends AppCompatActivity {

    String category;
    Toolbar toolbar;
    ProgressDialog progress;
    public ListView lvTags;
    ImageStatusAdapter statusAdapter;
    AlertMessages messages;
    public RecyclerView rvTags;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_status);

        // The category extra serves both as the toolbar title and as the only POST parameter, so
        // the list shows only what the server returns for that exact string.
        category = getIntent().getStringExtra("category");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        messages = new AlertMessages(this);

        rvTags = findViewById(R.id.rcTags);
        lvTags = findViewById(R.id.lvTags);
        // A span count of 1 makes the grid lay out as a single column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rvTags.setLayoutManager(manager);

        statusAdapter = new ImageStatusAdapter(ImageStatusActivity.this, ImageStatusActivity.this);
        rvTags.setAdapter(statusAdapter);

        mInterstitialAd = Utils.initAds(this,null);

        getImageStatus();
    }

    /**
     * Without a connection, only an error message is shown and no request is sent. Otherwise the
     * progress dialog stays up until the response handler finishes.
     */
    public void getImageStatus() {
        if (Utils.isInternetConnected(ImageStatusActivity.this)) {
            progress.show();
            RequestParams params = new RequestParams();
            params.put("category", category);

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(Constants.TIMEOUT);
            client.post(URLs.GET_IMAGE, params, new GetImageStatusResponseHandler());
            Debug.e("image", params.toString() + "-");

        } else {
            messages.showErrornInConnection();
        }
    }

    public class GetImageStatusResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            progress.dismiss();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            progress.dismiss();

            try {
                String content = response.toString();
                Debug.e("Image resp", content + "--");


                Gson gson = new Gson();
                Type type = new TypeToken<ImageStatusInfo>() {
                }.getType();
                // Gson maps the whole response onto ImageStatusInfo, whose imageStatuses list
                // feeds the adapter.
                ImageStatusInfo imageStatusInfo = gson.fromJson(content, type);
                Debug.e("Image", imageStatusInfo.imageStatuses.size() + " - ");
                // Reversing puts the last item of the response first. For example, a reply listing
                // a, b, c is shown as c, b, a.
                Collections.reverse(imageStatusInfo.imageStatuses);
                statusAdapter.addAll(imageStatusInfo.imageStatuses);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts, so every activity started from here that returns RESULT_OK
        // triggers an ad.
        if (RESULT_OK == resultCode) {
            Utils.showInterstitialAd(ImageStatusActivity.this, mInterstitialAd);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate.
        Utils.showInterstitialAd(ImageStatusActivity.this, mInterstitialAd);
    }

    String url, fileName;
    ProgressDialog pd;
    boolean isShare;

    /**
     * The arguments are kept in fields because the download task takes no parameters and reads
     * them from there. Without write permission, a request with code 225 is made, and the download
     * starts later in onRequestPermissionsResult.
     */
    public void shareGIF(String imgUrl, boolean isShare, String fileName) {
        Debug.e("call", "shareGIF");
        url = imgUrl;
        this.isShare = isShare;
        this.fileName = fileName;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 225);
        } else {

            DownloadGIFImage downloadGIFImage = new DownloadGIFImage();
            downloadGIFImage.execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked, and only the first result decides. If permission is
        // denied, nothing runs and the stored fields stay as they were.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DownloadGIFImage downloadGIFImage = new DownloadGIFImage();
            downloadGIFImage.execute();
        }
    }

    /**
     * Downloads the image at {@code url} and shares it when requested.
     */
    public class DownloadGIFImage extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A new dialog is created for each run and kept in the pd field, which onPostExecute
            // dismisses.
            pd = new ProgressDialog(ImageStatusActivity.this);
            pd.setMessage("Preparing image...");
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // The params array is ignored, and the download reads url and fileName from the
            // activity's fields.
            DownloadFromUrl();

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();

            // If the download failed, imagePath is null: the failure is shown and nothing is shared.
            Toast.makeText(ImageStatusActivity.this, imagePath != null ? imagePath : "Image could not be downloaded", Toast.LENGTH_SHORT).show();
            if (isShare) {
                // The flag is cleared so a later plain download does not share again.
                isShare = false;
                if (imagePath != null) {
                    ShareUri.shareUri(ImageStatusActivity.this, Uri.parse("file:///" + imagePath));
                }
            }
            // An ad is shown after every download, whether it succeeded or not.
            Utils.showInterstitialAd(ImageStatusActivity.this, mInterstitialAd);
            Log.e("async", "task completed" + imagePath);
        }
    }

    String imagePath;
    URL linkUrl;
    File file;

    /**
     * Saves the image at url into the "Awesome images status" folder in external storage. The file
     * name is built from fileName, so a fileName of "12" gives "Awesome 12 images.png". It runs on
     * the background thread and reports its outcome only through imagePath.
     */
    public void DownloadFromUrl() {

        try {

            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/Awesome images status");
            if (!myDir.exists()) {
                myDir.mkdir();
            }

            linkUrl = new URL(url);
            file = new File("Awesome " + fileName + " images.png");
            File target = new File(myDir, file.getPath());
            // The canonical check rejects names that resolve outside the folder. For example, a
            // fileName of "x/../../y" would point above myDir, and the IOException lands in the
            // catch below.
            if (!target.getCanonicalPath().startsWith(myDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }

            /* Open a connection to that URL. */
            URLConnection URLcon = linkUrl.openConnection();

            /* Define InputStreams to read from the URLConnection. */
            InputStream is = URLcon.getInputStream();
            // The URL is only opened after the name check passes.
            BufferedInputStream bis = new BufferedInputStream(is);

            /* Read bytes to the buffer until there is nothing more to read (-1). */
            ByteArrayOutputStream baf = new ByteArrayOutputStream(50);
            // The whole image is read one byte at a time into memory before anything is written.
            // The buffer starts at 50 bytes and grows as needed.
            int current;
            try {
                while ((current = bis.read()) != -1) {
                    baf.write(current);
                }
            } finally {
                // The finally block closes the input stream even if a read throws partway through.
                bis.close();
            }

            // This path names the same file as target, since file holds only the relative name.
            FileOutputStream fos = new FileOutputStream(myDir.getAbsolutePath() + "/" + file);
            try {
                fos.write(baf.toByteArray());
            } finally {
                fos.close();
            }

            // imagePath is set only after the bytes have been written and the stream closed.
            imagePath = myDir.getAbsolutePath() + "/" + file;

            // The scan broadcast asks the media scanner to index the new file so it appears in
            // gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(imagePath))));

            Log.d("image.......", "completed");

        } catch (IOException e) {
            // A failed download clears the previous path, so onPostExecute reports it.
            imagePath = null;
            Log.d("ERROR.......", "" + e);
            e.printStackTrace();
        }
    }
}
