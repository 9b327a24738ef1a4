/*
 * Lists saved image files from a list of paths, showing each file in list_item_save_image with a
 * share button. Rows are inflated fresh on every getView. Sharing passes ShareUri.shareUri a file
 * URI built from the same path the image was loaded from.
 */
package com.valdedor.awesome.status.Adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.utils.Debug;
import com.valdedor.awesome.status.utils.ShareUri;

import java.io.File;
import java.util.List;

public class SaveImageAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference and is the data source; a path's position is its id.
     */
    List<String> imagePath;
    private LayoutInflater mInflater;
    Activity mContext;
    public SaveImageAdapter(Activity context,List<String>  imagePath)
    {
        mContext=context;
        mInflater = LayoutInflater.from(context);
        this.imagePath=imagePath;
    }

    @Override
    public int getCount() {
        return imagePath.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = mInflater.inflate(R.layout.list_item_save_image, parent, false);
        ImageView ivSaveImage = rowView.findViewById(R.id.ivSaveImage);
        ImageView ivShare = rowView.findViewById(R.id.ivShare);
        // setImageURI reads and decodes the file on the UI thread, so large files slow row
        // creation.
        ivSaveImage.setImageURI(Uri.fromFile(new File(imagePath.get(position))));
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.e("file path",imagePath.get(position));
                try {
                    ShareUri.shareUri(mContext,Uri.parse("file:///"+ imagePath.get(position)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return rowView;
    }
}
