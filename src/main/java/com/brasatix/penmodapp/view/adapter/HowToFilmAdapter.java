/*
 * Binds FilmEntity objects to recycler rows that show the title, the channel name and a thumbnail
 * fetched from a URL built from the film id. The type given to the constructor picks one layout
 * for every row of the adapter. Each holder remembers the film it last bound, and its click
 * handler passes that film to the listener, if one is set. setData replaces the backing list in
 * place.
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
 * How-to films: thumbnail, title and channel. Type 0 shows preview cards for a horizontal row,
 * type 1 full-width rows for the how-to pages. A tap reports the film.
 */
public class HowToFilmAdapter extends RecyclerView.Adapter<HowToFilmAdapter.HowToFilmViewHolder> {
    /**
     * Only this value picks the list layout; any other constructor value, not just 0, gets the
     * card layout.
     */
    private static final int TYPE_LIST = 1;
    private List<FilmEntity> mData;
    private Context mContext;
    /**
     * Fixed at construction, so all rows of one adapter share a layout.
     */
    private int type;
    /**
     * Null until setOnClickFilmListener is called; taps before then report nothing.
     */
    private OnClickHowToFilmListener event;

    public HowToFilmAdapter(Context mContext, List<FilmEntity> mData, int type) {
        this.mData = mData;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it without a check.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HowToFilmViewHolder holder, int position) {
        FilmEntity film = mData.get(position);
        // Refreshed on every bind so a click reports the film this recycled holder shows now.
        holder.film = film;
        holder.nameText.setText(film.getSnippet().getTitle());
        holder.authorText.setText(film.getSnippet().getChannelTitle());
        // The thumbnail URL comes from the film id alone, not from the snippet.
        CommonUtils.downloadImageToView(mContext, holder.thumbnail, CommonUtils.createUrlDownloadThumnail(film.getId()));
    }

    @NonNull
    @Override
    public HowToFilmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chosen from the adapter-wide type and not from viewType, so both layouts never mix in
        // one list.
        int layout = type == TYPE_LIST ? R.layout.item_how_to_film_list_view_holder : R.layout.item_how_to_film_view_holder;
        return new HowToFilmViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    /**
     * Only swaps the list; the caller must notify the adapter before the rows change.
     */
    public void setData(List<FilmEntity> mData) {
        this.mData = mData;
    }

    public void setOnClickFilmListener(OnClickHowToFilmListener event) {
        this.event = event;
    }

    public interface OnClickHowToFilmListener {
        void onClickHowToFilm(FilmEntity film);
    }

    public class HowToFilmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView authorText;
        ImageView thumbnail;
        FilmEntity film;

        public HowToFilmViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name_film);
            authorText = itemView.findViewById(R.id.tv_author);
            thumbnail = itemView.findViewById(R.id.iv_youtube);
            // The click listener goes on the rl_film view, not on itemView itself.
            itemView.findViewById(R.id.rl_film).setOnClickListener(this);
            customFont();
        }

        private void customFont() {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameText);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", authorText);
        }

        @Override
        public void onClick(View view) {
            // event is read at click time, so a listener set after the holders were created still
            // gets the click.
            if (event != null) {
                event.onClickHowToFilm(film);
            }
        }
    }
}
