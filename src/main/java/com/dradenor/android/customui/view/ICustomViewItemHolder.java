/*
 * Base RecyclerView view holder that carries one typed list item and has drag and swipe turned off
 * by default. Subclasses opt in by overriding supportsDrag or supportsSwipe, and can narrow that
 * per direction. dragFlags and swipeFlags then fold those answers into ItemTouchHelper flag bits.
 * The bind overloads and the gesture callbacks are empty hooks for subclasses to override.
 */
package com.dradenor.android.customui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.contacts.ContactEnhancement;
import com.dradenor.android.contacts.action.entity.ActionFormModel;
import com.dradenor.android.customui.recyclerview.gestures.impl.ItemTouchHelperViewHolder;

public class ICustomViewItemHolder<T extends ICustomViewItem> extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
	
	/**
	 * The item this holder shows; only setItem writes it, so it stays null until setItem is
	 * called.
	 */
	protected T item;
	
	public ICustomViewItemHolder(final View itemView) {
		super(itemView);
	}
	
	/**
	 * Does nothing by default; subclasses that bind from a position and context override this or
	 * one of the overloads below.
	 */
	public void bind(final int itemPosition, final Context context) {}

	/**
	 * Combines the per-direction answers into a bit mask: with supportsDrag() true and only UP
	 * allowed the result is UP, and with both allowed it is UP | DOWN.
	 */
	@Override
	public int dragFlags() {
		if (!supportsDrag()) {
			return 0;
		}
		else if (supportsDrag(ItemTouchHelper.UP) && supportsDrag(ItemTouchHelper.DOWN)) {
			return ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		} else if (supportsDrag(ItemTouchHelper.UP)) {
			return ItemTouchHelper.UP;
		} else if (supportsDrag(ItemTouchHelper.DOWN)) {
			return ItemTouchHelper.DOWN;
		} else {
			// Reached only when supportsDrag() is true but both per-direction checks answer false,
			// which is treated as an inconsistent holder configuration.
			throw new IllegalStateException("Please check ViewHolder drag config!");
		}
	}
	
	public T getItem() {
		return item;
	}
	
	@Override
	public boolean supportsDrag() {
		return false;
	}
	
	/**
	 * Defaults to the overall answer, so a subclass that overrides only supportsDrag() gets UP |
	 * DOWN from dragFlags.
	 */
	@Override
	public boolean supportsDrag(int direction){
		return supportsDrag();
	}
	
	@Override
	public boolean supportsSwipe() {
		return false;
	}
	
	@Override
	public boolean supportsSwipe(int direction) {
		return supportsSwipe();
	}
	
	public void setItem(T item) {
		this.item = item;
	}
	
	@Override
	public boolean swipesWithSpring() {
		return false;
	}
	
	/**
	 * Mirrors dragFlags for horizontal swipes, using START and END so the flags follow the layout
	 * direction.
	 */
	@Override
	public int swipeFlags() {
		if (!supportsSwipe()) {
			return 0;
		}
		else if (supportsSwipe(ItemTouchHelper.START) && supportsSwipe(ItemTouchHelper.END)) {
			return ItemTouchHelper.START | ItemTouchHelper.END;
		} else if (supportsSwipe(ItemTouchHelper.START)) {
			return ItemTouchHelper.START;
		} else if (supportsSwipe(ItemTouchHelper.END)) {
			return ItemTouchHelper.END;
		} else {
			throw new IllegalStateException("Please check ViewHolder swipe config!");
		}
	}
	
	/** Variant of bind() method, which additionally takes ActionFormModel as one of the arguments
	 */
	public void bind(final int itemPosition, final Context context, final ActionFormModel contact){}
	
	/** Variant of bind() method, which additionally takes ContactEnhancement as one of the arguments
	 */
	public void bind(final int itemPosition, final Context context, final ContactEnhancement contactEnhancement){}
	
	/**
	 * The gesture callbacks are empty defaults; a holder that enables drag or swipe overrides them
	 * to react.
	 */
	@Override
	public void onItemSwiped(int direction) {
	
	}
	
	@Override
	public void onItemDragged(int adapterPosition) {
	
	}
	
	@Override
	public void onItemFocused() {
	
	}
	
	@Override
	public void onItemFocusLost() {
	
	}
	
	@Override
	public void onItemDismissed() {
	
	}
	
}
