/*
 * Builds one pager page from its fragment arguments. "msg" always goes into tvMessage. tvTitle and
 * ivImage become visible only when "title" or "image" is present; otherwise they keep the
 * visibility the layout gives them. The image is fetched through the Universal Image Loader
 * singleton, which loads it after this method returns.
 */
package com.valdedor.awesome.status.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valdedor.awesome.status.R;

/**
 * One pager page showing the "msg" argument, and the "title" and "image" arguments when they are
 * given.
 */
public class ScreenSlidePageFragment extends Fragment {

    TextView tvMessage, tvTitle;
    ImageView ivImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);

        tvMessage = rootView.findViewById(R.id.tvMessage);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        ivImage = rootView.findViewById(R.id.ivImage);
        // Requires arguments: a fragment created without a Bundle throws a NullPointerException on
        // this line.
        tvMessage.setText(getArguments().getString("msg"));

        String title = getArguments().getString("title");
        // A missing title leaves tvTitle as the layout sets it, which PushNotificationTest expects
        // to be GONE.
        if (title != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        String image = getArguments().getString("image");
        if (image != null) {
            // Does nothing when the loader was set up already, as by ImageStatusAdapter.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
            ImageLoader.getInstance().displayImage(image, ivImage);
            ivImage.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
