/*
 * The button is built inside a Dialog that a tap dismisses, rather than flying out of the menu
 * button, so it opens and closes without the library's boom and reboom animations.
 */
package com.nightonke.boommenu.BoomButtons;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the BoomMenu library's HamButton (not served): one wide button of an opened
 * BoomMenuButton, an icon beside a text and a subtext, built from a Builder. Pressed, it shows the
 * highlighted colours and icon. A tap closes the menu and reports the button's index to the
 * builder's listener.
 */
public class HamButton extends LinearLayout {

    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NORMAL = {};

    /**
     * Builds the button for place index of the given opened menu.
     */
    public HamButton(Context context, Builder builder, int index, Dialog menu) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(builder.buttonWidth, builder.buttonHeight));

        // Pressing only swaps flat colours through state lists; the library's Ham button also
        // draws a ripple and a shadow by default, which this one lacks.
        StateListDrawable background = new StateListDrawable();
        background.addState(PRESSED, new ColorDrawable(color(builder.highlightedColorRes)));
        background.addState(NORMAL, new ColorDrawable(color(builder.normalColorRes)));
        setBackground(background);

        ImageView image = new ImageView(context);
        StateListDrawable icon = new StateListDrawable();
        if (builder.highlightedImageDrawable != null) {
            icon.addState(PRESSED, builder.highlightedImageDrawable);
        }
        if (builder.normalImageDrawable != null) {
            icon.addState(NORMAL, builder.normalImageDrawable);
        }
        image.setImageDrawable(icon);
        image.setPadding(builder.imagePadding.left, builder.imagePadding.top,
                builder.imagePadding.right, builder.imagePadding.bottom);
        image.setDuplicateParentStateEnabled(true);
        addView(image, new LayoutParams(builder.buttonHeight, builder.buttonHeight));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setDuplicateParentStateEnabled(true);

        TextView text = new TextView(context);
        text.setText(builder.normalText);
        text.setTextColor(colors(builder.normalTextColorRes, builder.highlightedTextColorRes));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        text.setGravity(builder.textGravity);
        text.setTypeface(builder.typeface);
        text.setDuplicateParentStateEnabled(true);
        texts.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView subText = new TextView(context);
        subText.setText(builder.subNormalText);
        subText.setTextColor(colors(builder.subNormalTextColorRes, builder.subHighlightedTextColorRes));
        subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subTextSize);
        subText.setGravity(builder.subTextGravity);
        subText.setMaxLines(builder.subMaxLines);
        subText.setTypeface(builder.subTypeface);
        subText.setDuplicateParentStateEnabled(true);
        texts.addView(subText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        setOnClickListener(v -> {
            menu.dismiss();
            if (builder.listener != null) {
                builder.listener.onBoomButtonClick(index);
            }
        });
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    private ColorStateList colors(int normalRes, int highlightedRes) {
        return new ColorStateList(new int[][]{PRESSED, NORMAL},
                new int[]{color(highlightedRes), color(normalRes)});
    }

    /**
     * Collects how one Ham button looks and whom it tells when tapped. Colours are resource ids,
     * sizes of the button and the image padding are pixels, text sizes are sp.
     */
    public static class Builder {
        private Drawable normalImageDrawable;
        private Drawable highlightedImageDrawable;
        private Rect imagePadding = new Rect();
        private String normalText = "";
        private int normalTextColorRes = android.R.color.white;
        private int highlightedTextColorRes = android.R.color.white;
        private int textSize = 15;
        private int textGravity = Gravity.LEFT;
        private String subNormalText = "";
        private int subNormalTextColorRes = android.R.color.white;
        private int subHighlightedTextColorRes = android.R.color.white;
        private int subTextGravity = Gravity.LEFT;
        private int subTextSize = 10;
        private int subMaxLines = 1;
        private int normalColorRes = android.R.color.darker_gray;
        private int highlightedColorRes = android.R.color.black;
        private int buttonWidth = LayoutParams.MATCH_PARENT;
        private int buttonHeight = LayoutParams.WRAP_CONTENT;
        private OnBMClickListener listener;
        private Typeface typeface;
        private Typeface subTypeface;

        public Builder normalImageDrawable(Drawable drawable) {
            normalImageDrawable = drawable;
            return this;
        }

        public Builder highlightedImageDrawable(Drawable drawable) {
            highlightedImageDrawable = drawable;
            return this;
        }

        public Builder imagePadding(Rect padding) {
            imagePadding = padding;
            return this;
        }

        public Builder normalText(String text) {
            normalText = text;
            return this;
        }

        public Builder normalTextColorRes(int colorRes) {
            normalTextColorRes = colorRes;
            return this;
        }

        public Builder highlightedTextColorRes(int colorRes) {
            highlightedTextColorRes = colorRes;
            return this;
        }

        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder textGravity(int gravity) {
            textGravity = gravity;
            return this;
        }

        public Builder subNormalText(String text) {
            subNormalText = text;
            return this;
        }

        public Builder subNormalTextColorRes(int colorRes) {
            subNormalTextColorRes = colorRes;
            return this;
        }

        public Builder subTextGravity(int gravity) {
            subTextGravity = gravity;
            return this;
        }

        public Builder subHighlightedTextColorRes(int colorRes) {
            subHighlightedTextColorRes = colorRes;
            return this;
        }

        public Builder subTextSize(int sp) {
            subTextSize = sp;
            return this;
        }

        public Builder subMaxLines(int lines) {
            subMaxLines = lines;
            return this;
        }

        public Builder normalColorRes(int colorRes) {
            normalColorRes = colorRes;
            return this;
        }

        public Builder highlightedColorRes(int colorRes) {
            highlightedColorRes = colorRes;
            return this;
        }

        public Builder buttonWidth(int px) {
            buttonWidth = px;
            return this;
        }

        public Builder buttonHeight(int px) {
            buttonHeight = px;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder subTypeface(Typeface typeface) {
            subTypeface = typeface;
            return this;
        }
    }
}
