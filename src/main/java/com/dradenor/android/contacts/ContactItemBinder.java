/*
 * Abstract base for binding a ContactListItem to a RecyclerView holder. The constructor resolves
 * three colours and two tinted icons once from resource ids, and subclasses implement bindUi using
 * them together with the empty flag and the selected contact id.
 */
package com.dradenor.android.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.utilities.Utils;

public abstract class ContactItemBinder<VH extends RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final int mColorPrimary;
    protected final int mColorSecondary;
    protected final int mColorTertiary;
    protected final Drawable mPendingIcon;
    protected final Drawable mStarredIcon;

    protected boolean mEmpty;
    /**
     * Starts as an empty string, not null; setSelectedId stores whatever it is given, null
     * included.
     */
    protected String mSelectedId = "";

    public ContactItemBinder(Context context) {
        mContext = context;
        mColorPrimary = ContextCompat.getColor(context, 2131099736);
        mColorSecondary = ContextCompat.getColor(context, 2131099737);
        mColorTertiary = ContextCompat.getColor(context, 2131099738);
        mPendingIcon = Utils
            .getTintedDrawable(context, 2131230955, 2131100528);
        mStarredIcon = Utils
            .getTintedDrawable(context, 2131231122, 2131100531);
    }

    public String getSelectedId() {
        return mSelectedId;
    }

    public void setSelectedId(String selectedId) {
        mSelectedId = selectedId;
    }

    public abstract void bindUi(VH holder, ContactListItem contactListItem,
        int position);
}
