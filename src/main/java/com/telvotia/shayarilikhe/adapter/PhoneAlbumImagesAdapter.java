/*
 * Shows phone images from a list of file path strings, one row per path, and opens the crop screen
 * when a successfully loaded row is tapped. Each bind loads the file through Glide with disk and
 * memory caching off, then swaps between the progress bar, the image and a corrupt-image view by
 * hand. The load listener and the click listener share state through the row's tag: a failed load
 * tags the row "failed", and a tap on such a row shows an alert instead of opening the crop
 * screen. Taps also hide two static views on AlbumImagesActivity, so those must be non-null by the
 * time a row is tapped.
 */
package com.telvotia.shayarilikhe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.activity.AlbumImagesActivity;
import com.telvotia.shayarilikhe.activity.CropActivity;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.util.GlobalData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoneAlbumImagesAdapter  extends RecyclerView.Adapter<PhoneAlbumImagesAdapter.ViewHolder> {

    private DisplayImageOptions options;
    /**
     * Holds the file paths to show; the constructor replaces this default with the caller's list
     * itself, so later changes to that list need a notify call before the rows reflect them.
     */
    private List<String> al_album = new ArrayList<>();
    private Activity activity;

    public PhoneAlbumImagesAdapter(Activity activity, ArrayList<String> al_album) {
        this.activity=activity;
        this.al_album=al_album;

    }

    @Override
    public int getItemCount() {
        return al_album.size(); }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A holder that is never reused cannot carry the "failed" tag or the hidden and shown
        // views of one path onto another position, at the cost of a fresh holder for each row.
        holder.setIsRecyclable(false);
        holder.albumName.setVisibility(View.GONE);


        // With both caches off, every bind decodes the file again, and a missing or unreadable
        // path falls through to the listener's onException.
        Glide.with(activity)
                .load(new File(al_album.get(position)))
                .asBitmap()
                .error(R.drawable.appicon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(new RequestListener<File, Bitmap>() {
                    // Returning true marks the failure as handled, so the views are switched here:
                    // the progress bar and image are hidden and the corrupt marker is shown.
                    @Override
                    public boolean onException(Exception e, File model, Target<Bitmap> target, boolean isFirstResource) {
                        e.printStackTrace();
                        Log.e("onException: ", "onPath ==> " + al_album.get(position));
                        holder.progressBar.setVisibility(View.GONE);
                        holder.albumImage.setVisibility(View.GONE);
                        holder.corruptImage.setVisibility(View.VISIBLE);
                        // This tag is the only signal the click handler uses to refuse a tap.
                        holder.itemView.setTag("failed");
                        return true;
                    }

                    // Returning true means the listener takes over delivery, so the bitmap is set
                    // on the view here rather than by Glide.
                    @Override
                    public boolean onResourceReady(Bitmap resource, File model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.corruptImage.setVisibility(View.GONE);
                        holder.albumImage.setVisibility(View.VISIBLE);
                        holder.albumImage.setImageBitmap(resource);
                        return true;
                    }
                })
                .into(holder.albumImage);

        // Rows are sized from the stored screen height, for example 1920 / 5 = 384 pixels, and not
        // from the bitmap.
        holder.albumImage.getLayoutParams().height = GlobalData.screenHeight / 5;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("PhoneAlbumImagesAdapter", "startResultActivity has activity --> " + activity.getIntent().hasExtra("activity"));
                String tag = "";
                // This cast assumes the inflated row root is a RelativeLayout; any other root type
                // throws ClassCastException on the first tap.
                RelativeLayout layout = (RelativeLayout) view;
                if (layout.getTag() != null)
                    tag = layout.getTag().toString();
                // An untagged row, whose load has succeeded or not yet finished, is treated as
                // clickable.
                if (tag == null || tag.equals(""))
                    performClick();
                else {
                    Log.e("onClick: ", "getTag ==> " + layout.getTag());
                    if (tag.equals("failed"))
                        Share.showAlert(activity, activity.getString(R.string.app_name), "Image failed to load");
                    else
                        performClick();
                }
            }

            private void performClick() {
                AlbumImagesActivity.iv_more_app.setVisibility(View.GONE);
                AlbumImagesActivity.iv_blast.setVisibility(View.GONE);
                Log.e("TAG","acrtivity from:==>"+activity.getIntent().hasExtra("activity"));

                // If the host activity was started with an "activity" extra, a tap only hides the
                // two views and opens nothing.
                if(!activity.getIntent().hasExtra("activity")) {
                    Intent intent = new Intent(activity, CropActivity.class);
                    // The raw path is also published through the static Share.BG_GALLERY as a Uri,
                    // alongside the same path passed as an intent extra.
                    Share.BG_GALLERY = Uri.parse(al_album.get(position));
                    Log.e("P:ath", "----->" + Share.BG_GALLERY);
                    intent.putExtra("selected_phone_image", al_album.get(position));
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView albumName;
        ImageView albumImage;
        ImageView corruptImage;
        ProgressBar progressBar;

        public ViewHolder(final View itemView) {
            super(itemView);

            albumName = itemView.findViewById(R.id.tv_album_name);
            albumImage = itemView.findViewById(R.id.iv_album_image);
            corruptImage = itemView.findViewById(R.id.iv_corrupt_image);
            progressBar = itemView.findViewById(R.id.progressBar);

        }
    }
}
