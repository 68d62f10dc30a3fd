/*
 * Checks MainActivity's five bottom tabs, a recreated activity, and the exit on a second back
 * press. shown() scans the fragment tags and fails if more than one fragment is visible. The exit
 * test installs a SecurityManager whose checkExit throws. A System.exit call from the app then
 * surfaces as an exception instead of ending the test JVM, and the old manager is restored in
 * finally.
 */
package com.pelrolor.jzj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.fragment.community.CommunityFragment;
import com.pelrolor.jzj.fragment.mainpage.MainFrgament;
import com.pelrolor.jzj.fragment.mine.MineFragment;
import com.pelrolor.jzj.fragment.shoppingcar.ShoppingCarFragment;
import com.pelrolor.jzj.fragment.sort.SortFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** J1: the launcher starts on the home tab, each tab shows its fragment, back twice ends the app. */
public class MainTabsTest extends AppTestBase {

    private static final String[] TAGS = {"home_fragment", "sort_fragment", "community_fragment", "shop_fragment", "mine_fragment"};

    /** The one fragment shown; the others are hidden or not yet added. */
    private static Fragment shown(MainActivity a) {
        // Returns null when no tagged fragment is added or visible.
        Fragment shown = null;
        for (String tag : TAGS) {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && !f.isHidden()) {
                assertTrue("two tabs shown", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    private static int colour(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity a = start(MainActivity.class);
        // The selected tab's label takes the tabtexth colour, and a deselected label loses it.
        int on = a.getResources().getColor(R.color.tabtexth);
        assertTrue(shown(a) instanceof MainFrgament);
        assertEquals(on, colour(a, R.id.tv_home));
        // Keeps the home fragment so the last step can check that the same instance is shown again
        // rather than a new one.
        Fragment home = shown(a);

        click(a, R.id.ll_fl);
        assertTrue(shown(a) instanceof SortFragment);
        assertEquals(on, colour(a, R.id.tv_fl));
        assertFalse(on == colour(a, R.id.tv_home));
        click(a, R.id.ll_sq);
        assertTrue(shown(a) instanceof CommunityFragment);
        click(a, R.id.ll_gwc);
        assertTrue(shown(a) instanceof ShoppingCarFragment);
        assertEquals(on, colour(a, R.id.tv_gwc));
        click(a, R.id.ll_mine);
        assertTrue(shown(a) instanceof MineFragment);
        assertEquals(on, colour(a, R.id.tv_mine));
        // back on home: the same fragment, shown again
        click(a, R.id.ll_home);
        assertTrue(shown(a) == home);
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentPerTab() throws Exception {
        // setup drives the activity through create, start and resume.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(screen.get(), R.id.ll_fl);
        screen.recreate();
        waitForReplies(); // the first sort tab's late reply finds it gone
        idle();
        MainActivity a = screen.get();
        // After recreation the screen starts on home again. Opening the sort tab still shows a
        // single fragment, because shown() would fail on two.
        assertTrue(shown(a) instanceof MainFrgament);
        click(a, R.id.ll_fl);
        assertTrue(shown(a) instanceof SortFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() throws Exception {
        MainActivity a = start(MainActivity.class);
        back(a);
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());

        // a second press after more than two seconds (the app reads the wall clock) only warns again
        Thread.sleep(2100);
        // Clears the earlier toast so toast() reports the second warning rather than the first.
        ShadowToast.reset();
        back(a);
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());

        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(a);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // isFinishing is true although the exception cut off everything after System.exit, so
        // finish was called before the exit.
        assertTrue(a.isFinishing());
    }

    private static void back(MainActivity a) {
        // A back press is a down followed by an up, then idle runs what the press posted.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
