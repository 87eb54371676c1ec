// Stand-in for MaterialSpinner (com.github.ganfra:material-spinner): the served versions are built on the old Android
// support library, which no registry serves with them, so they cannot load here. A plain AppCompatSpinner that shows
// its adapter's items and keeps the hint, error, label and colours its callers set; the error shows as the selected
// row's error text when that row is a TextView. As the library does, a hint (ms_hint or setHint) is the first row,
// position 0, before the adapter's items; getAdapter() answers the adapter the caller set.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Only the hint row and the error reach the screen here; the label, typeface, arrow and colours
 * are kept but never drawn, where the library paints a floating label, a coloured underline and
 * its own arrow.
 */
public class MaterialSpinner extends AppCompatSpinner {
    private CharSequence hint;
    private CharSequence error;
    private CharSequence floatingLabelText;
    private Typeface typeface;
    private boolean alignLabels = true;
    private boolean multiline = true;
    private float arrowSize;
    private int arrowColor;
    private int baseColor;
    private int highlightColor;
    private int errorColor;
    private int floatingLabelColor;
    private Integer hintView;
    private Integer dropDownHintView;
    private SpinnerAdapter adapter;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        readHint(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readHint(context, attrs);
    }

    private void readHint(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaterialSpinner);
        hint = array.getString(R.styleable.MaterialSpinner_ms_hint);
        array.recycle();
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter == null ? null : new HintAdapter());
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Object getItemAtPosition(int position) {
        SpinnerAdapter shown = super.getAdapter();
        return shown == null || position < 0 || position >= shown.getCount() ? null : shown.getItem(position);
    }

    @Override
    public long getItemIdAtPosition(int position) {
        SpinnerAdapter shown = super.getAdapter();
        return shown == null || position < 0 || position >= shown.getCount() ? INVALID_ROW_ID : shown.getItemId(position);
    }

    @Override
    public Object getSelectedItem() {
        return getItemAtPosition(getSelectedItemPosition());
    }

    /** The caller's adapter behind the hint row (while there is a hint). */
    private class HintAdapter extends BaseAdapter {

        private int offset() {
            return hint == null ? 0 : 1;
        }

        @Override
        public int getCount() {
            return adapter.getCount() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? hint : adapter.getItem(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position < offset() ? -1 : adapter.getItemId(position - offset());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return position < offset() ? hintRow(parent)
                    : adapter.getView(position - offset(), notHint(convertView), parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return position < offset() ? hintRow(parent)
                    : adapter.getDropDownView(position - offset(), notHint(convertView), parent);
        }

        /** As in the library, a recycled hint row is not handed to the caller's adapter as its row. */
        private View notHint(View convertView) {
            return convertView != null && convertView.getTag() == HintAdapter.class ? null : convertView;
        }

        /**
         * The hint row always uses the platform's simple spinner item, in the drop-down too, and
         * ignores the layouts passed to setHintView and setDripDownHintView, where the library
         * builds the hint row from those layouts.
         */
        private View hintRow(ViewGroup parent) {
            TextView row = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_spinner_item, parent, false);
            row.setText(hint);
            row.setTag(HintAdapter.class);
            return row;
        }
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        setContentDescription(hint);
    }

    public CharSequence getError() {
        return error;
    }

    /**
     * The platform's TextView error marker shows the error here, unlike the library, which draws
     * the error text under the underline in the error colour.
     */
    public void setError(CharSequence error) {
        this.error = error;
        View selected = getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(error);
        }
    }

    public CharSequence getFloatingLabelText() {
        return floatingLabelText;
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public boolean isAlignLabels() {
        return alignLabels;
    }

    public void setAlignLabels(boolean alignLabels) {
        this.alignLabels = alignLabels;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    public float getArrowSize() {
        return arrowSize;
    }

    public void setArrowSize(float arrowSize) {
        this.arrowSize = arrowSize;
    }

    public int getArrowColor() {
        return arrowColor;
    }

    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
    }

    public int getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public void setErrorColor(int errorColor) {
        this.errorColor = errorColor;
    }

    public int getFloatingLabelColor() {
        return floatingLabelColor;
    }

    public void setFloatingLabelColor(int floatingLabelColor) {
        this.floatingLabelColor = floatingLabelColor;
    }

    public Integer getHintView() {
        return hintView;
    }

    public void setHintView(Integer hintView) {
        this.hintView = hintView;
    }

    public Integer getDripDownHintView() {
        return dropDownHintView;
    }

    public void setDripDownHintView(Integer dropDownHintView) {
        this.dropDownHintView = dropDownHintView;
    }

    public void setPaddingSafe(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
