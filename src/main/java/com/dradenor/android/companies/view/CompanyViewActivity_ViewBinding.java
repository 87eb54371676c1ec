/*
 * Binds the company screen's list, floating action menu and four menu buttons to the activity. The
 * card-scan button is both stored on the activity and given a click handler, while the add, import
 * and link buttons only get handlers. Each button's view is kept in a field so unbind can clear
 * its listener after nulling the activity's three view fields.
 */
package com.dradenor.android.companies.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public class CompanyViewActivity_ViewBinding implements Unbinder {
    private CompanyViewActivity target;

    private View cardScanView;
    private View addContactView;
    private View importContactView;
    private View linkContactView;

    /**
     * Defaults the search root to the window's decor view, so the layout must be set first.
     */
    public CompanyViewActivity_ViewBinding(CompanyViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyViewActivity_ViewBinding(final CompanyViewActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.activity_company_view_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mFloatingActionMenu = Utils.findRequiredViewAsType(source,
                R.id.activity_company_view_fab, "field 'mFloatingActionMenu'",
                FloatingActionMenu.class);
        // A single lookup feeds both the field and the listener, so the failure message lists both
        // uses.
        view = Utils.findRequiredView(source, R.id.company_view_fab_4_card_scan,
                "field 'cardScannerFloatingActionButton' and method 'onCardScannerClick'");
        // castView checks that the found view is a FloatingActionButton and throws otherwise.
        target.cardScannerFloatingActionButton = Utils.castView(view, R.id.company_view_fab_4_card_scan, "field 'cardScannerFloatingActionButton'", FloatingActionButton.class);
        cardScanView = view;
        // Clicks go through a debouncing listener, so taps that arrive before the main thread
        // re-enables clicks are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCardScannerClick();
            }
        });
        // The add, import and link buttons follow the same pattern with no activity field, only a
        // stored view kept for cleanup.
        view = Utils.findRequiredView(source, R.id.company_view_fab_1_add_contact, "method 'onAddContact'");
        addContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.company_view_fab_2_import_contact, "method 'onImportContact'");
        importContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImportContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.company_view_fab_3_link_contact, "method 'onLinkContact'");
        linkContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkContact();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling it lets the rest of unbind use it while any
        // later call throws.
        CompanyViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mFloatingActionMenu = null;
        target.cardScannerFloatingActionButton = null;

        // Listeners are removed so the buttons stop calling into an activity whose bindings are
        // gone.
        cardScanView.setOnClickListener(null);
        cardScanView = null;
        addContactView.setOnClickListener(null);
        addContactView = null;
        importContactView.setOnClickListener(null);
        importContactView = null;
        linkContactView.setOnClickListener(null);
        linkContactView = null;
    }
}
