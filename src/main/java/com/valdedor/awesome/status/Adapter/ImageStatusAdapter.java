/*
 * Feeds a RecyclerView with image statuses interleaved with ad rows. addAll replaces the list and
 * inserts placeholder ImageStatus entries flagged isAds. getItemViewType maps each entry to type 1
 * (image) or type 2 (ad), and onCreateViewHolder and onBindViewHolder branch on the same values.
 * Image rows load their picture through the process-wide Universal Image Loader singleton, which
 * is set up in the constructor, and route clicks either to ImageDetail or to the owning
 * ImageStatusActivity's shareGIF. Ad rows carry a NativeExpressAdView that starts loading when its
 * holder is created.
 */
package com.valdedor.awesome.status.Adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.valdedor.awesome.status.R;
import com.valdedor.awesome.status.WhastAppStatus.ImageDetail;
import com.valdedor.awesome.status.WhastAppStatus.ImageStatusActivity;
import com.valdedor.awesome.status.model.ImageStatus;
import com.valdedor.awesome.status.utils.Debug;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ImageStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<ImageStatus> items = new ArrayList<ImageStatus>();
    ImageLoader imageLoader;
    DisplayImageOptions defaultOptions;
    ImageStatusActivity statusActivity;
    FragmentActivity context;
    /**
     * Width and height are in density-independent pixels, as AdSize takes them, and only initAds
     * uses them.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 250;
    private static final int NATIVE_EXPRESS_AD_WIDTH = 320;
    private static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public ImageStatusAdapter(FragmentActivity context, ImageStatusActivity statusActivity) {
        this.statusActivity = statusActivity;
        this.context = context;
        initImageLoader();
        // This is built after initImageLoader has run. It differs from the loader's defaults by
        // showing ic_photo while loading and for an empty URI.
        defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_photo)
                .showImageForEmptyUri(R.drawable.ic_photo)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any viewType other than 1 or 2, but getItemViewType produces only
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Debug.e("viewType", viewType + " - ");
switch (viewType)
{
    case 1:
        View v = inflater.inflate(R.layout.list_item_gif_loading, parent, false);
        viewHolder = new ViewHolder(v);
        break;
    case 2:
        v = inflater.inflate(R.layout.list_item_admob, parent, false);
        viewHolder = new ViewHolderAdMob(v);
        break;
}
        return viewHolder;
    }

    /**
     * Returns the backing list itself, ad placeholders included. Edits made through it reach the
     * RecyclerView only after a notify call.
     */
    public ArrayList<ImageStatus> getAll() {
        return items;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        Debug.e("getItemViewType", viewHolder.getItemViewType() + " - ");
        // Ad placeholders are created with no url or name, so only non-ad entries take the image
        // branch.
        if(!(items.get(position).isAds)) {
            final  ImageStatus item = items.get(position);
            ViewHolder holder = (ViewHolder) viewHolder;
            // Clears the picture a recycled row still shows until the async load finishes.
            // displayImage here uses the loader defaults from initImageLoader, which set no
            // loading image.
            holder.ivGifImage.setImageResource(R.drawable.ic_photo);

            imageLoader.displayImage(item.url, holder.ivGifImage);
            holder.ivGifImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ImageDetail.class);
                    i.putExtra("Url", item.url);
                    // Request code 10 delivers the result to the hosting FragmentActivity, not to
                    // this adapter.
                    context.startActivityForResult(i, 10);
                }
            });

            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons call shareGIF; the second argument is false for the download
                    // button and true for the share button.
                    statusActivity.shareGIF(item.url, false, item.name);

                }
            });
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    statusActivity.shareGIF(item.url, true, item.name);
                }
            });
        }
        else
        {
            ViewHolderAdMob holder = (ViewHolderAdMob)viewHolder;

            // The holder's root view doubles as the container the ad view is placed in.
            ViewGroup adCardView = (ViewGroup) holder.itemView;

            // addView throws IllegalStateException for a view that still has a parent. So the card
            // is emptied and the ad view is detached from any other parent before it is added
            // back.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }

            if (holder.mAdView.getParent() != null) {
                ((ViewGroup) holder.mAdView.getParent()).removeView(holder.mAdView);
            }


            adCardView.addView(holder.mAdView);
        }
    }

    /**
     * Each instance builds and loads its own ad once, in the constructor; binding only reattaches
     * that view.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder  {

        NativeExpressAdView mAdView;
        public ViewHolderAdMob(View v) {
            super(v);
            mAdView = v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();


            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A load failure is only logged with its error code, and the ad row stays in
                    // the list.
                    Log.e("ads", "onAdFailedToLoad" + errorCode);

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
            mAdView.loadAd(adRequest);


        }
    }
    @Override
    public int getItemViewType(int position) {
        // The values 1 and 2 must stay in step with the cases in onCreateViewHolder.
        return !items.get(position).isAds ? 1 : 2;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {

        return items.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGifImage,ivShare,ivDownload;

        public ViewHolder(View v) {
            super(v);
            ivGifImage=v.findViewById(R.id.ivGifImage);
            ivShare=v.findViewById(R.id.ivShare);
            ivDownload=v.findViewById(R.id.ivDownload);

        }
    }
    /**
     * Configures and loads an ad view supplied by the caller. Posting to rvTags runs the work on
     * the UI thread after the current message has been handled.
     */
    public void initAds(final NativeExpressAdView adView)
    {
        statusActivity.rvTags.post(new Runnable() {
            @Override
            public void run() {

                // Gives a 320 by 250 dp ad.
                AdSize adSize = new AdSize(NATIVE_EXPRESS_AD_WIDTH, NATIVE_EXPRESS_AD_HEIGHT);

                adView.setAdSize(adSize);
                adView.setAdUnitId(AD_UNIT_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("Ads onAdLoaded", "Call");

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("Ads onAdFailedToLoad", "Call" + " " + errorCode);
                    }
                });

            }
        });
    }
    public void addAll(List<ImageStatus>  item)
    {
        // A null list leaves the current items in place, but notifyDataSetChanged still runs.
        if (item != null) {

            items.clear();
            items.addAll(item);
            // Insert an ad placeholder before every 7th position
            for(int i=0;i<items.size();i++)
            {
                Debug.e("adds",""+(items.size()%7==0)+" - ");

                if(i%7==0&&i!=0) {

                    final ImageStatus result = new ImageStatus();
                    result.isAds=true;

                    items.add(i, result);

                }

                    }
            }
        Debug.e("call", "addall");
        notifyDataSetChanged();
    }

    /**
     * index must lie between 0 and the current size, counting ad placeholders, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void add(ImageStatus item,int index) {
        items.add(index, item);
        notifyItemInserted(index);
    }

    public void remove(ImageStatus item)
    {
        // An item not in the list gives -1, and remove(-1) then throws IndexOutOfBoundsException.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);

    }
    /**
     * Runs from the constructor, before defaultOptions is assigned. It configures the shared
     * ImageLoader singleton with a weak-reference memory cache and makes these options the
     * defaults for any displayImage call made without its own options.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(defaultOptions).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }

}
