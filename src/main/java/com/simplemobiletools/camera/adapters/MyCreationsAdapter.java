/*
 * Keeps an ordered list of image file paths and binds each one to a grid cell, loading that file
 * into the cell's image view with Glide. The list only grows: addCreation appends and reports the
 * new last position, while getItemCount and onBindViewHolder both read the same list.
 */
package com.simplemobiletools.camera.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vintage.retro.cam.filter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the home screen's grid of saved images. Each added path becomes one cell that shows
 * that image file.
 */
public class MyCreationsAdapter extends RecyclerView.Adapter<MyCreationsAdapter.CreationViewHolder> {
    /**
     * Index in this list is the adapter position, and a path added twice gives two cells.
     */
    private final List<String> creationPaths = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;

    public MyCreationsAdapter(Context context, Activity activity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addCreation(String path) {
        creationPaths.add(path);
        // Reporting only the new last position adds one cell without rebinding the others; with
        // three paths held, this reports position 2.
        notifyItemInserted(creationPaths.size() - 1);
    }

    @Override
    public void onBindViewHolder(final CreationViewHolder holder, final int position) {
        Glide.with(context)
                .load(new File(creationPaths.get(position)))
                .into(holder.creationImage);
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.rowlayout_creation, parent, false);
        return new CreationViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return creationPaths.size();
    }

    /**
     * Holds the image view of one cell.
     */
    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView creationImage;

        public CreationViewHolder(View itemView) {
            super(itemView);
            // The cast needs the root view of rowlayout_creation to be an ImageView itself, or
            // creating a holder throws ClassCastException.
            this.creationImage = (ImageView) itemView;
        }
    }
}
