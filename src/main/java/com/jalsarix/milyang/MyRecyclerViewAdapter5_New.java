/*
 * Binds a list of FeedItem rows into a RecyclerView. Each row shows a thumbnail, an action image
 * and left, centre and right HTML text. The thumbnail string picks a bundled drawable for known
 * keywords, hides the image for "no", and otherwise loads a jpg from an app folder on external
 * storage named by GetNewJoobo.mostRecentDate. The view holder sets the centre text's width from
 * the screen width read in the constructor. onBindViewHolder may then narrow it for an empty
 * centre title, or widen it to full width and hide the side texts when both side titles are empty.
 */
package com.jalsarix.milyang;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyRecyclerViewAdapter5_New extends RecyclerView.Adapter<MyRecyclerViewAdapter5_New.CustomViewHolder> {

    /**
     * Held as given, not copied. getItemCount treats null as zero rows, so onBindViewHolder is
     * never asked to index a null list.
     */
    private List<FeedItem> feedItemList;

    private Context mContext;

    /**
     * Read once, before any view holder exists. The inner view holder reads it for all three of
     * its centre-text widths, so holders must be created through an adapter instance.
     */
    int width;
    public MyRecyclerViewAdapter5_New(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
        // The screen width in pixels, which setCenterOnly applies as the centre text's width.
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position. onBindViewHolder never restores widths or visibility, and this
     * keeps what one position set from carrying over to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.recyclerview_row5_new, null);

        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // i runs from 0 to getItemCount() - 1, so a non-empty list is assumed here.
        final FeedItem feedItem = feedItemList.get(i);

        //Render image using Picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            // The keywords are checked one by one in order. "staff" and "worship" get their own
            // drawables, and every other listed keyword shows book_placeholder.
            if (feedItem.getThumbnail().equals("sermon")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("quiz")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("video")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("map")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("time")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("staff")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.staff_placeholder)
                        .error(R.drawable.staff_placeholder)
                        .placeholder(R.drawable.staff_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("prayer")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("word")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("jesus")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("worship")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.worship_placeholder)
                        .error(R.drawable.worship_placeholder)
                        .placeholder(R.drawable.worship_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("no")) {
                // GONE removes the thumbnail from layout entirely rather than leaving an empty
                // gap.
                customViewHolder.imageView.setVisibility(View.GONE);
            } else {
                // Any unlisted value is taken as a file name under the most recent data folder.
                String path;
                // For a thumbnail "abc" this builds <external
                // storage>/Android/data/com.jalsarix.milyang/<mostRecentDate>/worship/abc.jpg.
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + feedItem.getThumbnail() + ".jpg";
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                File f = new File(path);
                // If the file is missing or cannot be decoded, Picasso shows default_placeholder
                // through error().
                Picasso.with(mContext)
                        .load(f)
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(customViewHolder.imageView);
            }

            // "0" shows the blank drawable and "color" tints the row background and hides the
            // action image. Any other value shows ra1. getAction() must not be null here.
            if (feedItem.getAction().equals("0")) {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(this.mContext.getResources(),R.drawable.blank));
            }else if(feedItem.getAction().equals("color")){
                customViewHolder.relative1.setBackgroundColor(Color.parseColor("#ede4d3"));
                customViewHolder.actionImage.setVisibility(View.INVISIBLE);
            }else{
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(this.mContext.getResources(),R.drawable.ra1));
            }

        }

        //Setting text view title
        customViewHolder.centerText.setText(Html.fromHtml(feedItem.getCenterTitle()));
        // An empty centre title narrows the centre text to 10% of the screen width instead of
        // 41.5%.
        if(feedItem.getCenterTitle().equals("")){
            customViewHolder.setNo();
        }
        // Runs after the setNo check. With all three titles empty, setNo first sets 10% and
        // setCenterOnly then overrides it to the full width, e.g. 1080 pixels.
        if(feedItem.getLeftTitle().equals("") && feedItem.getRightTitle().equals("")){
            customViewHolder.setCenterOnly();
        }
        // Side texts are set even when setCenterOnly has hidden them.
        customViewHolder.leftText.setText(Html.fromHtml(feedItem.getLeftTitle()));
        customViewHolder.rightText.setText(Html.fromHtml(feedItem.getRightTitle()));
    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Looks up the row's views once. Because it is an inner class, it starts the centre text at
     * 41.5% of the adapter's width.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView centerText, leftText, rightText;
        protected RelativeLayout relative1;
        protected ImageView actionImage;

        public CustomViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.thumbnail);
            centerText = (TextView) view.findViewById(R.id.centerText);
            leftText = (TextView) view.findViewById(R.id.leftText);
            rightText = (TextView) view.findViewById(R.id.rightText);
            relative1 = (RelativeLayout) view.findViewById(R.id.relative1);

            ViewGroup.LayoutParams params = centerText.getLayoutParams();
            // Takes 41.5% of the screen width; with 1080 pixels this is (int)448.2 = 448 pixels.
            params.width = (int) (width * 41.5/100);
            centerText.setLayoutParams(params);

            actionImage = (ImageView) view.findViewById(R.id.image);
        }


        /**
         * No method sets the width back to 41.5%. Only a newly created holder starts there again.
         */
        public void setNo() {
            ViewGroup.LayoutParams params = centerText.getLayoutParams();
            // With 1080 pixels: 108 pixels.
            params.width = (int) (width * 10/100);
            centerText.setLayoutParams(params);
        }
        /**
         * Hides both side texts and gives the centre text the whole screen width, e.g. 1080
         * pixels.
         */
        public void setCenterOnly() {
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = centerText.getLayoutParams();
            params.width = width;
            centerText.setLayoutParams(params);
        }
    }
}
