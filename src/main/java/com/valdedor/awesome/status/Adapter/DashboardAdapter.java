/*
 * Supplies a list or grid with ten fixed dashboard tiles. Each tile pairs a label from NAME with a
 * color resource from IMAGE at the same position, and the color paints the tile's icon background.
 * getView recycles rows through a ViewHolder stored as the view's tag, so findViewById runs only
 * when a row is first inflated.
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

public class DashboardAdapter extends BaseAdapter {
    Context context;

    /**
     * NAME and IMAGE are parallel arrays read at the same index. getCount follows NAME, so IMAGE
     * must be at least as long or getView throws ArrayIndexOutOfBoundsException.
     */
    String[] NAME = { "Image Status","English","Hindi","Gujarati", "Bollywood", "Girls & Boys", "Festival", "Wishes Status", "My Favorite","Save Images" };
    int[] IMAGE = { R.color.m_green, R.color.m_purple, R.color.m_red,R.color.m_teal, R.color.m_indigo,R.color.m_blue_gray,R.color.m_pink,R.color.m_deepe_purple,R.color.m_purple, R.color.bg_main};
    private LayoutInflater mInflater;

    public DashboardAdapter(Context context)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {

            return NAME.length;

    }

    public Object getItem(int position) {

        return NAME[position];
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent){

        ViewHolder holder;

        if (convertView == null) {
            // Create a new view into the list.
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_dashboard, parent, false);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.ivProfile = convertView.findViewById(R.id.ivProfile);


            convertView.setTag(holder);
        } else{ holder = (ViewHolder) convertView.getTag(); }


        // The typeface is rebuilt from the asset on every bind, recycled rows included.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "blenda.otf");

        holder.tvName.setTypeface(font);

        holder.tvName.setText(NAME[position]);

        // The color resource becomes the icon's background; no image source is set on the view.
        holder.ivProfile.setBackgroundResource(IMAGE[position]);
        return convertView;
    }

    public class ViewHolder
    {
         TextView tvName;
        ImageView ivProfile;

    }
}
