/*
 * Uses the same row layout as ListMainAdapter for a caller-supplied label array, but draws it in
 * the shruti.ttf font. The font is loaded once in the constructor and shared by every row, while a
 * new row is still inflated on each getView call.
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

public class ListMainGujaratiAdapter extends BaseAdapter {
 int[] MENU_IMG;
    String[] MENU_NAME ;

    private LayoutInflater mInflater;
    Typeface face;
    public ListMainGujaratiAdapter(Context context,String[] menu_name)
    {
        mInflater = LayoutInflater.from(context);
         MENU_NAME=menu_name;
        // Loading the font here means one asset read per adapter instead of one per row. If the
        // asset is missing, construction fails rather than binding.
        face = Typeface.createFromAsset(context.getAssets(), "shruti.ttf");


    }


    @Override
    public int getCount() {
        return MENU_NAME.length;
    }

    @Override
    public Object getItem(int i) {

        // The label string itself is the item object, and its position is its id.
        return MENU_NAME[i];
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = mInflater.inflate(R.layout.list_main, viewGroup, false);
        TextView tvMenuItem = rowView.findViewById(R.id.tvName);
        ImageView ivIcon = rowView.findViewById(R.id.ivIcon);
        tvMenuItem.setText(MENU_NAME[i]);
        tvMenuItem.setTypeface(face);


        return rowView;
    }

}
