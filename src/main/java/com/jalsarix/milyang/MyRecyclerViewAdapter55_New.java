/*
 * Binds FeedItem rows, each with centre, left and right HTML titles, a thumbnail keyword and an
 * action code, into recyclerview_row5_new rows. Every position gets its own view type, so each
 * CustomViewHolder serves one position and the width, visibility and background changes made while
 * binding stay with that row. The holder, an inner class, reads the adapter's width: its
 * constructor sets the centre text to 41.5% of it, and binding may then shrink it with setNo or
 * widen it with setCenterOnly. Thumbnail keywords map to bundled drawables, "no" hides the image,
 * and other words load a JPEG under GetNewJoobo2.mostRecentDate.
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

/**
 * Adapter for rows with centre, left and right HTML texts, whose centre text width is sized from
 * the screen width.
 */
public class MyRecyclerViewAdapter55_New extends RecyclerView.Adapter<MyRecyclerViewAdapter55_New.CustomViewHolder> {

    /**
     * Rows in display order, stored without copying; a null list gives a count of zero.
     */
    private List<FeedItem> feedItemList;
    private Context mContext;
    /**
     * Read by the inner CustomViewHolder, so it must be assigned before any holder exists; the
     * constructor sets it before RecyclerView can ask for one.
     */
    int width;

    public MyRecyclerViewAdapter55_New(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;

        this.mContext = context;

        // The screen width in pixels; setCenterOnly uses it as the centre text's width.
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returning the position makes every row its own view type, and RecyclerView only reuses a
     * holder for the same type, so a holder built for position 3 is only ever rebound to position
     * 3. The widths, hidden views and background set while binding therefore never carry over to
     * another row, at the cost of at least one holder per position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is the view type, equal to the position, but every row uses the same layout; with
        // no parent given, the root's layout_ attributes are not applied and RecyclerView supplies
        // default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_row5_new, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Only positions below getItemCount reach this, so the list is non-null.
        FeedItem feedItem = feedItemList.get(i);

        //Load thumbnail image using picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail()))
        {
            // Keywords are exact, case-sensitive matches; "staff" and "worship" have their own
            // drawables and the other named ones use book_placeholder. "church" and "sermonapp"
            // have no case here, so they reach the last branch as file names, e.g. church.jpg.
            if (feedItem.getThumbnail().equals("sermon")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);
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
            } else if (feedItem.getThumbnail().equals("video")){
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
            } else if (feedItem.getThumbnail().equals("no")){
                // The only branch that hides the thumbnail, and GONE also frees the space it would
                // take.
                customViewHolder.imageView.setVisibility(View.GONE);
            } else  {
                // Any other keyword names a JPEG under the app's external data folder for
                // GetNewJoobo2.mostRecentDate, e.g. "abc" gives .../<date>/worship/abc.jpg; if the
                // file is missing or unreadable Picasso shows default_placeholder.
                String imageStr = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator +
                        "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "worship" + File.separator + feedItem.getThumbnail() + ".jpg";
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                File f = new File(imageStr);
                Picasso.with(mContext).load(f)
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(customViewHolder.imageView);
            }

            // Evaluated only for a non-empty thumbnail: "0" shows the blank icon, "color" tints
            // the row and hides the icon, and any other code shows ra1.
            if (feedItem.getAction().equals("0")) {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.blank));
            } else if (feedItem.getAction().equals("color")) {
                // Paints the whole row container; with one holder per position the tint stays on
                // this row.
                customViewHolder.relative1.setBackgroundColor(Color.parseColor("#ede4d3"));
                // INVISIBLE rather than GONE, so the row keeps the space the icon takes.
                customViewHolder.actionImage.setVisibility(View.INVISIBLE);
            } else {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.ra1));
            }
        }
        //Setting text view title
        customViewHolder.centerText.setText(Html.fromHtml(feedItem.getCenterTitle()));
        // An empty centre title shrinks the centre text from the 41.5% set in the holder's
        // constructor to 10% of the screen width; getCenterTitle must not return null, as equals
        // is called on it.
        if (feedItem.getCenterTitle().equals("")) {
            customViewHolder.setNo();
        }

        // Checked after setNo, so when all three titles are empty setCenterOnly runs last and the
        // centre text ends at the full width, e.g. 1080 pixels rather than 108.
        if (feedItem.getLeftTitle().equals("") && feedItem.getRightTitle().equals("")) {
            customViewHolder.setCenterOnly();

        }
        // Both side texts are filled even when setCenterOnly has just hidden them.
        customViewHolder.leftText.setText(Html.fromHtml(feedItem.getLeftTitle()));
        customViewHolder.rightText.setText(Html.fromHtml(feedItem.getRightTitle()));

    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Non-static inner class, so its constructor, setNo and setCenterOnly can read the adapter's
     * width field.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView centerText;
        protected TextView leftText;
        protected TextView rightText;
        protected RelativeLayout relative1;
        protected ImageView actionImage;


        public CustomViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.centerText = (TextView) view.findViewById(R.id.centerText);
            this.leftText = (TextView) view.findViewById(R.id.leftText);
            this.rightText = (TextView) view.findViewById(R.id.rightText);
            this.relative1 = (RelativeLayout) view.findViewById(R.id.relative1);

            // These params come from the row's XML; the width is changed on that object and set
            // back so the view requests a new layout.
            ViewGroup.LayoutParams params1 = centerText.getLayoutParams();

            // 41.5% of the screen width, e.g. 360 dp at density 3 gives 448 pixels.
            int width1 = (int) (width * 41.5/100);

            params1.width = width1;
            centerText.setLayoutParams(params1);

            this.actionImage = (ImageView) view.findViewById(R.id.image);

        }

        /**
         * Changes only the centre text's width and leaves the side texts as they are. The
         * arithmetic is on ints, so it truncates, e.g. 1085 pixels gives 10850/100 = 108.
         */
        public void setNo() {
            ViewGroup.LayoutParams params = centerText.getLayoutParams();
            // 10% of the screen width, e.g. 1080 pixels gives 108.
            params.width = (int) (width*10/100);
            centerText.setLayoutParams(params);
        }

        /**
         * Hides both side texts with GONE so they take no space, then gives the centre text the
         * full screen width in pixels.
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
