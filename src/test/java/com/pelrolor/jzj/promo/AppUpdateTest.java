/*
 * Drives the version check that MainActivity runs at start against the test server. While the
 * server's version matches the app's, no dialog appears. After server.release publishes a newer
 * one, a freshly started MainActivity offers it in an AlertDialog, and the positive button
 * downloads the package to external storage and then starts an install intent. The second test
 * stops the server between the offer and the download, so that only the download fails.
 */
package com.pelrolor.jzj.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J79: at the start the app asks for the current version; a newer one is offered, downloaded and installed. */
public class AppUpdateTest extends PromoTestBase {

    @Test
    public void newerVersionIsOfferedAndInstalled() throws Exception {
        home();
        // getLatestDialog returns the last dialog shown in this test, so null here means home()
        // raised no dialog.
        assertNull("same version: no dialog", ShadowDialog.getLatestDialog());

        // Publishes version 1.1 on the test server; the dialog title asserted below must carry
        // this version name.
        server.release("1.1", "修复已知问题", "1");
        // home()'s activity made its check before the release, so a new start is needed to see it.
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版:1.1", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The install activity starts only after the download finishes. peek waits without taking
        // the intent, and getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "apk/bjd.apk");
        // The saved file must hold exactly the bytes the test server sends for this release.
        assertEquals("jzj 1.1\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedDownloadClosesItsProgressAndSaysSo() throws Exception {
        server.release("1.1", "修复已知问题", "1");
        start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Outstanding replies, including the version check, finish before the server stops, so
        // only the download meets the stopped server.
        waitForReplies();
        server.stop();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The latest dialog after the click is the download's progress dialog; it has to close
        // when the download fails, not stay on screen.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        waitForToast("网络异常，请稍后重试");
    }
}
