// Stand-in for the super-like library's BitmapProvider: where SuperLikeLayout gets its images.
package com.sum.slike;

import android.graphics.Bitmap;

public class BitmapProvider {

    public interface Provider {
        /** One of the like images, picked at random. */
        Bitmap getRandomBitmap();
    }
}
