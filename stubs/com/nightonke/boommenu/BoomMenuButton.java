package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.HamButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BoomMenu library's BoomMenuButton (not served): a round button drawn with three
 * bars. A tap opens a full-screen dialog holding one HamButton per added builder, stacked at the
 * bottom in the order they were added; tapping one closes the dialog and reports its index,
 * tapping the dimmed backdrop or pressing back only closes it.
 */
public class BoomMenuButton extends FrameLayout {

    private static final int BACKDROP = 0x99000000;
    private static final int BUTTON_COLOR = 0xFF424242;

    private final List<HamButton.Builder> builders = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int buttonBottomMargin;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    /**
     * Adds one Ham button; its index is the number of builders added before it.
     */
    public void addBuilder(HamButton.Builder builder) {
        builders.add(builder);
    }

    /**
     * Space in pixels between the lowest opened button and the bottom of the screen.
     */
    public void setButtonBottomMargin(int margin) {
        buttonBottomMargin = margin;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        boom();
        return true;
    }

    /**
     * Opens the Ham buttons.
     */
    private void boom() {
        Dialog menu = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout backdrop = new FrameLayout(getContext());
        backdrop.setBackgroundColor(BACKDROP);
        backdrop.setOnClickListener(v -> menu.dismiss());

        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < builders.size(); i++) {
            HamButton button = new HamButton(getContext(), builders.get(i), i, menu);
            ((LinearLayout.LayoutParams) button.getLayoutParams()).topMargin = Util.dp2px(8);
            column.addView(button);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = buttonBottomMargin;
        backdrop.addView(column, params);

        menu.setContentView(backdrop);
        menu.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(BUTTON_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        float half = radius / 2.5f;
        float bar = radius / 10f;
        for (int i = -1; i <= 1; i++) {
            float y = cy + i * radius / 3f;
            canvas.drawRect(cx - half, y - bar / 2f, cx + half, y + bar / 2f, paint);
        }
    }
}
