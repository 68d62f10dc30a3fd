// Stand-in for the super-like library's SuperLikeLayout: launch(x, y) throws a burst of like images up from a point.
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SuperLikeLayout extends View {

    private static final long DURATION = 800;
    private static final int IMAGES_PER_BURST = 6;

    private final List<Burst> bursts = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float density;
    private BitmapProvider.Provider provider;

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    /** Starts a burst at (x, y), in this view's coordinates. Without a provider there is nothing to show. */
    public void launch(int x, int y) {
        if (provider == null) {
            return;
        }
        // Each launch here only throws images. The library's SuperLikeLayout also counts launches
        // that come in quick succession and draws a combo number and level text for them, which
        // this view never does.
        Burst burst = new Burst(x, y, SystemClock.uptimeMillis());
        for (int i = 0; i < IMAGES_PER_BURST; i++) {
            Bitmap bitmap = provider.getRandomBitmap();
            if (bitmap != null) {
                // Up and to the sides, between 30 and 150 degrees above the horizontal.
                double angle = Math.toRadians(-30 - 120 * random.nextDouble());
                float speed = density * (250 + 200 * random.nextFloat());
                burst.images.add(new Image(bitmap, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed));
            }
        }
        bursts.add(burst);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float gravity = 600 * density;
        Iterator<Burst> it = bursts.iterator();
        while (it.hasNext()) {
            Burst burst = it.next();
            float t = (now - burst.start) / 1000f;
            float progress = t * 1000 / DURATION;
            if (progress >= 1) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (255 * (1 - progress)));
            for (Image image : burst.images) {
                float cx = burst.x + image.vx * t;
                float cy = burst.y + image.vy * t + gravity * t * t / 2;
                canvas.drawBitmap(image.bitmap, cx - image.bitmap.getWidth() / 2f, cy - image.bitmap.getHeight() / 2f, paint);
            }
        }
        if (!bursts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static class Burst {
        final float x;
        final float y;
        final long start;
        final List<Image> images = new ArrayList<>();

        Burst(float x, float y, long start) {
            this.x = x;
            this.y = y;
            this.start = start;
        }
    }

    private static class Image {
        final Bitmap bitmap;
        final float vx;
        final float vy;

        Image(Bitmap bitmap, float vx, float vy) {
            this.vx = vx;
            this.vy = vy;
            this.bitmap = bitmap;
        }
    }
}
