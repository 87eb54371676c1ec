/*
 * Holds the views of one row in the actions list and formats its text. The constructor looks up
 * only the views that exist in the given view type's layout, so which setters may be called
 * depends on that type. setText styles a trailing suffix on action rows, and setDate shows the
 * date of queued rows.
 */
package com.dradenor.android.contacts.promote;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.contacts.view.bind.NextActionItemBinder;
import com.dradenor.models.Action;

public class ActionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so that setText can skip the suffix styling on divider rows.
     */
    private final int mViewType;
    private AppCompatTextView mTextView;
    private MaterialCheckBox actionCheckBtn;
    private AppCompatTextView mDate;

    public ActionViewHolder(View itemView, int viewType) {
        super(itemView);
        mViewType = viewType;
        // Divider rows bind only the header text. Predefined rows bind text and checkbox but no
        // date view, so setDate needs a holder built with QUEUED_ACTION_VIEW_TYPE.
        switch (viewType) {
            case ActionsAdapter.DIVIDER_VIEW_TYPE: {
                mTextView = itemView.findViewById(R.id.promoteHeader);
                break;
            }
            case ActionsAdapter.QUEUED_ACTION_VIEW_TYPE: {
                mTextView = itemView.findViewById(R.id.promoteActionText);
                mDate = itemView.findViewById(R.id.actionDate);
                actionCheckBtn = itemView.findViewById(R.id.actionCheckBtn);
                break;
            }
            case ActionsAdapter.PREDEFINED_ACTION_VIEW_TYPE: {
                mTextView = itemView.findViewById(R.id.promoteActionText);
                actionCheckBtn = itemView.findViewById(R.id.actionCheckBtn);
                break;
            }

        }

    }

    public void setDate(Context context, Action action) {
        // The date is shown only for a non-null queued action. Otherwise the view is emptied and
        // collapsed with GONE, and its colour is still set from
        // NextActionItemBinder.formatColorId.
        boolean isDateVisible = action != null && action.isQueued();
        mDate.setText(isDateVisible ? action.getFriendlyDate() : "");
        mDate.setVisibility(isDateVisible ? View.VISIBLE : View.GONE);
        @ColorInt int nextActionDateTextColor =
                ContextCompat.getColor(context, NextActionItemBinder.formatColorId(action));
        mDate.setTextColor(nextActionDateTextColor);
    }

    public void setText(String text, String additionalText) {
        SpannableString spannableString = new SpannableString(text + additionalText);
        if (mViewType != ActionsAdapter.DIVIDER_VIEW_TYPE) {
            @ColorInt int characterColor =
                    ContextCompat.getColor(Application.getContext(), R.color.black);
            // The three spans cover only the appended suffix. For text "Call" and suffix " [2]"
            // the string has length 8, so each span runs from 8 - 4 = 4 to 8 and makes that tail
            // black, italic and 14, where the true flag means density-independent pixels.
            spannableString.setSpan(
                new ForegroundColorSpan(characterColor),
                spannableString.length() - additionalText.length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                new StyleSpan(Typeface.ITALIC), spannableString.length() - additionalText.length(),
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                new AbsoluteSizeSpan(14, true),
                spannableString.length() - additionalText.length(), spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTextView.setText(spannableString);
    }

}
