/*
 * Feeds a RecyclerView from a NoteCallItemsList of note and call items: it creates one of three
 * holder kinds for each item view type and binds items by position. The list is held by reference,
 * so what the adapter counts is the same list the owning activity reads its paginators from. When
 * the list starts empty, one message item is appended so the screen shows a message rather than
 * nothing. That message's text is chosen at bind time from the two flags set through
 * setDealHasNote and setViewDealScreen.
 */
package com.dradenor.android.contacts.noteCall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;
import com.dradenor.android.contacts.view.bind.CallItemBinder;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.ICustomViewItemHolder;
import com.dradenor.android.customui.view.bind.NoteItemBinder;
import com.dradenor.android.customui.view.model.NoteItem;
import com.dradenor.models.Note;

public class NotesCallsAdapter extends RecyclerView.Adapter<ICustomViewItemHolder> {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Shared with the caller, and getContactViewItems returns this same instance.
     */
    private final NoteCallItemsList mContactViewItems;
    private boolean mIsMessageItemAdded;
    private boolean mDealHasNote;
    private boolean mViewDealScreen;

    public NotesCallsAdapter(Context context, NoteCallItemsList data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        mContactViewItems = data;
        if (data.isEmpty()) {
            addMessageItemToList();
        }
    }

    private ICustomViewItem getItem(int position) {
        return mContactViewItems.get(position);
    }

    public void add(ICustomViewItem item){
        mContactViewItems.add(item);
    }

    /**
     * The flag limits each adapter to one appended message item, however often this is called.
     */
    public void addMessageItemToList() {
        if (!mIsMessageItemAdded) {
            mIsMessageItemAdded = true;
            // A NoteItem wrapping a blank Note, tagged with the list screen's listing id like the
            // loaded items.
            NoteItem noteItem = new NoteItem(new Note(), NotesCallsListActivity.LISTING_ID);
            mContactViewItems.add(noteItem);
        }
    }

    @Override
    public int getItemCount() {
        return mContactViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemViewType();
    }

    public NoteCallItemsList getContactViewItems() {
        return mContactViewItems;
    }

    public void setDealHasNote(boolean dealHasNote) {
        this.mDealHasNote = dealHasNote;
    }

    public void setViewDealScreen(boolean viewDealScreen) {
        this.mViewDealScreen = viewDealScreen;
    }

    @Override
    public void onBindViewHolder(ICustomViewItemHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 3:
                // A type-3 item in the last slot becomes the message row, and the cast below holds
                // because onCreateViewHolder builds a NoteCallMessageItemBinder for type 3. The
                // text defaults to the all-loaded string. It switches to an empty-list string only
                // when this row is the whole list and no deal note is flagged, and it takes the
                // deal-screen variant when mViewDealScreen is set. For example, a one-item list
                // with both flags false shows notes_calls_message_empty.
                if (position == mContactViewItems.size() - 1) {
                    int stringId = R.string.deal_view_all_items_loaded;
                    if (mContactViewItems.size() == 1 && !mDealHasNote) {
                        stringId = mViewDealScreen ? R.string.view_deals_notes_message_empty :
                                R.string.notes_calls_message_empty;
                    }
                    ((NoteCallMessageItemBinder) holder).getMessageText().setText(stringId);
                } else {
                    holder.setItem(getItem(position));
                    holder.bind(position, mContext);
                }
                break;
            case 17:
            case 18:
                holder.setItem(getItem(position));
                holder.bind(position, mContext);
                break;
            // Any other type is left unbound; onCreateViewHolder throws for such types before a
            // holder exists.
            default:
                break;
        }
    }

    @Override
    public ICustomViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 17:
                return NoteItemBinder.inflate(mLayoutInflater, parent);

            case 18:
                return CallItemBinder.inflate(mLayoutInflater, parent);

            case 3:
                return NoteCallMessageItemBinder.inflate(mLayoutInflater,parent);

            default:
                throw new IllegalArgumentException("Invalid view type!");
        }
    }
}
