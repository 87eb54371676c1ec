/*
 * Wires a ContactViewActivity to its views. Three fields (the list, the floating action menu and
 * the swipe-refresh layout) are filled from the source view. Four menu items get debounced click
 * listeners that call onAddNote, onAddCall, onAddDeal and onAddAction. The menu items are not
 * stored on the activity; only this binding keeps them, so that unbind can remove their listeners.
 * Every lookup is required, so a missing id or wrong view type fails binding with an
 * IllegalStateException, and unbind may run only once.
 */
package com.dradenor.android.contacts.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public class ContactViewActivity_ViewBinding implements Unbinder {
    private ContactViewActivity target;

    /**
     * Held only so unbind can clear each listener; the listeners capture the activity, and leaving
     * them attached would keep it reachable from the views.
     */
    private View addNoteView;
    private View addCallView;
    private View addDealView;
    private View addActionView;

    public ContactViewActivity_ViewBinding(ContactViewActivity target) {
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ContactViewActivity_ViewBinding(final ContactViewActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_contact_view_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.activity_contact_view_fab, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_contact_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.contact_view_fab_1_add_note, "method 'onAddNote'");
        addNoteView = view;
        // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
        // thread, runs, so a quick double tap starts one action, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_view_fab_2_add_call, "method 'onAddCall'");
        addCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_view_fab_3_add_deal, "method 'onAddDeal'");
        addDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddDeal();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_view_fab_4_add_action, "method 'onAddAction'");
        addActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddAction();
            }
        });
    }

    @Override
    public void unbind() {
        ContactViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mFloatingActionMenu = null;
        target.swipeRefreshLayout = null;

        addNoteView.setOnClickListener(null);
        addNoteView = null;
        addCallView.setOnClickListener(null);
        addCallView = null;
        addDealView.setOnClickListener(null);
        addDealView = null;
        addActionView.setOnClickListener(null);
        addActionView = null;
    }
}
