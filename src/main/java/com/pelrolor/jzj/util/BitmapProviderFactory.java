/*
 * Builds the bitmap source for the like animation.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelrolor.jzj.R;
import com.sum.slike.BitmapProvider;

import java.util.Random;

public class BitmapProviderFactory {
    private static final int[] DRAWABLES = {R.drawable.like_burst_circle, R.drawable.like_burst_diamond, R.drawable.like_burst_square};

    //点赞动画的图片，每次随机取一张
    public static BitmapProvider.Provider getHDProvider(Context context) {
        // Each call decodes all three drawables once, and the returned provider reuses them.
        final Bitmap[] bitmaps = new Bitmap[DRAWABLES.length];
        for (int i = 0; i < DRAWABLES.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(context.getResources(), DRAWABLES[i]);
        }
        final Random random = new Random();
        return new BitmapProvider.Provider() {
            @Override
            public Bitmap getRandomBitmap() {
                // Any of the three bitmaps may be picked, and repeats are possible; one Random
                // instance serves every call on this provider.
                return bitmaps[random.nextInt(bitmaps.length)];
            }
        };
    }
}
