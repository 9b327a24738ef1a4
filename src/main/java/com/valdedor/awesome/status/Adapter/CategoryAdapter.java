/*
 * Supplies rows for a list or grid from the category list that the constructor takes once from
 * Utils.getCategoryList. The adapter never reloads that list, so the count and rows are whatever
 * that list holds when each method runs. getView fills a list_item_dashboard row with the picture
 * and name of the Category at that position.
 */
package com.valdedor.awesome.status.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.model.Category;
import com.valdedor.awesome.status.utils.Utils;

import java.util.ArrayList;

/**
 * Image status categories from Utils.getCategoryList: one row per category with its picture and
 * name.
 */
public class CategoryAdapter extends BaseAdapter {
    ArrayList<Category> categories;
    private LayoutInflater mInflater;

    public CategoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        categories = Utils.getCategoryList();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Category getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id keeps pointing at the same category only while
        // the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a new row. attachToRoot is false, so
        // parent only supplies layout params and the list attaches the row itself.
        View rowView = mInflater.inflate(R.layout.list_item_dashboard, parent, false);
        ImageView ivProfile = rowView.findViewById(R.id.ivProfile);
        TextView tvName = rowView.findViewById(R.id.tvName);
        ivProfile.setImageResource(categories.get(position).categoryImage);
        tvName.setText(categories.get(position).categoryName);
        return rowView;
    }
}
