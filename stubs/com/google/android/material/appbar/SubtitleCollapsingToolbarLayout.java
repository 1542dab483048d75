/*
 * The texts never move or scale as the bar scrolls, unlike the library's animated collapse: they
 * stay at the bottom start at a fixed 24 sp and 14 sp and change typefaces and colours in one
 * step.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;

/**
 * Stand-in for the "collapsingtoolbarlayout-subtitle" library's SubtitleCollapsingToolbarLayout
 * (not served): a FrameLayout showing the title and subtitle from XML (app:title, app:subtitle) at
 * its bottom, over its other children. Inside an AppBarLayout it uses the collapsed typefaces and
 * colours once the bar has scrolled fully up, and the expanded ones otherwise.
 */
public class SubtitleCollapsingToolbarLayout extends FrameLayout {

    private final LinearLayout textBox;
    private final TextView title;
    private final TextView subtitle;

    private Typeface collapsedTitleTypeface;
    private Typeface collapsedSubtitleTypeface;
    private Typeface expandedTitleTypeface;
    private Typeface expandedSubtitleTypeface;
    private int collapsedTitleColor;
    private int collapsedSubtitleColor;
    private int expandedTitleColor;
    private int expandedSubtitleColor;
    private boolean collapsed;

    private final AppBarLayout.OnOffsetChangedListener offsetListener = (appBarLayout, verticalOffset) -> {
        int range = appBarLayout.getTotalScrollRange();
        // The styles are never blended: with a scroll range of 200 px, an offset of -199 still
        // shows the expanded style, and only -200 switches to the collapsed one.
        boolean nowCollapsed = range > 0 && -verticalOffset >= range;
        if (nowCollapsed != collapsed) {
            collapsed = nowCollapsed;
            applyStyle();
        }
    };

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setText(readText(context, attrs, R.attr.title));
        subtitle = new TextView(context);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subtitle.setText(readText(context, attrs, R.attr.subtitle));

        collapsedTitleColor = expandedTitleColor = title.getCurrentTextColor();
        collapsedSubtitleColor = expandedSubtitleColor = subtitle.getCurrentTextColor();

        textBox = new LinearLayout(context);
        textBox.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        textBox.setPadding(padding, padding, padding, padding);
        textBox.addView(title);
        textBox.addView(subtitle);
        addView(textBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    private static CharSequence readText(Context context, AttributeSet attrs, int attr) {
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }

    /**
     * Keeps the texts above the children inflated from XML.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(textBox);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }

    private void applyStyle() {
        title.setTypeface(collapsed ? collapsedTitleTypeface : expandedTitleTypeface);
        subtitle.setTypeface(collapsed ? collapsedSubtitleTypeface : expandedSubtitleTypeface);
        title.setTextColor(collapsed ? collapsedTitleColor : expandedTitleColor);
        subtitle.setTextColor(collapsed ? collapsedSubtitleColor : expandedSubtitleColor);
    }

    public void setCollapsedTitleTypeface(Typeface typeface) {
        collapsedTitleTypeface = typeface;
        applyStyle();
    }

    public void setCollapsedSubtitleTypeface(Typeface typeface) {
        collapsedSubtitleTypeface = typeface;
        applyStyle();
    }

    public void setExpandedTitleTypeface(Typeface typeface) {
        expandedTitleTypeface = typeface;
        applyStyle();
    }

    public void setExpandedSubtitleTypeface(Typeface typeface) {
        expandedSubtitleTypeface = typeface;
        applyStyle();
    }

    public void setCollapsedTitleTextColor(int color) {
        collapsedTitleColor = color;
        applyStyle();
    }

    public void setCollapsedSubtitleTextColor(int color) {
        collapsedSubtitleColor = color;
        applyStyle();
    }

    public void setExpandedTitleTextColor(int color) {
        expandedTitleColor = color;
        applyStyle();
    }

    public void setExpandedSubtitleTextColor(int color) {
        expandedSubtitleColor = color;
        applyStyle();
    }
}
