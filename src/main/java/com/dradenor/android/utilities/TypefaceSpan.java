/*
 * Sets the font on both the drawing paint and the measuring paint, so text is laid out with the
 * same metrics it is drawn with. Each constructor shares one static cache, so repeated spans for
 * one font reuse a single Typeface.
 */
package com.dradenor.android.utilities;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.dradenor.android.Application;

import androidx.collection.LruCache;

/**
 * Span that applies a typeface loaded from the "fonts" assets folder, caching typefaces by name.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    /**
     * Holds at most 12 typefaces. Because the cache is a raw type, entries come back as Object and
     * are cast in the constructor.
     */
    private static LruCache sTypefaceCache = new LruCache(12);

    private Typeface mTypeface;

    public TypefaceSpan(String typefaceName) {
        this(Application.getContext(), typefaceName);
    }

    public TypefaceSpan(Context context, String typefaceName) {
        // On a cache miss the asset path is built from the name, so "a.ttf" loads fonts/a.ttf and
        // is then cached under "a.ttf".
        if((mTypeface = (Typeface) sTypefaceCache.get(typefaceName)) == null) {
            mTypeface = Typeface.createFromAsset(context.getApplicationContext()
                    .getAssets(), String.format("fonts/%s", typefaceName));

            sTypefaceCache.put(typefaceName, mTypeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(mTypeface);
        // ORs in the subpixel flag, so the paint's existing flags are kept.
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(mTypeface);
        // Mirrors updateDrawState so measured widths match the drawn text.
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
