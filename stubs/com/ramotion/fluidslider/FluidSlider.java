package com.ramotion.fluidslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the FluidSlider library (not served): a rounded track with the start text at its
 * left end, the end text at its right end and a round bubble showing the bubble text at the
 * current position (0 at the left, 1 at the right). Touching or dragging moves the bubble;
 * lifting the finger ends the tracking.
 */
public class FluidSlider extends View {

    private static final int TRACK_COLOR = 0xFF6168E7;
    private static final int DEFAULT_HEIGHT_DP = 56;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private float position;
    private String bubbleText;
    private String startText;
    private String endText;
    private Function1<Float, Unit> positionListener;
    private Function0<Unit> endTrackingListener;

    public FluidSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public float getPosition() {
        return position;
    }

    /**
     * Moves the bubble, clamped to 0..1, and tells the position listener.
     */
    public void setPosition(float position) {
        this.position = Math.max(0f, Math.min(1f, position));
        if (positionListener != null) {
            positionListener.invoke(this.position);
        }
        invalidate();
    }

    public void setBubbleText(String text) {
        bubbleText = text;
        invalidate();
    }

    public void setStartText(String text) {
        startText = text;
        invalidate();
    }

    public void setEndText(String text) {
        endText = text;
        invalidate();
    }

    /**
     * Called with the new position on every position change.
     */
    public void setPositionListener(Function1<Float, Unit> listener) {
        positionListener = listener;
    }

    /**
     * Called when a touch on the slider ends.
     */
    public void setEndTrackingListener(Function0<Unit> listener) {
        endTrackingListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT_DP,
                getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPosition(toPosition(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setPosition(toPosition(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPosition(toPosition(event.getX()));
                if (endTrackingListener != null) {
                    endTrackingListener.invoke();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float radius() {
        return getHeight() / 2f;
    }

    /**
     * The bubble's centre runs from one radius after the left edge to one radius before the right.
     */
    private float toPosition(float x) {
        float run = getWidth() - 2 * radius();
        return run > 0 ? (x - radius()) / run : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radius();
        float cy = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);

        paint.setTextSize(radius * 0.6f);
        float baseline = cy - (paint.descent() + paint.ascent()) / 2f;
        paint.setColor(Color.WHITE);
        if (startText != null) {
            canvas.drawText(startText, radius, baseline, paint);
        }
        if (endText != null) {
            canvas.drawText(endText, getWidth() - radius, baseline, paint);
        }

        float cx = radius + position * (getWidth() - 2 * radius);
        canvas.drawCircle(cx, cy, radius * 0.85f, paint);
        if (bubbleText != null) {
            paint.setColor(TRACK_COLOR);
            canvas.drawText(bubbleText, cx, baseline, paint);
        }
    }
}
