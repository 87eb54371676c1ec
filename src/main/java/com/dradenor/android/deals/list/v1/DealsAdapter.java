/*
 * Adapts a DealItemList into RecyclerView rows through a DealsItemPositionMapper, which orders the
 * deals and adds the closed divider, and rebuilds that mapper after every change to the list. Row
 * view types are layout ids, so getItemViewType, onCreateViewHolder and onBindViewHolder agree
 * through the same three layouts. Rows whose deal is not valid show a note message instead of deal
 * details. nextPage requests further pages with the current paginator and status, and addDeals
 * appends them.
 */
package com.dradenor.android.deals.list.v1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;
import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.contacts.view.ApiDealsCommand;
import com.dradenor.android.contacts.noteCall.NoteCallMessageItemBinder;
import com.dradenor.android.customui.recyclerview.RVClick;
import com.dradenor.android.customui.view.ICustomViewItemHolder;
import com.dradenor.android.customui.view.bind.DealItemBinder;
import com.dradenor.android.customui.view.model.DealItem;
import com.dradenor.android.deals.list.bind.DealDividerBinder;
import com.dradenor.android.deals.list.helper.DealsItemPositionMapper;
import com.dradenor.android.deals.list.model.DealItemList;
import com.dradenor.models.Deal;

public class DealsAdapter extends RecyclerView.Adapter implements RVClick.DealsListener {
    private final DealItemList mDealItems;
    private DealsItemPositionMapper mItemPositionMapper;

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private final int mListingType;
    private final boolean mShowContactInfo;
    /**
     * Becomes true once an empty DealItem has been added, so the constructor and addMessageToList
     * together add at most one.
     */
    private Boolean mIsMessageAdded = false;
    private String mStatus = "pending";
    private boolean mResetPagination;

    public DealsAdapter(Context context, DealItemList dealList, int listingType, boolean showContactInfo) {
        mListingType = listingType;
        mShowContactInfo = showContactInfo;
        mContext = context;
        mDealItems = dealList;

        // The empty item goes into the caller's own list, since mDealItems is the same object that
        // was passed in.
        if (mDealItems.isEmpty()) {
            mDealItems.add(DealItem.empty());
            mIsMessageAdded = true;
        }

        mItemPositionMapper = new DealsItemPositionMapper(mDealItems);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void addDeals(DealItemList dealItems) {
        int insertPos = mDealItems.size() + 1;
        int addedCount = 0;

        for (DealItem item : dealItems) {
            // Items the list already contains are skipped, so addedCount counts only new ones.
            if (!mDealItems.contains(item)) {
                mDealItems.add(item);
                addedCount++;
            }
        }

        // Adopting the incoming page's paginator makes the next nextPage call continue after that
        // page.
        mDealItems.setPaginator(dealItems.getPaginator());

        // A new mapper is needed because sorting can move existing rows, not only append new ones.
        mItemPositionMapper = new DealsItemPositionMapper(mDealItems);

        notifyItemRangeInserted(insertPos, addedCount);
    }

    public void addMessageToList() {
        if (!mIsMessageAdded) {
            mDealItems.add(DealItem.empty());
            mIsMessageAdded = true;
            mItemPositionMapper = new DealsItemPositionMapper(mDealItems);
            notifyItemInserted(mDealItems.size() + 1);
        }
    }

    public DealItemList getDealItems() {
        return mDealItems;
    }

    @Override
    public int getItemCount() {
        return mItemPositionMapper.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The mapper holds a String for the divider and a DealItem for deal rows. A position with
        // no entry gives null and so -1.
        Object dealItem = mItemPositionMapper.get(position);

        if (dealItem instanceof String) {
            return R.layout.item_deal_divider;
        } else if (dealItem instanceof DealItem) {
            if (((DealItem) dealItem).getDeal().isValid()) {
                return R.layout.item_deal_with_invalid_filter;
            } else {
                return R.layout.item_note;
            }
        } else {
            return -1;
        }
    }

    public String getPipelineId() {
        // Reads the first element of the raw list, not of the mapped order. It gives null when the
        // list is empty or when that deal or its pipeline id is missing.
        if (mDealItems == null || mDealItems.isEmpty()) return null;

        Deal deal = mDealItems.get(0).getDeal();

        if (deal == null || deal.getPipelineId() == null) return null;

        return deal.getPipelineId();
    }

    public void nextPage(boolean silent, String searchPhrase, String sortOrder) {
        // Sends the paginator of the last page loaded, the current status and the reset flag in
        // one command.
        APIManager.perform(mContext, new ApiDealsCommand(mListingType, silent, searchPhrase, sortOrder, mDealItems.getPaginator(),
                mStatus, mResetPagination));

        // The reset flag applies to one request only, so later pages continue from the paginator
        // instead of starting over.
        if (mResetPagination)
            mResetPagination = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder, which is declared to return ICustomViewItemHolder,
        // so the cast matches.
        onBindViewHolder((ICustomViewItemHolder) holder, position);
    }

    public void setResetPagination(boolean mResetPagination) {
        this.mResetPagination = mResetPagination;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    @Override
    public void itemClicked(View view, String action) {

    }

    public void onBindViewHolder(ICustomViewItemHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.item_deal_with_invalid_filter:
                holder.setItem((DealItem) mItemPositionMapper.get(position));
                holder.bind(position, mContext);
                break;
            case R.layout.item_note:
                // Example: a list of one item, such as the lone empty item, gets the no-deals
                // message, while a list of five gets the no-more-items message.
                final int idRes = mDealItems.size() == 1 ?
                        R.string.deals_list_no_deals_message :
                        R.string.infinite_scroll_no_more_items;

                ((NoteCallMessageItemBinder) holder).getMessageText().setText(idRes);
                break;
            case R.layout.item_deal_divider:
                ((DealDividerBinder) holder)
                        .getDivider()
                        .setVisibility(getDealItems().get(position).isDeliveryPipeline() ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public ICustomViewItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the layout id from getItemViewType, so each case inflates the binder for that
        // layout.
        switch (i) {
            case R.layout.item_deal_divider:
                return DealDividerBinder.Companion.inflate(mLayoutInflater, viewGroup);
            case R.layout.item_deal_with_invalid_filter:
                return DealItemBinder.inflate(mLayoutInflater, viewGroup, mListingType, mShowContactInfo);
            case R.layout.item_note:
                return NoteCallMessageItemBinder.inflate(mLayoutInflater, viewGroup);
            default:
                return null;
        }
    }
}
