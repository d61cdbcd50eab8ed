/*
 * Reads every image row from the media store, newest first, groups the file paths by album name,
 * and shows one grid cell per album. getAlbums fills hm_albums and then copies its keys into
 * al_album_name. The adapter maps a position to a name, and that name to its path list. getAlbums
 * must run before the adapter is set, because getItemCount reads al_album_name. A tap hands the
 * album's paths and name, with an intent for AlbumImagesActivity, to Share.loadFBInterstitial.
 */
package com.telvotia.shayarilikhe.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.activity.AlbumImagesActivity;
import com.telvotia.shayarilikhe.common.Share;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The phone's photo albums, read from the media store: one cell per album with its first image,
 * its name and its count. A tap opens AlbumImagesActivity with the album's image paths.
 */
public class PhotoFragment extends Fragment {

    private RecyclerView rcv_albums;
    // Album name -> image paths, in the order the media store returns them (newest first).
    private LinkedHashMap<String, ArrayList<String>> hm_albums = new LinkedHashMap<>();
    /**
     * Keys of hm_albums in insertion order, so position 0 is the album holding the newest image;
     * null until getAlbums runs.
     */
    private ArrayList<String> al_album_name;

    public static PhotoFragment newInstance() {
        return new PhotoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        rcv_albums = view.findViewById(R.id.rcv_albums);
        rcv_albums.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The query runs on the calling thread before the adapter exists; setting the adapter
        // first would let getItemCount dereference a null list.
        getAlbums();
        rcv_albums.setAdapter(new AlbumAdapter());
        return view;
    }

    private void getAlbums() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // No selection, so every external image comes back. Sorting by DATE_ADDED descending makes
        // the first path added to each album its newest image, which becomes the cover.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the map empty, and al_album_name still becomes an empty list, so
        // the grid shows no cells.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String album_name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // The first row for an album creates its list. For example, rows Camera p1,
                // Screenshots p2, Camera p3 give Camera [p1, p3] and Screenshots [p2], keys in
                // that order.
                if (!hm_albums.containsKey(album_name)) {
                    hm_albums.put(album_name, new ArrayList<String>());
                }
                hm_albums.get(album_name).add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            }
            cursor.close();
        }
        // A list copy lets the adapter index by position; LinkedHashMap keeps the order of first
        // appearance.
        al_album_name = new ArrayList<>(hm_albums.keySet());
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final String album_name = al_album_name.get(position);
            final ArrayList<String> al_images = hm_albums.get(album_name);
            // Name plus image count, e.g. "Camera (2)".
            holder.albumName.setText(album_name + " (" + al_images.size() + ")");
            holder.progressBar.setVisibility(View.GONE);
            // Index 0 is the newest image. Every list has at least one entry, because a key is
            // only created alongside a path. A failed load shows the corrupt-photo drawable.
            Glide.with(getActivity()).load(new File(al_images.get(0))).error(R.drawable.photos_corrupt).into(holder.albumImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), AlbumImagesActivity.class);
                    intent.putStringArrayListExtra("image_list", al_images);
                    intent.putExtra("album_name", album_name);
                    // The intent is handed to the ad helper instead of being passed to
                    // startActivity here.
                    Share.loadFBInterstitial(getActivity(), intent, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return al_album_name.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView albumName;
            ImageView albumImage;
            ProgressBar progressBar;

            ViewHolder(View itemView) {
                super(itemView);
                albumName = itemView.findViewById(R.id.tv_album_name);
                albumImage = itemView.findViewById(R.id.iv_album_image);
                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }
    }
}
