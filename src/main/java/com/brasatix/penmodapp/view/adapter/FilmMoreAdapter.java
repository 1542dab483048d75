package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;

import java.util.List;

/**
 * Saved films as a full vertical list, with FilmAdapter's rows and listener. A null list shows no
 * rows.
 */
public class FilmMoreAdapter extends FilmAdapter {

    public FilmMoreAdapter(Context mContext, List<FilmEntity> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemCount() {
        // The films page passes null when no film is saved.
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public FilmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilmViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_film_more_view_holder, parent, false));
    }
}
