/*
 * Displays one message, passed in the "msg" argument, in a TextView set to the shruti.ttf font
 * from the app's assets, and returns the same text through getStatus.
 */
package com.valdedor.awesome.status.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdedor.awesome.status.R;

public class ScreenSlideGujPageFragment extends Fragment {

    TextView tvMessage;
    String message;
    boolean isGujarati;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);

        tvMessage = rootView.findViewById(R.id.tvMessage);
        // Arguments must be set before the view is created, and getStatus returns null until this
        // line has run.
        message = getArguments().getString("msg");
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "shruti.ttf");
        tvMessage.setTypeface(face);
        tvMessage.setText(message);

        return rootView;
    }

    public String getStatus() {
        return message;
    }
}
