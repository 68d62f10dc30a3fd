/*
 * Loads an image into an ImageView with Glide, scaled to fit and centered; the second overload
 * loads the launcher icon. Glide binds each request to the view itself.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.widget.ImageView;

import com.pelrolor.jzj.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void showImage(Context context, String url, ImageView imageView){
        Glide.with(imageView).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }
    public static void showImage(Context context,ImageView imageView){
        Glide.with(imageView).load(R.mipmap.ic_launcher).apply(new RequestOptions().fitCenter()).into(imageView);
    }
}
