/*
 * RecyclerView adapter over a list of ICustomViewItem rows, where each item reports its own view
 * type and is handed to its holder before binding. The mutators change the list and then fire the
 * matching fine-grained notification. swap replaces the whole list and returns the old one. Only
 * spacing and message rows are created here. A main-looper Handler, created lazily, lets the
 * private handle helpers post notifications to the UI thread.
 */
package com.dradenor.android.customui.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.ObjectsCompat;
import com.dradenor.android.R;
import com.dradenor.android.customui.view.bind.MessageItemBinder;
import com.dradenor.android.customui.view.bind.SpacingItemBinder;
import com.dradenor.android.customui.view.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ICustomAdapter extends RecyclerView.Adapter<ICustomViewItemHolder<ICustomViewItem>> {

    private static final String ERROR_NULL_CONTEXT = "Non-null Context required";
    private static final String ERROR_NULL_DATA = "Non-null List<ICustomViewItem> required";

    private final Context context;
    private final LayoutInflater inflater;

    private List<ICustomViewItem> data;
    private Handler handler;

    public ICustomAdapter(Context context) {
        this(context, null);
    }

    public ICustomAdapter(Context context, List<ICustomViewItem> data) {
        // A null list becomes a fresh empty ArrayList, so add and addAll work right after
        // construction.
        this.context = ObjectsCompat.requireNonNull(context, ERROR_NULL_CONTEXT);
        this.inflater = LayoutInflater.from(context);
        this.data = (data != null) ? data : new ArrayList<>();
    }

    public void add(int index, @NonNull ICustomViewItem item) {
        nonNullData().add(index, item);
        // The index must lie within 0 to size, or the list rejects it before any notification
        // fires.
        notifyItemInserted(index);
    }

    public void add(@NonNull ICustomViewItem item) {
        nonNullData().add(item);
        // After an append the new row sits at count-1. For example, three rows plus one notifies
        // insertion at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(@NonNull List<ICustomViewItem> items) {
        final int startIndex = getItemCount();
        nonNullData().addAll(items);
        final int endIndex = getItemCount();

        // Notifies only when the list grew, so an empty input fires nothing. For example, 5 rows
        // plus 3 notifies the range starting at 5 with count 3.
        if (endIndex > startIndex) {
            notifyItemRangeInserted(startIndex, endIndex - startIndex);
        }
    }

    public void addAllItemsLoadedMessage(@StringRes int messageRes) {
        // Appends a message row in the default color at the end of the list.
        add(new MessageItem(messageRes, MessageItem.COLOR_DEFAULT));
    }

    public void addAllItemsLoadedMessage() {
        addAllItemsLoadedMessage(R.string.all_people_loaded);
    }

    public void addToTop(ICustomViewItem item) {
        add(0, item);
    }

    public Context getContext() {
        return context;
    }

    public List<ICustomViewItem> getData() {
        return data;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @NonNull
    protected ICustomViewItem getItem(int position) {
        // Fails through nonNullData when swap has set the list to null, whereas getItemCount
        // simply reports 0.
        return nonNullData().get(position);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull ICustomViewItemHolder<ICustomViewItem> holder, int position) {
        // The item is attached before bind so the holder renders the current row rather than a
        // stale one.
        holder.setItem(getItem(position));
        holder.bind(position, context);
    }

    public List<ICustomViewItem> swap(List<ICustomViewItem> newData) {
        final List<ICustomViewItem> oldData = data;
        // The old count is captured before replacing the list, so swapping in null can report
        // removal of every previous row. A non-null list triggers a full refresh instead.
        final int oldCount = getItemCount();
        data = newData;

        if (newData != null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeRemoved(0, oldCount);
        }

        return oldData;
    }

    @Override
    public ICustomViewItemHolder<ICustomViewItem> onCreateViewHolder(@NonNull ViewGroup parent,
                                                                     int viewType) {
        // View types come from each item's getItemViewType; any other type throws unless a
        // subclass overrides this method.
        switch (viewType) {
            case AdapterHelper.VIEW_TYPE_SPACING:
                return (ICustomViewItemHolder<ICustomViewItem>) SpacingItemBinder.inflate(inflater, parent);
            case AdapterHelper.VIEW_TYPE_MESSAGE:
                return (ICustomViewItemHolder<ICustomViewItem>) MessageItemBinder.inflate(inflater, parent);
            default:
                throw new IllegalStateException("Invalid view type!");
        }
    }

    /**
     * Defers the runnable to the main thread instead of running it inline.
     */
    private void handle(Runnable runnable) {
        uiHandler().post(runnable);
    }

    private void handleDataSetChanged() {
        handle(this::notifyDataSetChanged);
    }

    private void handleItemInserted(int position) {
        handle(() -> notifyItemInserted(position));
    }

    private void handleItemRangeInserted(int startIndex, int endIndex) {
        handle(() -> notifyItemRangeInserted(startIndex, endIndex));
    }

    private void handleItemRangeRemoved(int startIndex, int endIndex) {
        handle(() -> notifyItemRangeRemoved(startIndex, endIndex));
    }

    @NonNull
    private List<ICustomViewItem> nonNullData() {
        return ObjectsCompat.requireNonNull(data, ERROR_NULL_DATA);
    }

    /**
     * Created on first use and bound to the context's main looper.
     */
    private Handler uiHandler() {
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
        return handler;
    }

}
