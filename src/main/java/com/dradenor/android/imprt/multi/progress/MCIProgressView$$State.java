/*
 * Records each MCIProgressView call as a ViewCommand in mViewCommands and forwards it to every
 * view currently in mViews, so a view that attaches later can be brought up to date by replaying
 * the queue. Each interface method follows the same steps: it builds its command, passes it to
 * beforeApply so the command's strategy can place it in the queue, and returns early if no view is
 * attached. Otherwise it calls the same method on each attached view and then calls afterApply.
 * The nested command classes hold the call's arguments in final fields and replay them through
 * apply. Three Moxy strategies decide what the queue keeps: AddToEndStrategy keeps every call,
 * AddToEndSingleStrategy keeps only the newest command of a class, and OneExecutionStateStrategy
 * drops a command once afterApply runs for it.
 */
package com.dradenor.android.imprt.multi.progress;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.imprt.data.DeviceContact;
import com.dradenor.android.imprt.multi.data.MCIConfig;
import com.dradenor.android.imprt.multi.data.MCIContact;
import com.dradenor.android.imprt.multi.data.MCIResult;
import com.dradenor.models.Countries;

import java.util.Iterator;
import java.util.List;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies mViews, the attached views, and mViewCommands, the queue replayed to views
 * as they attach; implementing MCIProgressView lets a presenter call this object exactly as it
 * would call a real view.
 */
public class MCIProgressView$$State extends MvpViewState<MCIProgressView> implements MCIProgressView {

    /**
     * Config carried by a AddToEndSingleStrategy command. It is recorded whether or not a view is
     * attached.
     */
    @Override
    public void importConfigLoaded(MCIConfig importConfig) {
        // The config is captured in the command first, so beforeApply can queue it, where it
        // replaces any older ImportConfigLoadedCommand because AddToEndSingleStrategy matches
        // earlier entries by command class.
        MCIProgressView$$State.ImportConfigLoadedCommand importConfigLoadedCommand = new MCIProgressView$$State.ImportConfigLoadedCommand(importConfig);
        (this.mViewCommands).beforeApply(importConfigLoadedCommand);
        // A null or empty view set ends the call here, after queuing; the config then reaches a
        // view only when one attaches and the queue is replayed to it.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        // Every attached view receives the same MCIConfig reference that the queued command also
        // holds; nothing here copies it.
        Iterator iterator = this.mViews.iterator();

        // Views are called in the iteration order of mViews; if one of them throws, the loop stops
        // and afterApply is not reached.
        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.importConfigLoaded(importConfig);
        }

