package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.manager.entity.api.FilmEntity;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.List;

/**
 * Films of the day with a tick each. A tap on a row flips the film's choose flag, which the
 * add-film dialog saves on "Add".
 */
public class AddFilmAdapter extends RecyclerView.Adapter<AddFilmAdapter.AddFilmViewHolder> {
    private List<FilmEntity> mData;
    private Context mContext;

    public AddFilmAdapter(Context mContext, List<FilmEntity> mData) {
        this.mData = mData;
        this.mContext = mContext;
        // Ticks the films already saved, so "Add" keeps them instead of dropping their ids.
        CommonUtils.compareFilmSave(mContext, mData);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AddFilmViewHolder holder, int position) {
        FilmEntity film = mData.get(position);
        // Refreshed on every bind so a tap flips the film this recycled holder shows now.
        holder.film = film;
        holder.nameText.setText(film.getSnippet().getTitle());
        holder.authorText.setText(film.getSnippet().getChannelTitle());
        holder.chooseBox.setChecked(film.isChoose());
        CommonUtils.downloadImageToView(mContext, holder.thumbnail, CommonUtils.createUrlDownloadThumnail(film.getId()));
    }

    @NonNull
    @Override
    public AddFilmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_film_view_holder, parent, false);
        return new AddFilmViewHolder(view);
    }

    public class AddFilmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView authorText;
        ImageView thumbnail;
        CheckBox chooseBox;
        FilmEntity film;

        public AddFilmViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name_film);
            authorText = itemView.findViewById(R.id.tv_author);
            thumbnail = itemView.findViewById(R.id.iv_youtube);
            // The tick only shows the flag; the whole row takes the tap.
            chooseBox = itemView.findViewById(R.id.cb_choose);
            itemView.findViewById(R.id.rl_film).setOnClickListener(this);
            customFont();
        }

        private void customFont() {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", nameText);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", authorText);
        }

        @Override
        public void onClick(View view) {
            film.setChoose(!film.isChoose());
            chooseBox.setChecked(film.isChoose());
        }
    }
}
