package com.pelrolor.jzj.promo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** Helpers for the home tab's promotion screens. */
abstract class PromoTestBase extends AppTestBase {

    /** The app from its start, with the home tab filled from the server. */
    protected static MainActivity home() throws Exception {
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> ((AdapterView<?>) main.findViewById(R.id.gridview_xsg)).getCount() > 0);
        return main;
    }

    /** Row i of a list, once the server's reply has filled it and it has been laid out. */
    protected static View row(final RecyclerView list, final int i) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    /** Taps item i of a grid or list view. */
    protected static void tapItem(AdapterView<?> grid, int i) {
        View v = grid.getAdapter().getView(i, null, grid);
        grid.performItemClick(v, i, i);
        idle();
    }

    /** Pulls a refresh layout up at its end, as a user asks for more; nothing is idled, so no reply is handled. */
    protected static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static int imageRes(android.widget.ImageView img) {
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }
}
