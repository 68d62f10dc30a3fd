// Stand-in for PictureSelector's picker screen: the system's content picker chooses an image, which is copied to the cache.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    static final String CROP = "crop";
    static final String CROP_WIDTH = "cropWidth";
    static final String CROP_HEIGHT = "cropHeight";
    static final String RATIO_WIDTH = "ratioWidth";
    static final String RATIO_HEIGHT = "ratioHeight";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This goes straight to the system's content picker, so there is no camera option.
            // PictureSelector instead first lets the user choose between taking a photo and
            // picking one from the album.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                path = save(getContentResolver().openInputStream(data.getData()));
            } catch (IOException e) {
                // Unreadable: answered as a cancel.
            }
        }
        // A cancelled pick returns no data.
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("image_Path", path));
        }
        finish();
    }

    /** Writes the image to the cache, cropped if asked, and returns its path; null if it is no image. */
    private String save(InputStream in) throws IOException {
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            Intent intent = getIntent();
            if (!intent.getBooleanExtra(CROP, false)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                file.delete();
                return null;
            }
            // The largest centred part with the asked ratio, scaled to the asked size.
            int ratioWidth = Math.max(1, intent.getIntExtra(RATIO_WIDTH, 1));
            int ratioHeight = Math.max(1, intent.getIntExtra(RATIO_HEIGHT, 1));
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratioWidth / ratioHeight);
            int height = Math.min(bitmap.getHeight(), width * ratioHeight / ratioWidth);
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, intent.getIntExtra(CROP_WIDTH, width),
                    intent.getIntExtra(CROP_HEIGHT, height), true);
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } finally {
            in.close();
            out.close();
        }
    }
}
