/*
 * Binds top-level comment snippets to rows, formatting the publish date and the like count with
 * CommonUtils. The type field, set through setType, decides at each bind whether the avatar view
 * is shown and loaded. Type starts at 0, so avatars stay hidden unless setType(1) is called. The
 * adapter handles no clicks.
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
import com.brasatix.penmodapp.manager.entity.api.SnippetTopLevelComment;
import com.brasatix.penmodapp.util.CommonUtils;

import java.util.List;

/**
 * YouTube comments: author, date, text and like count. Type 1 also shows the author's avatar;
 * other types leave it out.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * This is the only type value that turns avatars on; every other value hides them.
     */
    private static final int TYPE_AVATAR = 1;
    private List<SnippetTopLevelComment> mData;
    private Context mContext;
    private int type;

    public CommentAdapter(Context mContext, List<SnippetTopLevelComment> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        SnippetTopLevelComment comment = mData.get(position);
        holder.authorText.setText(comment.getAuthorDisplayName());
        // The raw publishedAt value goes through formartDate, so the text shown follows that
        // helper's format.
        holder.dateText.setText(CommonUtils.formartDate(comment.getPublishedAt()));
        holder.commentText.setText(comment.getTextDisplay());
        // The like count uses the same shortening formatter that FilmAdapter uses for view counts.
        holder.likeText.setText(CommonUtils.formartViewCount(comment.getLikeCount()));
        if (type == TYPE_AVATAR) {
            holder.avatar.setVisibility(View.VISIBLE);
            CommonUtils.downloadImageToView(mContext, holder.avatar, comment.getAuthorProfileImageUrl());
        } else {
            // The view is set back to GONE explicitly in case this recycled holder was last bound
            // while type was 1.
            holder.avatar.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, so it keeps its layout params
        // and RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_view_holder, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * 1 shows the authors' avatars. Set it before the list is shown.
     */
    public void setType(int type) {
        this.type = type;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView authorText;
        TextView dateText;
        TextView commentText;
        TextView likeText;
        ImageView avatar;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            authorText = itemView.findViewById(R.id.tv_author);
            dateText = itemView.findViewById(R.id.tv_date);
            commentText = itemView.findViewById(R.id.tv_comment);
            likeText = itemView.findViewById(R.id.tv_like);
            avatar = itemView.findViewById(R.id.iv_avatar);
            customFont();
        }

        private void customFont() {
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", authorText);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Regular.otf", commentText);
            // The date and like count share the light font, while the author name is bold and the
            // comment text regular.
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Light.otf", dateText, likeText);
        }
    }
}
