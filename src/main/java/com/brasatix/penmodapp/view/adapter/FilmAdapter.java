/*
 * Binds film entities to horizontal cards and loads each thumbnail from an address built from the
 * film's id. Each holder listens on two views, the card and the remove icon. onClick sends the
 * holder's current film to one of the two OnClickFilmListener methods, chosen by view id. To
 * replace the list, call setData and then notify the adapter.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.List;

/**
 * Saved films as horizontal cards: thumbnail, title, channel and view count. A tap on the card
 * opens the film; the remove button asks to drop it.
 */
public class FilmAdapter extends RecyclerView.Adapter<FilmAdapter.FilmViewHolder> {
    /**
     * These fields are protected so a subclass can bind from the same list and context.
     */
    protected List<FilmEntity> mData;
    protected Context mContext;
    private OnClickFilmListener event;

    public FilmAdapter(Context mContext, List<FilmEntity> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FilmViewHolder holder, int position) {
        FilmEntity film = mData.get(position);
        // Refreshed on every bind so clicks report the film this recycled holder shows now.
        holder.film = film;
        holder.nameText.setText(film.getSnippet().getTitle());
        holder.authorText.setText(film.getSnippet().getChannelTitle());
        // The numeric view count becomes a string, is shortened by formartViewCount, and then "
        // views" is appended.
        holder.viewText.setText(CommonUtils.formartViewCount(String.valueOf(film.getStatistics().getViewCount())) + " views");
        // The thumbnail address is derived from the video id rather than read from the snippet.
        CommonUtils.downloadImageToView(mContext, holder.thumbnail, CommonUtils.createUrlDownloadThumnail(film.getId()));
    }

    @NonNull
    @Override
    public FilmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_film_view_holder, parent, false);
        return new FilmViewHolder(view);
    }

    /**
     * Only swaps the list; the caller must notify the adapter before the rows change.
     */
    public void setData(List<FilmEntity> mData) {
        this.mData = mData;
    }

    /**
     * One listener serves both the open and remove actions, so replacing it replaces both.
     */
    public void setOnClickFilmListener(OnClickFilmListener event) {
        this.event = event;
    }

    public interface OnClickFilmListener {
        void onClickFilm(FilmEntity film);

        void onRemoveFilm(FilmEntity film);
    }

    public class FilmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView authorText;
        TextView viewText;
        ImageView thumbnail;
        FilmEntity film;

        public FilmViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name_film);
            authorText = itemView.findViewById(R.id.tv_author);
            viewText = itemView.findViewById(R.id.tv_view);
            thumbnail = itemView.findViewById(R.id.iv_youtube);
            // Both views use this holder as their listener, and onClick tells them apart by view
            // id.
            itemView.findViewById(R.id.rl_film).setOnClickListener(this);
            itemView.findViewById(R.id.iv_remove).setOnClickListener(this);
            customFont();
        }

        private void customFont() {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameText);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", authorText, viewText);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps on both the card and the remove icon are ignored.
            if (event == null) {
                return;
            }
            // Any other view id falls through without calling the listener.
            switch (view.getId()) {
                case R.id.rl_film:
                    event.onClickFilm(film);
                    break;
                case R.id.iv_remove:
                    event.onRemoveFilm(film);
                    break;
            }
        }
    }
}
