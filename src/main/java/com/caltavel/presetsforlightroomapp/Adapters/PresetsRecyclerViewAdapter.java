/*
 * Binds each ImagePair to an item: Glide loads both image URLs, the check box mirrors isFavorite
 * and writes changes to the MyFavorites preferences, and the download button enqueues
 * getDownloadUrl through FavRecyclerViewAdapter.download. Favourite state is kept in two places
 * that the listener updates together: the ImagePair and a boolean keyed by the first image URL.
 * Checking an item also overwrites the single favorite_image_url and download_image_url keys, so
 * they always name the most recently checked item.
 */
package com.caltavel.presetsforlightroomapp.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caltavel.presetsforlightroomapp.Models.ImagePair;
import com.caltavel.presetsforlightroomapp.R;

import java.util.List;

/**
 * Grid item of a preset: both images, a favourite box kept in "MyFavorites", and a download.
 */
public class PresetsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ImagePair> imageList;

    public PresetsRecyclerViewAdapter(Context context, List<ImagePair> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_preset, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImagePair imagePair = imageList.get(position);
        View item = holder.itemView;
        Glide.with(context).load(imagePair.getImageUrl()).into((ImageView) item.findViewById(R.id.imageView));
        Glide.with(context).load(imagePair.getImageUrl2()).into((ImageView) item.findViewById(R.id.imageView2));
        CheckBox favoriteCheckBox = item.findViewById(R.id.favoriteCheckBox);
        // The old listener must be removed before setChecked; otherwise restoring a recycled
        // view's state would fire the previous item's listener and store this item's state under
        // that item's URL.
        favoriteCheckBox.setOnCheckedChangeListener(null);
        favoriteCheckBox.setChecked(imagePair.isFavorite());
        favoriteCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
            SharedPreferences.Editor editor =
                    context.getSharedPreferences("MyFavorites", Context.MODE_PRIVATE).edit();
            // Keyed by the first image URL, so two pairs that share that URL share one favourite
            // flag.
            editor.putBoolean(imagePair.getImageUrl(), isChecked);
            // Unchecking leaves favorite_image_url and download_image_url as they were, so they
            // can still name an item that is no longer a favourite.
            if (isChecked) {
                editor.putString("favorite_image_url", imagePair.getImageUrl());
                editor.putString("download_image_url", imagePair.getDownloadUrl());
            }
            // apply writes to disk asynchronously, but the in-memory preferences change at once,
            // so a read right after sees the new values.
            editor.apply();
            // Keeps the model in step, so a later rebind after scrolling shows the new state.
            imagePair.setFavorite(isChecked);
        });
        item.findViewById(R.id.downloadButton).setOnClickListener(
                v -> FavRecyclerViewAdapter.download(context, imagePair.getDownloadUrl()));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }
}
