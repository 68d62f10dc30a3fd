package com.pelrolor.jzj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.FeedBackActivity;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The mine tab's forms: feedback, sign-in, invitations, the member centre. */
public class MineFormsTest extends MineTestBase {

    /** The user picks this photo in the PictureSelector stand-in; the screen gets its result. */
    static void pickPhoto(Activity screen, File photo) {
        ShadowActivity.IntentForResult picking = shadowOf(screen).getNextStartedActivityForResult();
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, picking.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void feedbackGoesWithTypePhoneTextAndFivePhotos() throws Exception {
        openMineTab();
        tap(R.id.ll_feedback);
        FeedBackActivity feedback = next(main.get(), FeedBackActivity.class);
        type(feedback, R.id.ed_phone, "13800138000");
        type(feedback, R.id.ed_remark, "希望多上些白葡萄酒");
        click(feedback, R.id.tv_commit);
        assertEquals("请选择反馈类型", toast());

        click(feedback, R.id.tv_select);
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        assertEquals(6, types.getAdapter().getCount());
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertEquals("界面意见", text(feedback, R.id.tv_select));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(feedback.getCacheDir(), "wine.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView photos = feedback.findViewById(R.id.gridview);
        for (int n = 1; n <= 5; n++) {
            Object before = photos.getAdapter();
            photos.performItemClick(null, 0, 0);
            pickPhoto(feedback, photo);
            // the add tile goes once there are five
            final int shown = n < 5 ? n + 1 : 5;
            waitFor(() -> photos.getAdapter() != before && photos.getAdapter().getCount() == shown);
        }
        photos.performItemClick(null, 0, 0);
        assertEquals("图片不得超过5张", toast());

        click(feedback, R.id.tv_commit);
        waitFor(feedback::isFinishing);
        String log = requestLog();
        assertTrue(log, log.contains("\"type\":\"2\"") && log.matches("(?s).*\"img5\":\"upload/\\w+\\.jpg\".*"));
    }
}
