/*
 * Shows upcoming-contact items in a RecyclerView, one card per item with a day label, plus a tick
 * and a barrier shown only for selected items. onCreateViewHolder builds each row through
 * FilterListViewHolder.from and hands every holder the same onClick callback. onBindViewHolder
 * then calls bind, which sets the label, the click listener and the selection marks.
 */
package com.dradenor.android.focusmode.presentation.feature.upcomingcontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.focusmode.data.entity.upcomingcontact.UpcomingContactListItem
import com.dradenor.databinding.ItemUpcomingContactListBinding

class UpcomingContactListAdapter(
  val list: List<UpcomingContactListItem>,
  val onClick: (UpcomingContactListItem, Int) -> Unit
) : RecyclerView.Adapter<UpcomingContactListAdapter.FilterListViewHolder>() {

  override fun getItemCount(): Int {
    return if (!list.isNullOrEmpty()) list.size else 0
  }

  /**
   * Rebinds every visible row from the current list, with no per-item change tracking; call it
   * after item fields such as the selection flag change.
   */
  fun updateFilterItems() {
    this.notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: FilterListViewHolder, position: Int) {
    holder.bind(list[position], position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterListViewHolder {
    return FilterListViewHolder.from(parent, onClick)
  }

  class FilterListViewHolder(val binding: ItemUpcomingContactListBinding,
                             val onClick: (UpcomingContactListItem, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    private fun bindFilterCheckMark(item: UpcomingContactListItem) {
      if (item.isUpcomingContactDaySelected) {
        binding.imgTickUpcomingContactList.visibility = View.VISIBLE
        binding.viewUpcomingContactListBarrier.visibility = View.VISIBLE
      } else {
        binding.imgTickUpcomingContactList.visibility = View.GONE
        binding.viewUpcomingContactListBarrier.visibility = View.INVISIBLE
      }
    }

    private fun bindFilterClickListener(item: UpcomingContactListItem, position: Int) {
      // Each bind replaces the listener, so a recycled card reports the item and position it was
      // last bound with.
      binding.cardFilterList.setOnClickListener {
        onClick.invoke(item, position)
      }
    }

    private fun bindUpcomingContactDay(item: UpcomingContactListItem) {
      binding.tvUpcomingContactDay.text = item.upComingDayCountName
    }

    fun bind(data: UpcomingContactListItem, position: Int) {
      bindUpcomingContactDay(data)
      bindFilterClickListener(data, position)
      bindFilterCheckMark(data)
    }

    companion object {
      fun from(parent: ViewGroup, onClick: (UpcomingContactListItem, Int) -> Unit): FilterListViewHolder {
        val binding = ItemUpcomingContactListBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
        return FilterListViewHolder(binding, onClick)
      }
    }
  }
}
