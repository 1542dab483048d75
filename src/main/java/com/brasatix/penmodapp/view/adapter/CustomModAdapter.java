/*
 * Shows one row per date and gives each row a nested grid of that date's images. Each bind builds
 * a new ImageCustomModAdapter from the row's model and hands it the listener stored here. Only
 * rows bound after setEvent get that listener, so set it before the list is shown or rebind
 * afterwards. setData only swaps the list.
 */
package com.brasatix.penmodapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.util.CommonUtils;
import com.brasatix.penmodapp.view.model.CustomModModel;

import java.util.List;

/**
 * One row per date with a nested grid of that date's images. Image taps go straight to the event
 * set here.
 */
public class CustomModAdapter extends RecyclerView.Adapter<CustomModAdapter.CustomModHolder> {
    private List<CustomModModel> mData;
    private Context mContext;
    /**
     * May be null; it is passed unchanged to each nested adapter at bind time.
     */
    private ImageCustomModAdapter.OnImageCustomListener event;

    public CustomModAdapter(Context context, List<CustomModModel> mData) {
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomModHolder holder, int position) {
        CustomModModel model = mData.get(position);
        holder.dateView.setText(model.getDate());
        // A fresh nested adapter on each bind, so the grid always matches the bound date.
        ImageCustomModAdapter adapter = new ImageCustomModAdapter(mContext, model.getLsSrcImg(), model.getDate());
        // The listener is handed over before the grid gets the adapter, so its first layout
        // already has it.
        adapter.setEvent(event);
        holder.imageList.setAdapter(adapter);
    }

    @NonNull
    @Override
    public CustomModHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomModHolder(View.inflate(mContext, R.layout.item_custom_mod_view_holder, null));
    }

    public class CustomModHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        RecyclerView imageList;

        public CustomModHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            imageList = itemView.findViewById(R.id.rv_image);
            CommonUtils.setFontToTextView("fonts/MontserratAlternates-Bold.otf", dateView);
            // Three images per line, configured once per holder.
            CommonUtils.configDefaultRecycleView(imageList, mContext, RecyclerView.VERTICAL, 3, 10, 5);
        }
    }

    public void setEvent(ImageCustomModAdapter.OnImageCustomListener event) {
        this.event = event;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter before the rows change.
     */
    public void setData(List<CustomModModel> mData) {
        this.mData = mData;
    }
}