        (this.mViewCommands).afterApply(importConfigLoadedCommand);
    }

    /**
     * A second call replaces the first in the queue: calling with list A and then with list B
     * leaves only B's command, so a view that attaches afterwards is given B alone.
     */
    @Override
    public void contactImportsLoaded(List<MCIContact> contactImports) {
        // The command stores the caller's list reference, so any later change to that list is what
        // a replay delivers.
        MCIProgressView$$State.ContactImportsLoadedCommand contactImportsLoadedCommand = new MCIProgressView$$State.ContactImportsLoadedCommand(contactImports);
        (this.mViewCommands).beforeApply(contactImportsLoadedCommand);
        // Null and empty mViews are treated alike: nothing is forwarded and afterApply is skipped,
        // which AddToEndSingleStrategy does not need because it removes nothing after apply.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.contactImportsLoaded(contactImports);
        }

        (this.mViewCommands).afterApply(contactImportsLoadedCommand);
    }

    /**
     * Device contacts follow the same record-then-forward order and use the same
     * AddToEndSingleStrategy as the other loaded-data calls.
     */
    @Override
    public void deviceContactsLoaded(List<DeviceContact> deviceContacts) {
        // The list is stored by reference in the command, and that same reference is handed to
        // each attached view.
        MCIProgressView$$State.DeviceContactsLoadedCommand deviceContactsLoadedCommand = new MCIProgressView$$State.DeviceContactsLoadedCommand(deviceContacts);
        (this.mViewCommands).beforeApply(deviceContactsLoadedCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        // The raw Iterator yields Object, so each element is cast back to MCIProgressView before
        // the call.
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.deviceContactsLoaded(deviceContacts);
        }

        (this.mViewCommands).afterApply(deviceContactsLoadedCommand);
    }

    /**
     * Only the latest Countries object survives in the queue, since a new CountriesLoadedCommand
     * evicts the earlier command of the same class.
     */
    @Override
    public void countriesLoaded(Countries countries) {
        MCIProgressView$$State.CountriesLoadedCommand countriesLoadedCommand = new MCIProgressView$$State.CountriesLoadedCommand(countries);
        (this.mViewCommands).beforeApply(countriesLoadedCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.countriesLoaded(countries);
        }

        (this.mViewCommands).afterApply(countriesLoadedCommand);
    }

    /**
     * A null titles list is queued and forwarded unchanged; nothing here checks it, so the view
     * must cope with null.
     */
    @Override
    public void titlesLoaded(List<String> titles) {
        MCIProgressView$$State.TitlesLoadedCommand titlesLoadedCommand = new MCIProgressView$$State.TitlesLoadedCommand(titles);
        (this.mViewCommands).beforeApply(titlesLoadedCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.titlesLoaded(titles);
        }

        (this.mViewCommands).afterApply(titlesLoadedCommand);
    }

    /**
     * Takes no data but is recorded with AddToEndSingleStrategy, the same as the loaded-data calls.
     */
    @Override
    public void showFinishedTitle() {
        // A new command is created on every call, yet repeated calls leave a single
        // ShowFinishedTitleCommand queued, because the strategy removes the previous instance of
        // that class before adding this one.
        MCIProgressView$$State.ShowFinishedTitleCommand showFinishedTitleCommand = new MCIProgressView$$State.ShowFinishedTitleCommand();
        (this.mViewCommands).beforeApply(showFinishedTitleCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showFinishedTitle();
        }

        (this.mViewCommands).afterApply(showFinishedTitleCommand);
    }

    /**
     * AddToEndStrategy appends on every call and never removes: calling with 3 and then 5 queues
     * two commands, and a newly attached view receives both calls, 3 first and then 5.
     */
    @Override
    public void showSuccessPopupOkayShowMe(int count) {
        // The count is a primitive copied into the command, so the replayed value cannot change
        // after this call.
        MCIProgressView$$State.ShowSuccessPopupOkayShowMeCommand showSuccessPopupOkayShowMeCommand = new MCIProgressView$$State.ShowSuccessPopupOkayShowMeCommand(count);
        (this.mViewCommands).beforeApply(showSuccessPopupOkayShowMeCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showSuccessPopupOkayShowMe(count);
        }

        (this.mViewCommands).afterApply(showSuccessPopupOkayShowMeCommand);
    }

    /**
     * Same as showSuccessPopupOkayShowMe except for the method forwarded to. Both use
     * AddToEndStrategy.
     */
    @Override
    public void showSuccessPopupOkay(int count) {
        MCIProgressView$$State.ShowSuccessPopupOkayCommand showSuccessPopupOkayCommand = new MCIProgressView$$State.ShowSuccessPopupOkayCommand(count);
        (this.mViewCommands).beforeApply(showSuccessPopupOkayCommand);
        // With no view attached the popup request stays in the queue instead of being lost, and it
        // runs when the next view attaches.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showSuccessPopupOkay(count);
        }

        (this.mViewCommands).afterApply(showSuccessPopupOkayCommand);
    }

    /**
     * succeeded and attempted are forwarded exactly as given; nothing here checks that succeeded
     * is no larger than attempted.
     */
    @Override
    public void showPartialPopupOkayShowMeRetry(int succeeded, int attempted) {
        // Both counts go into one command, so a replay shows the same pair as the original call,
        // for example 4 succeeded of 6 attempted.
        MCIProgressView$$State.ShowPartialPopupOkayShowMeRetryCommand showPartialPopupOkayShowMeRetryCommand = new MCIProgressView$$State.ShowPartialPopupOkayShowMeRetryCommand(succeeded, attempted);
        (this.mViewCommands).beforeApply(showPartialPopupOkayShowMeRetryCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showPartialPopupOkayShowMeRetry(succeeded, attempted);
        }

        (this.mViewCommands).afterApply(showPartialPopupOkayShowMeRetryCommand);
    }

    /**
     * The partial-result popups differ only in the view method they call. All four use
     * AddToEndStrategy and the same pair of counts.
     */
    @Override
    public void showPartialPopupOkayRetry(int succeeded, int attempted) {
        MCIProgressView$$State.ShowPartialPopupOkayRetryCommand showPartialPopupOkayRetryCommand = new MCIProgressView$$State.ShowPartialPopupOkayRetryCommand(succeeded, attempted);
        (this.mViewCommands).beforeApply(showPartialPopupOkayRetryCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        // Once the loop ends, afterApply leaves the entry in place because AddToEndStrategy
        // removes nothing on apply, so this popup is offered again to views that attach later.
        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showPartialPopupOkayRetry(succeeded, attempted);
        }

        (this.mViewCommands).afterApply(showPartialPopupOkayRetryCommand);
    }

    /**
     * Repeated partial results each keep their own entry: two calls, say 2 of 5 and then 4 of 5,
     * both replay, in that order, to a view that attaches later.
     */
    @Override
    public void showPartialPopupOkayShowMe(int succeeded, int attempted) {
        MCIProgressView$$State.ShowPartialPopupOkayShowMeCommand showPartialPopupOkayShowMeCommand = new MCIProgressView$$State.ShowPartialPopupOkayShowMeCommand(succeeded, attempted);
        (this.mViewCommands).beforeApply(showPartialPopupOkayShowMeCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showPartialPopupOkayShowMe(succeeded, attempted);
        }

        (this.mViewCommands).afterApply(showPartialPopupOkayShowMeCommand);
    }

    /**
     * Calls are never merged here: each adds its own ShowPartialPopupOkayCommand, even when the
     * counts repeat exactly.
     */
    @Override
    public void showPartialPopupOkay(int succeeded, int attempted) {
        MCIProgressView$$State.ShowPartialPopupOkayCommand showPartialPopupOkayCommand = new MCIProgressView$$State.ShowPartialPopupOkayCommand(succeeded, attempted);
        (this.mViewCommands).beforeApply(showPartialPopupOkayCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showPartialPopupOkay(succeeded, attempted);
        }

        (this.mViewCommands).afterApply(showPartialPopupOkayCommand);
    }

    /**
     * Failure popups take a single count and use AddToEndStrategy like the success and partial
     * popups.
     */
    @Override
    public void showFailurePopupOkayRetry(int count) {
        MCIProgressView$$State.ShowFailurePopupOkayRetryCommand showFailurePopupOkayRetryCommand = new MCIProgressView$$State.ShowFailurePopupOkayRetryCommand(count);
        (this.mViewCommands).beforeApply(showFailurePopupOkayRetryCommand);
        // A count of 0 or a negative count is stored and forwarded like any other value; nothing
        // here checks the range.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showFailurePopupOkayRetry(count);
        }

        (this.mViewCommands).afterApply(showFailurePopupOkayRetryCommand);
    }

    /**
     * Repeated failures pile up as separate queued entries, since AddToEndStrategy keeps every
     * command it is given.
     */
    @Override
    public void showFailurePopupOkay(int count) {
        MCIProgressView$$State.ShowFailurePopupOkayCommand showFailurePopupOkayCommand = new MCIProgressView$$State.ShowFailurePopupOkayCommand(count);
        (this.mViewCommands).beforeApply(showFailurePopupOkayCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showFailurePopupOkay(count);
        }

        (this.mViewCommands).afterApply(showFailurePopupOkayCommand);
    }

    /**
     * Takes no arguments, but each call still adds an entry: three calls made while detached mean
     * three showCancelPopup calls when a view attaches.
     */
    @Override
    public void showCancelPopup() {
        MCIProgressView$$State.ShowCancelPopupCommand showCancelPopupCommand = new MCIProgressView$$State.ShowCancelPopupCommand();
        (this.mViewCommands).beforeApply(showCancelPopupCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showCancelPopup();
        }

        (this.mViewCommands).afterApply(showCancelPopupCommand);
    }

    /**
     * Recorded with AddToEndStrategy, unlike showImportingFeedback and hideImportingFeedback, which
     * use AddToEndSingleStrategy.
     */
    @Override
    public void showPreparingAnimation() {
        MCIProgressView$$State.ShowPreparingAnimationCommand showPreparingAnimationCommand = new MCIProgressView$$State.ShowPreparingAnimationCommand();
        (this.mViewCommands).beforeApply(showPreparingAnimationCommand);
        // When detached, the animation request waits in the queue and is run for the next view
        // that attaches.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showPreparingAnimation();
        }

        (this.mViewCommands).afterApply(showPreparingAnimationCommand);
    }

    /**
     * Show and hide use separate command classes, so neither evicts the other: show followed by
     * hide leaves both queued, and a new view gets show and then hide.
     */
    @Override
    public void showImportingFeedback() {
        MCIProgressView$$State.ShowImportingFeedbackCommand showImportingFeedbackCommand = new MCIProgressView$$State.ShowImportingFeedbackCommand();
        (this.mViewCommands).beforeApply(showImportingFeedbackCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showImportingFeedback();
        }

        (this.mViewCommands).afterApply(showImportingFeedbackCommand);
    }

    /**
     * Title change recorded with AddToEndSingleStrategy, like showFinishedTitle.
     */
    @Override
    public void showRetryingTitle() {
        MCIProgressView$$State.ShowRetryingTitleCommand showRetryingTitleCommand = new MCIProgressView$$State.ShowRetryingTitleCommand();
        (this.mViewCommands).beforeApply(showRetryingTitleCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showRetryingTitle();
        }

        (this.mViewCommands).afterApply(showRetryingTitleCommand);
    }

    /**
     * With the calls show, hide, show, the second show evicts the first
     * ShowImportingFeedbackCommand, leaving hide then show in the queue, so a view attaching
     * afterwards ends with showImportingFeedback as its last call.
     */
    @Override
    public void hideImportingFeedback() {
        MCIProgressView$$State.HideImportingFeedbackCommand hideImportingFeedbackCommand = new MCIProgressView$$State.HideImportingFeedbackCommand();
        (this.mViewCommands).beforeApply(hideImportingFeedbackCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.hideImportingFeedback();
        }

        (this.mViewCommands).afterApply(hideImportingFeedbackCommand);
    }

    /**
     * Accepts a list of any ICustomViewItem subtype; only the newest list stays queued, since
     * AddToEndSingleStrategy keeps one ViewItemsLoadedCommand at a time.
     */
    @Override
    public void viewItemsLoaded(List<? extends ICustomViewItem> items) {
        MCIProgressView$$State.ViewItemsLoadedCommand viewItemsLoadedCommand = new MCIProgressView$$State.ViewItemsLoadedCommand(items);
        (this.mViewCommands).beforeApply(viewItemsLoadedCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.viewItemsLoaded(items);
        }

        (this.mViewCommands).afterApply(viewItemsLoadedCommand);
    }

    /**
     * Each logged Throwable keeps its own queue entry under AddToEndStrategy, so logging two
     * errors and then attaching a new view calls logApiErrorSilently on that view twice.
     */
    @Override
    public void logApiErrorSilently(Throwable throwable) {
        MCIProgressView$$State.LogApiErrorSilentlyCommand logApiErrorSilentlyCommand = new MCIProgressView$$State.LogApiErrorSilentlyCommand(throwable);
        (this.mViewCommands).beforeApply(logApiErrorSilentlyCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.logApiErrorSilently(throwable);
        }

        (this.mViewCommands).afterApply(logApiErrorSilentlyCommand);
    }

    /**
     * The result is handed to every attached view. When none is attached, it waits in
     * mViewCommands under AddToEndStrategy.
     */
    @Override
    public void done(MCIResult result) {
        MCIProgressView$$State.DoneCommand doneCommand = new MCIProgressView$$State.DoneCommand(result);
        (this.mViewCommands).beforeApply(doneCommand);
        // Returning before afterApply changes nothing here, because AddToEndStrategy keeps the
        // command either way; the MCIResult is held by reference until it is replayed.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.done(result);
        }

        (this.mViewCommands).afterApply(doneCommand);
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply, so a title set while a view is
     * attached is applied once and is not replayed to views that attach later.
     */
    @Override
    public void setActivityTitle() {
        MCIProgressView$$State.SetActivityTitleCommand setActivityTitleCommand = new MCIProgressView$$State.SetActivityTitleCommand();
        (this.mViewCommands).beforeApply(setActivityTitleCommand);
        // In the detached case afterApply is skipped, so the one-shot command stays queued and
        // runs when a view attaches, after which it is removed.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.setActivityTitle();
        }

        (this.mViewCommands).afterApply(setActivityTitleCommand);
    }

    /**
     * Shares the tag setActivityTitle with the other two overloads but is its own command class,
     * SetActivityTitle1Command, which carries the resource id.
     */
    @Override
    public void setActivityTitle(int actionBarTitleResId) {
        MCIProgressView$$State.SetActivityTitle1Command setActivityTitleCommand = new MCIProgressView$$State.SetActivityTitle1Command(actionBarTitleResId);
        (this.mViewCommands).beforeApply(setActivityTitleCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.setActivityTitle(actionBarTitleResId);
        }

        (this.mViewCommands).afterApply(setActivityTitleCommand);
    }

    /**
     * String overload, queued as SetActivityTitle2Command under the same one-shot strategy as the
     * other two.
     */
    @Override
    public void setActivityTitle(String title) {
        MCIProgressView$$State.SetActivityTitle2Command setActivityTitleCommand = new MCIProgressView$$State.SetActivityTitle2Command(title);
        (this.mViewCommands).beforeApply(setActivityTitleCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.setActivityTitle(title);
        }

        (this.mViewCommands).afterApply(setActivityTitleCommand);
    }

    /**
     * An error reported while a view is attached is handled once and removed from the queue; one
     * reported while detached waits for the next attached view.
     */
    @Override
    public void handleError(Throwable th) {
        MCIProgressView$$State.HandleErrorCommand handleErrorCommand = new MCIProgressView$$State.HandleErrorCommand(th);
        (this.mViewCommands).beforeApply(handleErrorCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.handleError(th);
        }

        (this.mViewCommands).afterApply(handleErrorCommand);
    }

    /**
     * The Exception overload uses HandleError1Command, a separate class from the Throwable one,
     * though both carry the tag handleError; which overload a caller reaches depends on the
     * argument's static type.
     */
    @Override
    public void handleError(Exception e) {
        MCIProgressView$$State.HandleError1Command handleErrorCommand = new MCIProgressView$$State.HandleError1Command(e);
        (this.mViewCommands).beforeApply(handleErrorCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.handleError(e);
        }

        (this.mViewCommands).afterApply(handleErrorCommand);
    }

    /**
     * Toast, snack, progress and progress-dialog calls come from BaseActivityView. Here they all
     * use OneExecutionStateStrategy.
     */
    @Override
    public void shortToast(int messageResId) {
        MCIProgressView$$State.ShortToastCommand shortToastCommand = new MCIProgressView$$State.ShortToastCommand(messageResId);
        (this.mViewCommands).beforeApply(shortToastCommand);
        // Skipping afterApply here keeps a toast requested while detached in the queue, so it is
        // shown once a view attaches rather than dropped.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.shortToast(messageResId);
        }

        (this.mViewCommands).afterApply(shortToastCommand);
    }

    /**
     * Holds the message text instead of a resource id; the int and String overloads share the tag
     * shortToast but not a command class.
     */
    @Override
    public void shortToast(String message) {
        MCIProgressView$$State.ShortToast1Command shortToastCommand = new MCIProgressView$$State.ShortToast1Command(message);
        (this.mViewCommands).beforeApply(shortToastCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.shortToast(message);
        }

        (this.mViewCommands).afterApply(shortToastCommand);
    }

    /**
     * Same one-shot queuing as shortToast, but for a long toast given by resource id.
     */
    @Override
    public void longToast(int messageResId) {
        MCIProgressView$$State.LongToastCommand longToastCommand = new MCIProgressView$$State.LongToastCommand(messageResId);
        (this.mViewCommands).beforeApply(longToastCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.longToast(messageResId);
        }

        (this.mViewCommands).afterApply(longToastCommand);
    }

    /**
     * Text form of the long toast; a null message is queued and forwarded unchanged.
     */
    @Override
    public void longToast(String message) {
        MCIProgressView$$State.LongToast1Command longToastCommand = new MCIProgressView$$State.LongToast1Command(message);
        (this.mViewCommands).beforeApply(longToastCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.longToast(message);
        }

        (this.mViewCommands).afterApply(longToastCommand);
    }

    /**
     * One-shot snack by resource id; if several are requested while detached, each runs in call
     * order on the next attach and is then removed.
     */
    @Override
    public void shortSnack(int messageResId) {
        MCIProgressView$$State.ShortSnackCommand shortSnackCommand = new MCIProgressView$$State.ShortSnackCommand(messageResId);
        (this.mViewCommands).beforeApply(shortSnackCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.shortSnack(messageResId);
        }

        (this.mViewCommands).afterApply(shortSnackCommand);
    }

    /**
     * Text form of shortSnack, kept in ShortSnack1Command until it has run on a view.
     */
    @Override
    public void shortSnack(String message) {
        MCIProgressView$$State.ShortSnack1Command shortSnackCommand = new MCIProgressView$$State.ShortSnack1Command(message);
        (this.mViewCommands).beforeApply(shortSnackCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.shortSnack(message);
        }

        (this.mViewCommands).afterApply(shortSnackCommand);
    }

    /**
     * Resource id form of longSnack; queued until afterApply removes it after it has run on a
     * view.
     */
    @Override
    public void longSnack(int messageResId) {
        MCIProgressView$$State.LongSnackCommand longSnackCommand = new MCIProgressView$$State.LongSnackCommand(messageResId);
        (this.mViewCommands).beforeApply(longSnackCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.longSnack(messageResId);
        }

        (this.mViewCommands).afterApply(longSnackCommand);
    }

    @Override
    public void longSnack(String message) {
        MCIProgressView$$State.LongSnack1Command longSnackCommand = new MCIProgressView$$State.LongSnack1Command(message);
        (this.mViewCommands).beforeApply(longSnackCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.longSnack(message);
        }

        (this.mViewCommands).afterApply(longSnackCommand);
    }

    /**
     * Under OneExecutionStateStrategy, hideProgress does not cancel an earlier queued
     * showProgress; while detached both stay queued and run in call order on attach, show first
     * and then hide.
     */
    @Override
    public void hideProgress() {
        MCIProgressView$$State.HideProgressCommand hideProgressCommand = new MCIProgressView$$State.HideProgressCommand();
        (this.mViewCommands).beforeApply(hideProgressCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.hideProgress();
        }

        (this.mViewCommands).afterApply(hideProgressCommand);
    }

    /**
     * Plain progress with no message; the three showProgress overloads map to ShowProgressCommand,
     * ShowProgress1Command and ShowProgress2Command respectively.
     */
    @Override
    public void showProgress() {
        MCIProgressView$$State.ShowProgressCommand showProgressCommand = new MCIProgressView$$State.ShowProgressCommand();
        (this.mViewCommands).beforeApply(showProgressCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showProgress();
        }

        (this.mViewCommands).afterApply(showProgressCommand);
    }

    /**
     * Progress with a resource id message, queued and removed after one run like the no-argument
     * form.
     */
    @Override
    public void showProgress(int messageResId) {
        MCIProgressView$$State.ShowProgress1Command showProgressCommand = new MCIProgressView$$State.ShowProgress1Command(messageResId);
        (this.mViewCommands).beforeApply(showProgressCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showProgress(messageResId);
        }

        (this.mViewCommands).afterApply(showProgressCommand);
    }

    /**
     * Progress with message text; a null message is forwarded as given.
     */
    @Override
    public void showProgress(String message) {
        MCIProgressView$$State.ShowProgress2Command showProgressCommand = new MCIProgressView$$State.ShowProgress2Command(message);
        (this.mViewCommands).beforeApply(showProgressCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showProgress(message);
        }

        (this.mViewCommands).afterApply(showProgressCommand);
    }

    /**
     * Like hideProgress, hiding the dialog removes nothing from the queue; a queued show and hide
     * each run once when replayed.
     */
    @Override
    public void hideProgressDialog() {
        MCIProgressView$$State.HideProgressDialogCommand hideProgressDialogCommand = new MCIProgressView$$State.HideProgressDialogCommand();
        (this.mViewCommands).beforeApply(hideProgressDialogCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.hideProgressDialog();
        }

        (this.mViewCommands).afterApply(hideProgressDialogCommand);
    }

    /**
     * No-argument form of the progress dialog, recorded once and dropped after it runs on an
     * attached view.
     */
    @Override
    public void showProgressDialog() {
        MCIProgressView$$State.ShowProgressDialogCommand showProgressDialogCommand = new MCIProgressView$$State.ShowProgressDialogCommand();
        (this.mViewCommands).beforeApply(showProgressDialogCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showProgressDialog();
        }

        (this.mViewCommands).afterApply(showProgressDialogCommand);
    }

    /**
     * Dialog with a resource id message, handled one-shot like the other dialog calls.
     */
    @Override
    public void showProgressDialog(int messageResId) {
        MCIProgressView$$State.ShowProgressDialog1Command showProgressDialogCommand = new MCIProgressView$$State.ShowProgressDialog1Command(messageResId);
        (this.mViewCommands).beforeApply(showProgressDialogCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showProgressDialog(messageResId);
        }

        (this.mViewCommands).afterApply(showProgressDialogCommand);
    }

    /**
     * Dialog with message text, held in ShowProgressDialog2Command until a view runs it.
     */
    @Override
    public void showProgressDialog(String message) {
        MCIProgressView$$State.ShowProgressDialog2Command showProgressDialogCommand = new MCIProgressView$$State.ShowProgressDialog2Command(message);
        (this.mViewCommands).beforeApply(showProgressDialogCommand);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            MCIProgressView view = (MCIProgressView) iterator.next();
            view.showProgressDialog(message);
        }

        (this.mViewCommands).afterApply(showProgressDialogCommand);
    }

    /**
     * Queue entry for importConfigLoaded; apply sends the stored config to whichever view the
     * queue is being applied to.
     */
    public class ImportConfigLoadedCommand extends ViewCommand<MCIProgressView> {
        public final MCIConfig config;

        ImportConfigLoadedCommand(MCIConfig config) {
            // The string is the command's tag; AddToEndSingleStrategy matches earlier entries by
            // class, not by this tag.
            super("importConfigLoaded", AddToEndSingleStrategy.class);
            this.config = config;
        }

        /**
         * The parameter shares its name with the interface type; inside apply it refers to the
         * target view, not the type.
         */
        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.importConfigLoaded(this.config);
        }
    }

    /**
     * Queue entry for contactImportsLoaded, holding the list reference passed to that call.
     */
    public class ContactImportsLoadedCommand extends ViewCommand<MCIProgressView> {
        public final List<MCIContact> imports;

        ContactImportsLoadedCommand(List<MCIContact> imports) {
            super("contactImportsLoaded", AddToEndSingleStrategy.class);
            this.imports = imports;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.contactImportsLoaded(this.imports);
        }
    }

    /**
     * Stores device contacts for replay under AddToEndSingleStrategy.
     */
    public class DeviceContactsLoadedCommand extends ViewCommand<MCIProgressView> {
        public final List<DeviceContact> contacts;

        DeviceContactsLoadedCommand(List<DeviceContact> contacts) {
            super("deviceContactsLoaded", AddToEndSingleStrategy.class);
            this.contacts = contacts;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.deviceContactsLoaded(this.contacts);
        }
    }

    /**
     * Stores Countries for replay under AddToEndSingleStrategy.
     */
    public class CountriesLoadedCommand extends ViewCommand<MCIProgressView> {
        public final Countries countries;

        CountriesLoadedCommand(Countries countries) {
            super("countriesLoaded", AddToEndSingleStrategy.class);
            this.countries = countries;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.countriesLoaded(this.countries);
        }
    }

    /**
     * Stores the titles list for replay under AddToEndSingleStrategy.
     */
    public class TitlesLoadedCommand extends ViewCommand<MCIProgressView> {
        public final List<String> titles;

        TitlesLoadedCommand(List<String> titles) {
            super("titlesLoaded", AddToEndSingleStrategy.class);
            this.titles = titles;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.titlesLoaded(this.titles);
        }
    }

    /**
     * Carries no data but uses AddToEndSingleStrategy, so it is recorded the same way as the
     * loaded-list commands.
     */
    public class ShowFinishedTitleCommand extends ViewCommand<MCIProgressView> {
        ShowFinishedTitleCommand() {
            super("showFinishedTitle", AddToEndSingleStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showFinishedTitle();
        }
    }

    /**
     * Holds the success count, so each queued popup replays with its own number.
     */
    public class ShowSuccessPopupOkayShowMeCommand extends ViewCommand<MCIProgressView> {
        public final int count;

        ShowSuccessPopupOkayShowMeCommand(int count) {
            super("showSuccessPopupOkayShowMe", AddToEndStrategy.class);
            this.count = count;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showSuccessPopupOkayShowMe(this.count);
        }
    }

    /**
     * Same shape as ShowSuccessPopupOkayShowMeCommand, but it replays showSuccessPopupOkay
     * instead.
     */
    public class ShowSuccessPopupOkayCommand extends ViewCommand<MCIProgressView> {
        public final int count;

        ShowSuccessPopupOkayCommand(int count) {
            super("showSuccessPopupOkay", AddToEndStrategy.class);
            this.count = count;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showSuccessPopupOkay(this.count);
        }
    }

    /**
     * Holds both counts from one call; each call creates its own instance, which stays queued
     * under AddToEndStrategy.
     */
    public class ShowPartialPopupOkayShowMeRetryCommand extends ViewCommand<MCIProgressView> {
        public final int succeeded;

        public final int attempted;

        ShowPartialPopupOkayShowMeRetryCommand(int succeeded, int attempted) {
            super("showPartialPopupOkayShowMeRetry", AddToEndStrategy.class);
            this.succeeded = succeeded;
            this.attempted = attempted;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showPartialPopupOkayShowMeRetry(this.succeeded, this.attempted);
        }
    }

    /**
     * Replays showPartialPopupOkayRetry with the stored succeeded and attempted pair.
     */
    public class ShowPartialPopupOkayRetryCommand extends ViewCommand<MCIProgressView> {
        public final int succeeded;

        public final int attempted;

        ShowPartialPopupOkayRetryCommand(int succeeded, int attempted) {
            super("showPartialPopupOkayRetry", AddToEndStrategy.class);
            this.succeeded = succeeded;
            this.attempted = attempted;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showPartialPopupOkayRetry(this.succeeded, this.attempted);
        }
    }

    /**
     * Replays showPartialPopupOkayShowMe with the stored succeeded and attempted pair.
     */
    public class ShowPartialPopupOkayShowMeCommand extends ViewCommand<MCIProgressView> {
        public final int succeeded;

        public final int attempted;

        ShowPartialPopupOkayShowMeCommand(int succeeded, int attempted) {
            super("showPartialPopupOkayShowMe", AddToEndStrategy.class);
            this.succeeded = succeeded;
            this.attempted = attempted;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showPartialPopupOkayShowMe(this.succeeded, this.attempted);
        }
    }

    /**
     * Replays showPartialPopupOkay with the stored succeeded and attempted pair.
     */
    public class ShowPartialPopupOkayCommand extends ViewCommand<MCIProgressView> {
        public final int succeeded;

        public final int attempted;

        ShowPartialPopupOkayCommand(int succeeded, int attempted) {
            super("showPartialPopupOkay", AddToEndStrategy.class);
            this.succeeded = succeeded;
            this.attempted = attempted;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showPartialPopupOkay(this.succeeded, this.attempted);
        }
    }

    /**
     * Failure popup with Retry, recorded with AddToEndStrategy.
     */
    public class ShowFailurePopupOkayRetryCommand extends ViewCommand<MCIProgressView> {
        public final int count;

        ShowFailurePopupOkayRetryCommand(int count) {
            super("showFailurePopupOkayRetry", AddToEndStrategy.class);
            this.count = count;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showFailurePopupOkayRetry(this.count);
        }
    }

    /**
     * Failure popup with Okay only, recorded with AddToEndStrategy.
     */
    public class ShowFailurePopupOkayCommand extends ViewCommand<MCIProgressView> {
        public final int count;

        ShowFailurePopupOkayCommand(int count) {
            super("showFailurePopupOkay", AddToEndStrategy.class);
            this.count = count;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showFailurePopupOkay(this.count);
        }
    }

    /**
     * Carries no data; each instance stands for one cancel popup request and is never merged with
     * another.
     */
    public class ShowCancelPopupCommand extends ViewCommand<MCIProgressView> {
        ShowCancelPopupCommand() {
            super("showCancelPopup", AddToEndStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showCancelPopup();
        }
    }

    /**
     * AddToEndStrategy, unlike the other feedback and title commands.
     */
    public class ShowPreparingAnimationCommand extends ViewCommand<MCIProgressView> {
        ShowPreparingAnimationCommand() {
            super("showPreparingAnimation", AddToEndStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showPreparingAnimation();
        }
    }

    /**
     * No data, recorded with AddToEndSingleStrategy.
     */
    public class ShowImportingFeedbackCommand extends ViewCommand<MCIProgressView> {
        ShowImportingFeedbackCommand() {
            super("showImportingFeedback", AddToEndSingleStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showImportingFeedback();
        }
    }

    /**
     * No data, recorded with AddToEndSingleStrategy.
     */
    public class ShowRetryingTitleCommand extends ViewCommand<MCIProgressView> {
        ShowRetryingTitleCommand() {
            super("showRetryingTitle", AddToEndSingleStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showRetryingTitle();
        }
    }

    /**
     * No data, recorded with AddToEndSingleStrategy. Its tag differs from
     * ShowImportingFeedbackCommand.
     */
    public class HideImportingFeedbackCommand extends ViewCommand<MCIProgressView> {
        HideImportingFeedbackCommand() {
            super("hideImportingFeedback", AddToEndSingleStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.hideImportingFeedback();
        }
    }

    /**
     * Keeps the item list with its wildcard type, so apply can pass it back to viewItemsLoaded
     * unchanged.
     */
    public class ViewItemsLoadedCommand extends ViewCommand<MCIProgressView> {
        public final List<? extends ICustomViewItem> items;

        ViewItemsLoadedCommand(List<? extends ICustomViewItem> items) {
            super("viewItemsLoaded", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.viewItemsLoaded(this.items);
        }
    }

    /**
     * Holds the error for replay with AddToEndStrategy.
     */
    public class LogApiErrorSilentlyCommand extends ViewCommand<MCIProgressView> {
        public final Throwable error;

        LogApiErrorSilentlyCommand(Throwable error) {
            super("logApiErrorSilently", AddToEndStrategy.class);
            this.error = error;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.logApiErrorSilently(this.error);
        }
    }

    /**
     * Holds the final MCIResult; as an AddToEndStrategy command it remains in the queue after it
     * has been applied.
     */
    public class DoneCommand extends ViewCommand<MCIProgressView> {
        public final MCIResult result;

        DoneCommand(MCIResult result) {
            super("done", AddToEndStrategy.class);
            this.result = result;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.done(this.result);
        }
    }

    /**
     * The tag setActivityTitle is shared by three command classes; the one-shot strategy removes
     * the applied command itself after it runs.
     */
    public class SetActivityTitleCommand extends ViewCommand<MCIProgressView> {
        SetActivityTitleCommand() {
            super("setActivityTitle", OneExecutionStateStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.setActivityTitle();
        }
    }

    /**
     * resId is the int given to setActivityTitle(int), replayed unchanged.
     */
    public class SetActivityTitle1Command extends ViewCommand<MCIProgressView> {
        public final int resId;

        SetActivityTitle1Command(int resId) {
            super("setActivityTitle", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.setActivityTitle(this.resId);
        }
    }

    /**
     * Holds the String title for setActivityTitle(String).
     */
    public class SetActivityTitle2Command extends ViewCommand<MCIProgressView> {
        public final String title;

        SetActivityTitle2Command(String title) {
            super("setActivityTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.setActivityTitle(this.title);
        }
    }

    /**
     * Keeps the Throwable until a view has handled it once.
     */
    public class HandleErrorCommand extends ViewCommand<MCIProgressView> {
        public final Throwable t;

        HandleErrorCommand(Throwable t) {
            super("handleError", OneExecutionStateStrategy.class);
            this.t = t;
        }

        /**
         * Replay calls handleError(Throwable) because the field is declared Throwable, even when
         * the object is an Exception.
         */
        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.handleError(this.t);
        }
    }

    /**
     * Keeps the Exception for handleError(Exception); replay reaches that overload rather than the
     * Throwable one because the field's static type is Exception.
     */
    public class HandleError1Command extends ViewCommand<MCIProgressView> {
        public final Exception e;

        HandleError1Command(Exception e) {
            super("handleError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.handleError(this.e);
        }
    }

    /**
     * Resource-id toast under OneExecutionStateStrategy.
     */
    public class ShortToastCommand extends ViewCommand<MCIProgressView> {
        public final int messageResId;

        ShortToastCommand(int messageResId) {
            super("shortToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.shortToast(this.messageResId);
        }
    }

    /**
     * Text-based shortToast command, sharing the shortToast tag with ShortToastCommand.
     */
    public class ShortToast1Command extends ViewCommand<MCIProgressView> {
        public final String message;

        ShortToast1Command(String message) {
            super("shortToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.shortToast(this.message);
        }
    }

    /**
     * Resource-id long toast under OneExecutionStateStrategy.
     */
    public class LongToastCommand extends ViewCommand<MCIProgressView> {
        public final int messageResId;

        LongToastCommand(int messageResId) {
            super("longToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.longToast(this.messageResId);
        }
    }

    /**
     * Text-based long toast, sharing the longToast tag with LongToastCommand.
     */
    public class LongToast1Command extends ViewCommand<MCIProgressView> {
        public final String message;

        LongToast1Command(String message) {
            super("longToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.longToast(this.message);
        }
    }

    /**
     * Resource-id snack under OneExecutionStateStrategy.
     */
    public class ShortSnackCommand extends ViewCommand<MCIProgressView> {
        public final int messageResId;

        ShortSnackCommand(int messageResId) {
            super("shortSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.shortSnack(this.messageResId);
        }
    }

    /**
     * Text-based short snack, sharing the shortSnack tag with ShortSnackCommand.
     */
    public class ShortSnack1Command extends ViewCommand<MCIProgressView> {
        public final String message;

        ShortSnack1Command(String message) {
            super("shortSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.shortSnack(this.message);
        }
    }

    /**
     * Resource-id long snack under OneExecutionStateStrategy.
     */
    public class LongSnackCommand extends ViewCommand<MCIProgressView> {
        public final int messageResId;

        LongSnackCommand(int messageResId) {
            super("longSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.longSnack(this.messageResId);
        }
    }

    /**
     * Text-based long snack, sharing the longSnack tag with LongSnackCommand.
     */
    public class LongSnack1Command extends ViewCommand<MCIProgressView> {
        public final String message;

        LongSnack1Command(String message) {
            super("longSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.longSnack(this.message);
        }
    }

    /**
     * One-shot hide; it does not remove a queued ShowProgressCommand.
     */
    public class HideProgressCommand extends ViewCommand<MCIProgressView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.hideProgress();
        }
    }

    /**
     * One-shot show with no message.
     */
    public class ShowProgressCommand extends ViewCommand<MCIProgressView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showProgress();
        }
    }

    /**
     * Progress with a message resource id.
     */
    public class ShowProgress1Command extends ViewCommand<MCIProgressView> {
        public final int messageResId;

        ShowProgress1Command(int messageResId) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showProgress(this.messageResId);
        }
    }

    /**
     * Progress with message text.
     */
    public class ShowProgress2Command extends ViewCommand<MCIProgressView> {
        public final String message;

        ShowProgress2Command(String message) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showProgress(this.message);
        }
    }

    /**
     * One-shot hide of the dialog; it does not remove a queued dialog show.
     */
    public class HideProgressDialogCommand extends ViewCommand<MCIProgressView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<MCIProgressView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showProgressDialog();
        }
    }

    /**
     * Dialog with a message resource id.
     */
    public class ShowProgressDialog1Command extends ViewCommand<MCIProgressView> {
        public final int messageResId;

        ShowProgressDialog1Command(int messageResId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showProgressDialog(this.messageResId);
        }
    }

    /**
     * Dialog with message text.
     */
    public class ShowProgressDialog2Command extends ViewCommand<MCIProgressView> {
        public final String message;

        ShowProgressDialog2Command(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(MCIProgressView MCIProgressView) {
            MCIProgressView.showProgressDialog(this.message);
        }
    }
}
