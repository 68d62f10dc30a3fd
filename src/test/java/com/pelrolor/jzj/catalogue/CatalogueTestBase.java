package com.pelrolor.jzj.catalogue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Catalogue screens driven by the texts a user sees. */
abstract class CatalogueTestBase extends AppTestBase {

    /** The first shown view that reads exactly this text, or null. */
    static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void waitForText(final View root, final String text) throws Exception {
        waitFor(() -> find(root, text) != null);
    }

    static void waitForText(Activity a, String text) throws Exception {
        waitForText(decor(a), text);
    }

    /** Taps the row, cell or button that shows this text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "' shown", v);
        for (View c = v; ; c = (View) c.getParent()) {
            ViewParent p = c.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> a = (AdapterView<?>) p;
                int pos = a.getPositionForView(c);
                a.performItemClick(c, pos, a.getItemIdAtPosition(pos));
                break;
            }
            if (c.hasOnClickListeners()) {
                c.performClick();
                break;
            }
            if (!(p instanceof View)) fail("'" + text + "' does nothing");
        }
        idle();
    }

    static void tap(Activity a, String text) {
        tap(decor(a), text);
    }

    /** The pop-up the screen showed last. */
    static View popup() {
        PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up", w);
        return w.getContentView();
    }

    /** The sort tab's own views (the hidden home tab has views under the same ids). */
    static View sortView(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("sort_fragment").getView();
    }

    /** The app from its start, on the sort tab with its lists loaded. */
    static MainActivity sortTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_fl);
        // countries, hot products and categories come in three replies
        for (String t : new String[]{"法国", "安第斯赤霞珠", "白葡萄酒"}) waitForText(main, t);
        return main;
    }
}
