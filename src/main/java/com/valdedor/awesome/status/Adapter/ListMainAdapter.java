/*
 * Shows a caller-supplied array of labels as rows of list_main, one row per string, drawn in the
 * blenda.otf font. Each getView call inflates a fresh row and loads the typeface again, and the
 * recycled view is not used.
 */
package com.valdedor.awesome.status.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedor.awesome.status.R;

public class ListMainAdapter extends BaseAdapter {
    int[] MENU_IMG;
    String[] MENU_NAME;

    Context mContext;
    private LayoutInflater mInflater;

    /**
     * The array is kept by reference, so changes to it appear once the list redraws. A null array
     * makes getCount throw NullPointerException.
     */
    public ListMainAdapter(Context context,String[] menu_name)
    {
        mInflater = LayoutInflater.from(context);
        MENU_NAME=menu_name;
        mContext = context;
    }


    @Override
    public int getCount() {
        return MENU_NAME.length;
    }

    @Override
    public Object getItem(int i) {

        // The label string itself is the item object.
        return MENU_NAME[i];
    }

    @Override
    public long getItemId(int i) {

        // An item's position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = mInflater.inflate(R.layout.list_main, viewGroup, false);
        TextView tvMenuItem = rowView.findViewById(R.id.tvName);
        ImageView ivIcon = rowView.findViewById(R.id.ivIcon);
        tvMenuItem.setText(MENU_NAME[i]);

                Typeface face = Typeface.createFromAsset(mContext.getAssets(), "blenda.otf");
        tvMenuItem.setTypeface(face);

        return rowView;
    }
}
