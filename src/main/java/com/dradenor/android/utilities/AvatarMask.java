/*
 * A Picasso Transformation that draws the mask drawable at the photo's size, then paints the photo
 * over it with SRC_IN, so only the mask's opaque area keeps the photo. The mask resource id also
 * names the cached result.
 */
package com.dradenor.android.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that cuts a photo to the shape of a drawable: the photo shows where the
 * drawable is opaque.
 */
public class AvatarMask implements Transformation {

    private final Context context;
    private final int maskId;

    public AvatarMask(Context context, @DrawableRes int maskId) {
        // Holding the application context instead of a screen's keeps a transformation that
        // Picasso retains from holding an Activity.
        this.context = context.getApplicationContext();
        this.maskId = maskId;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Drawable mask = ContextCompat.getDrawable(context, maskId);
        if (mask == null) {
            // With no mask the photo passes through unchanged and is not recycled.
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The mask stretches to the photo's exact size, whatever the drawable's own size.
        mask.setBounds(0, 0, source.getWidth(), source.getHeight());
        mask.draw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps photo pixels only where the mask is drawn, scaled by the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);

        // Picasso's contract requires recycling the source when returning a different bitmap.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so each mask id caches separately.
        return "avatar_mask_" + maskId;
    }
}
