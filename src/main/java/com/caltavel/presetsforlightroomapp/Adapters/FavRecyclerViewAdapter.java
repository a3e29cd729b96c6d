/*
 * Binds one item per entry of favorites, loading the image with Glide and wiring the item's
 * download button to the same position in downloadImages. The item count comes from favorites
 * alone, so a shorter downloadImages list throws IndexOutOfBoundsException only when that item's
 * button is clicked. Both lists are held by reference, so a caller that changes them must notify
 * the adapter.
 */
package com.caltavel.presetsforlightroomapp.Adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caltavel.presetsforlightroomapp.R;

import java.util.List;

/**
 * Grid item of a favourite: the image at favorites[i] and a download of downloadImages[i].
 */
public class FavRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> favorites;
    private final List<String> downloadImages;

    public FavRecyclerViewAdapter(List<String> favorites, List<String> downloadImages) {
        this.favorites = favorites;
        this.downloadImages = downloadImages;
    }

    /** Enqueues url with DownloadManager; the presets item downloads through it too. */
    static void download(Context context, String url) {
        // The request carries only the URI, so DownloadManager's default title, destination and
        // notification apply.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(new DownloadManager.Request(Uri.parse(url)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav, parent, false);
        // Anonymous subclass because RecyclerView.ViewHolder is abstract; views are looked up
        // again on every bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.imageView);
        Glide.with(imageView).load(favorites.get(position)).into(imageView);
        // Each bind replaces the previous listener, so a recycled view downloads the item it now
        // shows.
        holder.itemView.findViewById(R.id.downloadButton).setOnClickListener(
                v -> download(v.getContext(), downloadImages.get(position)));
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }
}
