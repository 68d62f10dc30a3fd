// Stand-in for AndroidSwipeLayout's SwipeLayout: the last child slides left to show the first child under it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * This stub's listener has four callbacks; AndroidSwipeLayout's SwipeListener also declares
     * onUpdate and onHandRelease, which nothing here ever calls.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    private boolean open;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    /**
     * Only the last child moves, and only leftward over child 0; the library's SwipeLayout also
     * supports other drag edges and show modes.
     */
    private View surface() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    /** How far the surface slides: the width of the view under it. */
    private int openDistance() {
        return getChildAt(0).getWidth();
    }

    /** A tap on the surface of an open row, when it closes on click. */
    private boolean closesOnTap(MotionEvent ev) {
        View surface = surface();
        return open && clickToClose && surface != null && ev.getX() < surface.getRight() + surface.getTranslationX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || surface() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = surface().getTranslationX();
                dragging = false;
                return closesOnTap(ev);
            case MotionEvent.ACTION_MOVE:
                startDragIfSideways(ev);
                return dragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (!swipeEnabled || surface == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = surface.getTranslationX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfSideways(ev);
                if (dragging) {
                    float x = startTranslation + ev.getX() - downX;
                    surface.setTranslationX(Math.max(-openDistance(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(surface.getTranslationX() < -openDistance() / 2f);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && closesOnTap(ev)) {
                    for (SwipeListener listener : listeners) {
                        listener.onStartClose(this);
                    }
                    settle(false);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfSideways(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (dragging || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
            return;
        }
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        for (SwipeListener listener : listeners) {
            if (open) {
                listener.onStartClose(this);
            } else {
                listener.onStartOpen(this);
            }
        }
    }

    private void settle(boolean toOpen) {
        // The surface jumps straight to its end position, whereas the library's SwipeLayout
        // animates the slide open or closed.
        surface().setTranslationX(toOpen ? -openDistance() : 0);
        open = toOpen;
        for (SwipeListener listener : listeners) {
            if (toOpen) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }
}
