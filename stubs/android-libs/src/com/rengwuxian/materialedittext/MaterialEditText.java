// Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library): the served versions are built on the old
// Android support library, which no registry serves with them, so they cannot load here. A plain AppCompatEditText
// that shows its text, hint and error, and keeps the label, colours and length checker its callers set.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.rengwuxian.materialedittext.validation.METLengthChecker;

/**
 * None of the stored settings is drawn or used here: unlike the library, there is no floating
 * label, coloured underline or character counter, and the length checker is never called.
 */
public class MaterialEditText extends AppCompatEditText {
    private CharSequence floatingLabelText;
    private METLengthChecker lengthChecker;
    private Typeface accentTypeface;
    private int floatingLabel;
    private int floatingLabelTextSize;
    private int floatingLabelTextColor;
    private int bottomTextSize;
    private int baseColor;
    private int primaryColor;
    private int errorColor;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharSequence getFloatingLabelText() {
        return floatingLabelText;
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
    }

    public METLengthChecker getLengthChecker() {
        return lengthChecker;
    }

    public void setLengthChecker(METLengthChecker lengthChecker) {
        this.lengthChecker = lengthChecker;
    }

    public Typeface getAccentTypeface() {
        return accentTypeface;
    }

    public void setAccentTypeface(Typeface accentTypeface) {
        this.accentTypeface = accentTypeface;
    }

    public void setFloatingLabel(int mode) {
        this.floatingLabel = mode;
    }

    public int getFloatingLabelTextSize() {
        return floatingLabelTextSize;
    }

    public void setFloatingLabelTextSize(int size) {
        this.floatingLabelTextSize = size;
    }

    public int getFloatingLabelTextColor() {
        return floatingLabelTextColor;
    }

    public void setFloatingLabelTextColor(int color) {
        this.floatingLabelTextColor = color;
    }

    public int getBottomTextSize() {
        return bottomTextSize;
    }

    public void setBottomTextSize(int size) {
        this.bottomTextSize = size;
    }

    public void setBaseColor(int color) {
        this.baseColor = color;
    }

    public void setPrimaryColor(int color) {
        this.primaryColor = color;
    }

    public void setErrorColor(int color) {
        this.errorColor = color;
    }
}
