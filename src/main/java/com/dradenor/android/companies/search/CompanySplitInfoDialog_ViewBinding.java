/*
 * Hooks three dialog buttons, for changing the company, removing it, and cancelling, to matching
 * handler methods through debounced click listeners. The views are stored so unbind can remove
 * each listener; the dialog gets no view fields of its own.
 */
package com.dradenor.android.companies.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;

public class CompanySplitInfoDialog_ViewBinding implements Unbinder {
    private CompanySplitInfoDialog target;

    private View changeCompanyView;
    private View removeCompanyView;
    private View cancelView;

    public CompanySplitInfoDialog_ViewBinding(final CompanySplitInfoDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.company_split_info_other_option_another, "method 'onChangeCompanyClick'");
        changeCompanyView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
        // so a rapid double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeCompanyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.company_split_info_other_option_none, "method 'onRemoveCompanyClick'");
        removeCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveCompanyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.company_split_btn_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is checked and nulled directly here, since the rest of unbind needs only the
        // stored views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Setting the listener to null stops the view from holding the anonymous listener that
        // refers to the dialog.
        changeCompanyView.setOnClickListener(null);
        changeCompanyView = null;
        removeCompanyView.setOnClickListener(null);
        removeCompanyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
