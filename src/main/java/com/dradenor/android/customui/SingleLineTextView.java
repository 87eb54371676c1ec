package com.dradenor.android.customui;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.dradenor.DradeNor;
import com.dradenor.android.Application;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;

/**
 * One-line, end-ellipsized text view that shrinks its text until it fits.
 */
public class SingleLineTextView extends AppCompatTextView {


  private static final String TAG = SingleLineTextView.class.getSimpleName();

  private final float mTextSizePx;

  public SingleLineTextView(Context context) {
    super(context);
    setSingleLine();
    setEllipsize(TextUtils.TruncateAt.END);
    mTextSizePx = getTextSize();
  }

  public SingleLineTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSingleLine();
    setEllipsize(TextUtils.TruncateAt.END);
    mTextSizePx = getTextSize();
  }

  public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setSingleLine();
    setEllipsize(TextUtils.TruncateAt.END);
    mTextSizePx = getTextSize();
  }

  // Scales the text to fit on view
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    try {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Layout layout = getLayout();
      if (layout != null) {
        int lines = layout.getLineCount();
        // Each pass shrinks the text by 1px and calls measure, which re-enters onMeasure, until
        // the last line shows no ellipsis or the size reaches 1px. For example, 40px text that
        // only fits at 34px takes six nested passes.
        if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
          float textSize = getTextSize();
          if (textSize > 1) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);
            measure(widthMeasureSpec, heightMeasureSpec);
          }
        }
      }
    } catch (StackOverflowError e) {
      if (DradeNor.DEBUG) {
        e.getMessage();
      }

      // If the nested passes still overflow the stack, the error is caught and logged instead of
      // crashing.
      Exception throwable = new Exception(e);
      AnalyticsHelper.logException(Application.getContext(), TAG, getClass(), true,
              throwable);
    }
  }

  public void setTextAndResize(CharSequence s) {
    setText(s);
    // Restores the size taken at construction, because earlier shrinking persists; layout then
    // shrinks again from there for the new text.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
    requestLayout();
  }
}
