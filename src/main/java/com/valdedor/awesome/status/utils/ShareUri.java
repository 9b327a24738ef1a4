package com.valdedor.awesome.status.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUri {
    /**
     * Shares the image at the given Uri through the chooser.
     */
    public static void shareUri(Activity activity, Uri uri) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
