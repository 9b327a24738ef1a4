/*
 * Backs a navigation drawer list with eleven fixed labels, each drawn in drawer_list_item with the
 * blenda.otf font. getItemId returns the position, so reordering MENU_NAME changes the id each
 * label reports.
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

public class MenuSimpleAdapter extends BaseAdapter {


    /**
     * From "English" onward these match the dashboard labels in the same order, preceded by two
     * entries that appear only in the drawer.
     */
    String[] MENU_NAME = {
            "Dashboard",
            "New Status",
            "English",
            "Hindi",
            "Gujarati",
            "Bollywood",
            "Girls & Boys",
            "Festival",
            "Wishes Status",
            "My Favorite",
            "Save Images"
    };
    private LayoutInflater mInflater;
    Context context;
    public MenuSimpleAdapter(Context context)
    {
        mInflater = LayoutInflater.from(context);
        this.context=context;
    }


    @Override
    public int getCount() {
        return MENU_NAME.length;
    }

    @Override
    public Object getItem(int i) {

        return MENU_NAME[i];
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored; every call inflates a new row and reloads the typeface.
        View rowView = mInflater.inflate(R.layout.drawer_list_item, viewGroup, false);
        TextView tvMenuItem = rowView.findViewById(R.id.rowText);
        ImageView ivIcon = rowView.findViewById(R.id.rowIcon);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "blenda.otf");
        tvMenuItem.setTypeface(font);
        tvMenuItem.setText(MENU_NAME[i]);


        return rowView;
    }
}
