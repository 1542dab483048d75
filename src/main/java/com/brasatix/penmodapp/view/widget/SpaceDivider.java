/*
 * Pads every RecyclerView item on all four sides with fixed pixel offsets, and gives the item at
 * adapter position 0 an extra top offset.
 */
package com.brasatix.penmodapp.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceDivider extends RecyclerView.ItemDecoration {
    public static final int SIZE_BOTTOM_DEFAULT = 30;
    public static final int SIZE_HORIZONTAL_DEFAULT = 15;
    private int spaceBottom;
    private int spaceHorizontal;
    private int firstTop;

    public SpaceDivider(int spaceBottom, int spaceHorizontal) {
        this.spaceBottom = spaceBottom;
        this.spaceHorizontal = spaceHorizontal;
        // With firstTop at zero, the first item's top padding matches every other item's.
        this.firstTop = 0;
    }

    public SpaceDivider(int spaceBottom, int spaceHorizontal, int firstTop) {
        this.spaceBottom = spaceBottom;
        this.spaceHorizontal = spaceHorizontal;
        this.firstTop = firstTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = spaceHorizontal;
        outRect.right = spaceHorizontal;
        // The top also uses spaceBottom, so two neighbouring items sit 2 × spaceBottom apart: 30 +
        // 30 = 60 with the default.
        outRect.top = spaceBottom;
        outRect.bottom = spaceBottom;

        // The first item gets extra space above it
        if (parent.getChildAdapterPosition(view) == 0) {
            // Adds to the normal top rather than replacing it, e.g. spaceBottom 30 and firstTop 20
            // give 50.
            outRect.top = spaceBottom + firstTop;
        }
    }
}
