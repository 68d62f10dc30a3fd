package com.pelrolor.jzj.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The mine tab's tests start from the app's start, logged in as the seeded member, on the mine tab. */
public abstract class MineTestBase extends AppTestBase {

    ActivityController<MainActivity> main;
    /** The mine tab's view. */
    View mine;

    void openMineTab() throws Exception {
        loginSeeded();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(main.get(), R.id.ll_mine);
        mine = main.get().getSupportFragmentManager().findFragmentByTag("mine_fragment").getView();
        waitFor(() -> "酒友小王".equals(text(mine, R.id.tv_name)));
    }

    /** Taps a tile of the mine tab. */
    void tap(int id) {
        mine.findViewById(id).performClick();
        idle();
    }

    /** Back on the mine tab from another screen: it resumes and reloads. */
    void backToMine() {
        main.pause().resume();
        idle();
    }

    /** Opens the screen that this one last started, keeping hold of it to come back to. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c;
    }

    /** The app's request log (its OkHttp logger writes each request and reply line). */
    static String requestLog() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("retrofitLog:ssssssssss ")) b.append(i.msg).append('\n');
        return b.toString();
    }

    static int rows(RecyclerView list) {
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    /** The row view at this position (laid out). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
