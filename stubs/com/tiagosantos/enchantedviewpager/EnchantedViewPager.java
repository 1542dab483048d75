package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the EnchantedViewPager library (not served): a ViewPager whose useAlpha and useScale
 * make pages fade and shrink as they move away from the centre, so side pages shown through the
 * pager's padding (with clipToPadding off) look dimmer and smaller than the current one.
 */
public class EnchantedViewPager extends ViewPager {

    private static final float MIN_ALPHA = 0.5f;
    private static final float MIN_SCALE = 0.8f;

    private boolean alpha;
    private boolean scale;

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Side pages fade down to half opacity.
     */
    public void useAlpha() {
        alpha = true;
        setPageTransformer(false, this::transformPage);
    }

    /**
     * Side pages shrink down to 80 %.
     */
    public void useScale() {
        scale = true;
        setPageTransformer(false, this::transformPage);
    }

    /**
     * position is 0 for a page at the current place and +-1 one page width away; the pager measures
     * it from the padded edge, so the left padding is taken off first.
     */
    private void transformPage(View page, float position) {
        int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float offset = clientWidth > 0 ? position - (float) getPaddingLeft() / clientWidth : position;
        float away = Math.min(1f, Math.abs(offset));
        if (alpha) {
            page.setAlpha(1f - (1f - MIN_ALPHA) * away);
        }
        if (scale) {
            float factor = 1f - (1f - MIN_SCALE) * away;
            page.setScaleX(factor);
            page.setScaleY(factor);
        }
    }
}
