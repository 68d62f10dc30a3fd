/*
 * Checks that showing, hiding and showing the loading dialog again in quick succession leaves only
 * the newest dialog on screen once the main looper has run for a second.
 */
package com.pelrolor.jzj.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.acivity.AboutActivity;

import org.junit.Test;

import java.time.Duration;

public class LoadingUtilTest extends AppTestBase {

    /** Two quick requests: the first one's delayed hide closes its own dialog, not the second one. */
    @Test
    public void aHideClosesTheDialogItWasFor() {
        AboutActivity screen = start(AboutActivity.class);
        LoadingUtil.showCloseLoading(screen, true);
        // Keep a handle on the dialog the first call left in LoadingUtil.loading, because the
        // field may point at another dialog after the next calls.
        DialogUtils first = LoadingUtil.loading;
        LoadingUtil.showCloseLoading(screen, false);
        LoadingUtil.showCloseLoading(screen, true);
        // Advancing the main looper one second runs any delayed hide that the false call posted,
        // so the two assertions can show which dialog it closed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(first.isShowing());
        assertTrue(LoadingUtil.loading.isShowing());
    }
}
