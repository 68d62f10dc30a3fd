/*
 * Draws a pill-shaped switch, filled with openColor or closeColor, whose white knob sits at the
 * right end when opened. Touches reach performClick on ACTION_UP only while enable is true, and
 * the drawn state comes only from opened, which toggleSwitch alone writes.
 */
package com.pelrolor.jzj.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关：点击时把要切换到的状态交给OnStateChangedListener，由监听者调用toggleSwitch完成切换；
 * 没有监听者时自己切换。
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    /**
     * Separate from View's enabled flag: it gates only touch and click handling, and setEnable
     * neither redraws nor changes the colors.
     */
    private boolean enable = true;
    private int openColor = Color.parseColor("#4CD864");
    private int closeColor = Color.parseColor("#DDDDDD");
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOpenColor(int openColor) {
        this.openColor = openColor;
        invalidate();
    }

    public void toggleSwitch(boolean open) {
        opened = open;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 by 30 dp; resolveSize keeps that unless the parent demands an exact size
        // or allows less. At density 2 this is 100 by 60 pixels.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(opened ? openColor : closeColor);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob centre is inset by half the height from either end. Example: 100 by 60 gives x
        // 70 when opened, x 30 when closed, with radius 28.
        float cx = opened ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            // Returning false while disabled leaves the touch to the parent.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        if (enable) {
            if (listener == null) {
                toggleSwitch(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        }
        return super.performClick();
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
