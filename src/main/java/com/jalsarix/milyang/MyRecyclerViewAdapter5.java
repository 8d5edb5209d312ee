/*
 * Binds a list of FeedItem rows into a RecyclerView, each row showing an optional thumbnail, an
 * HTML-formatted title and an action icon. onCreateViewHolder inflates the recyclerview_row5
 * layout and wraps it in a CustomViewHolder that caches the three child views. onBindViewHolder
 * reads the item at the bound position and picks the thumbnail by keyword: a fixed set of words
 * maps to bundled drawables, "no" leaves the image hidden, and any other word is loaded as a JPEG
 * from external storage. The list and context given to the constructor are stored as given and
 * read on every bind.
 */
package com.jalsarix.milyang;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyRecyclerViewAdapter5 extends RecyclerView.Adapter<MyRecyclerViewAdapter5.CustomViewHolder> {

    /**
     * Rows to show in display order, stored as given rather than copied; a null list makes
     * getItemCount report zero, so onBindViewHolder is then never called.
     */
    private List<FeedItem> feedItemList;

    /**
     * Context for every Picasso request and for the resources that the action icons are decoded
     * from.
     */
    private Context mContext;

    public MyRecyclerViewAdapter5(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;

        this.mContext = context;

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout_ attributes on the row's root are not turned
        // into layout params; RecyclerView gives the row its layout manager's default params when
        // it is added. The view type i is unused because every row shares one layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_row5, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // RecyclerView passes only positions below getItemCount, so the list is non-null and i is
        // in range here.
        FeedItem feedItem = feedItemList.get(i);

        // Hidden unless a thumbnail below shows it, so a recycled holder keeps no earlier row's image.
        customViewHolder.imageView.setVisibility(View.GONE);
        //Load thumbnail image using picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail()))
        {
            // Keywords are compared exactly and case-sensitively in this order; "church", "staff"
            // and "worship" have their own drawables and the other named words use
            // book_placeholder, while e.g. "Quiz" with a capital matches none and ends in the file
            // branch below.
            if (feedItem.getThumbnail().equals("sermon")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                // The same bundled drawable is given as image, placeholder and error image, so the
                // row shows it at once and keeps it even if the request fails.
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("quiz")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("church")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.church)
                        .error(R.drawable.church)
                        .placeholder(R.drawable.church)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("video")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("sermonapp")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("map")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("time")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("staff")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.staff_placeholder)
                        .error(R.drawable.staff_placeholder)
                        .placeholder(R.drawable.staff_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("prayer")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("word")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("jesus")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("worship")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(R.drawable.worship_placeholder)
                        .error(R.drawable.worship_placeholder)
                        .placeholder(R.drawable.worship_placeholder)
                        .into(customViewHolder.imageView);
            } else if (!feedItem.getThumbnail().equals("no")){
                // Any other keyword except "no" is read as a file name under the app's external
                // data folder for GetNewJoobo.mostRecentDate, e.g. "abc" gives
                // .../com.jalsarix.milyang/<date>/worship/abc.jpg.
                String imageStr = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator +
                        "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + feedItem.getThumbnail() + ".jpg";
                // Made visible before the request so the placeholder appears while Picasso reads
                // the file from storage.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                File f = new File(imageStr);
                // A missing or undecodable file ends in the error drawable, so a row whose JPEG
                // was never saved still shows default_placeholder.
                Picasso.with(mContext).load(f)
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(customViewHolder.imageView);
            }


            // The action icon is set only when the thumbnail is non-empty; "0" shows the blank
            // drawable and any other code, including an empty string, shows ra1, decoded from
            // resources again on every bind.
            if (feedItem.getAction().equals("0")) {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.blank));
            } else {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.ra1));
            }
        }

        //Setting text view title
        customViewHolder.textView.setText(Html.fromHtml(feedItem.getTitle()));


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Holds the row's thumbnail, title and action views, looked up once when the row is inflated
     * so each bind only sets their content. Each id must exist in recyclerview_row5; findViewById
     * returns null otherwise, and the first bind that touches that field fails.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected ImageView actionImage;


        public CustomViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.textView = (TextView) view.findViewById(R.id.title);
            this.actionImage = (ImageView) view.findViewById(R.id.image);
        }
    }
}
