/*
 * Records every call a presenter makes on the select-deal-item screen as a command object and
 * forwards it to each attached view, so a view that attaches later can be brought up to date by
 * replaying the stored commands. Each interface method builds its matching nested command and
 * hands it to the inherited mViewCommands queue with beforeApply. It then calls the same method on
 * every view in mViews and finally calls afterApply. Commands built with AddToEndSingleStrategy
 * keep only the newest value per tag: search icon and search view visibility, search text and
 * loaded items. Commands built with OneExecutionStateStrategy cover titles, toasts, snackbars,
 * progress and errors. When no view is attached, a method returns right after queuing, so the
 * command waits in the queue for replay.
 */
package com.dradenor.android.deals.items.select;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.util.List;

/**
 * Extends MvpViewState for the mViews collection and mViewCommands queue that every method below
 * reads, and implements SelectDealItemView so a presenter can call this state object exactly as it
 * would call the view.
 */
public class SelectDealItemView$$State extends MvpViewState<SelectDealItemView> implements SelectDealItemView {
    /**
     * Replays the search icon visibility; under AddToEndSingleStrategy a newer command with tag
     * "updateSearchIconVisibility" replaces an older queued one, so after show then hide only the
     * hide reaches a newly attached view.
     */
    public class UpdateSearchIconVisibilityCommand extends ViewCommand<SelectDealItemView> {
        public final boolean visible;

        UpdateSearchIconVisibilityCommand(boolean visible) {
            // The tag string is what the strategy compares to find earlier commands of the same
            // kind, so it must stay distinct from the search view tags or their queued values
            // would replace each other.
            super("updateSearchIconVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        /**
         * Runs only when the queue replays this command to a view; the live path in
         * updateSearchIconVisibility calls the views directly with the argument.
         */
        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.updateSearchIconVisibility(this.visible);
        }
    }

    /**
     * Same latest-value-only replay as the icon command but under its own tag, so icon and search
     * view visibility are kept independently in the queue.
     */
    public class UpdateSearchViewVisibilityCommand extends ViewCommand<SelectDealItemView> {
        public final boolean visible;

        UpdateSearchViewVisibilityCommand(boolean visible) {
            super("updateSearchViewVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.updateSearchViewVisibility(this.visible);
        }
    }

    /**
     * Keeps only the most recent query for replay; whatever string is passed, null included, is
     * stored and later handed to the view unchanged.
     */
    public class UpdateSearchViewTextCommand extends ViewCommand<SelectDealItemView> {
        public final String query;

        UpdateSearchViewTextCommand(String query) {
            super("updateSearchViewText", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.updateSearchViewText(this.query);
        }
    }

    /**
     * The no-argument title command; it shares tag "setActivityTitle" with the resource id and
     * string variants below, and all three use OneExecutionStateStrategy.
     */
    public class SetActivityTitleCommand extends ViewCommand<SelectDealItemView> {
        SetActivityTitleCommand() {
            super("setActivityTitle", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.setActivityTitle();
        }
    }

    /**
     * Holds the list reference it is given without copying it, so a replay to a late view shows
     * the list's contents as they are at replay time.
     */
    public class ViewItemsLoadedCommand extends ViewCommand<SelectDealItemView> {
        public final List<? extends ICustomViewItem> items;

        ViewItemsLoadedCommand(List<? extends ICustomViewItem> items) {
            // With AddToEndSingleStrategy only one items command stays queued; loading twice
            // before any view attaches means only the second list is replayed.
            super("viewItemsLoaded", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.viewItemsLoaded(this.items);
        }
    }

    /**
     * Carries a Throwable and serves handleError(Throwable); it shares tag "handleError" with
     * HandleError1Command because the interface declares both overloads.
     */
    public class HandleErrorCommand extends ViewCommand<SelectDealItemView> {
        public final Throwable t;

        HandleErrorCommand(Throwable t) {
            super("handleError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.handleError(this.t);
        }
    }

    /**
     * Built by handleError(Exception); Java picks the most specific overload from the argument's
     * static type, so a caller holding an Exception lands here and one holding a Throwable lands
     * in HandleErrorCommand.
     */
    public class HandleError1Command extends ViewCommand<SelectDealItemView> {
        public final Exception e;

        HandleError1Command(Exception e) {
            super("handleError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.handleError(this.e);
        }
    }

    /**
     * Carries a string resource id that the view resolves; ShortToast1Command carries ready text
     * under the same tag.
     */
    public class ShortToastCommand extends ViewCommand<SelectDealItemView> {
        public final int messageResId;

        ShortToastCommand(int messageResId) {
            super("shortToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.shortToast(this.messageResId);
        }
    }

    /**
     * String form of the short toast; both forms run once and are not kept for later views once
     * delivered.
     */
    public class ShortToast1Command extends ViewCommand<SelectDealItemView> {
        public final String message;

        ShortToast1Command(String message) {
            super("shortToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.shortToast(this.message);
        }
    }

    /**
     * The long toast pair and both snackbar pairs repeat the short toast pattern: one class per
     * overload, resource id or string, both under one tag and both one-execution.
     */
    public class LongToastCommand extends ViewCommand<SelectDealItemView> {
        public final int messageResId;

        LongToastCommand(int messageResId) {
            super("longToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.longToast(this.messageResId);
        }
    }

    public class LongToast1Command extends ViewCommand<SelectDealItemView> {
        public final String message;

        LongToast1Command(String message) {
            super("longToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.longToast(this.message);
        }
    }

    /**
     * Resource id form of the short snackbar.
     */
    public class ShortSnackCommand extends ViewCommand<SelectDealItemView> {
        public final int messageResId;

        ShortSnackCommand(int messageResId) {
            super("shortSnack", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.shortSnack(this.messageResId);
        }
    }

    public class ShortSnack1Command extends ViewCommand<SelectDealItemView> {
        public final String message;

        ShortSnack1Command(String message) {
            super("shortSnack", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.shortSnack(this.message);
        }
    }

    /**
     * Resource id form of the long snackbar; LongSnack1Command below is its string twin.
     */
    public class LongSnackCommand extends ViewCommand<SelectDealItemView> {
        public final int messageResId;

        LongSnackCommand(int messageResId) {
            super("longSnack", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.longSnack(this.messageResId);
        }
    }

    public class LongSnack1Command extends ViewCommand<SelectDealItemView> {
        public final String message;

        LongSnack1Command(String message) {
            super("longSnack", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.longSnack(this.message);
        }
    }

    /**
     * Hide and show progress use different tags, so the queue treats a pending show and a pending
     * hide as unrelated commands.
     */
    public class HideProgressCommand extends ViewCommand<SelectDealItemView> {
        HideProgressCommand() {
            super("hideProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.hideProgress();
        }
    }

    /**
     * No-argument progress; ShowProgress1Command and ShowProgress2Command are its resource id and
     * string overloads, numbered in that order.
     */
    public class ShowProgressCommand extends ViewCommand<SelectDealItemView> {
        ShowProgressCommand() {
            super("showProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.showProgress();
        }
    }

    public class ShowProgress1Command extends ViewCommand<SelectDealItemView> {
        public final int messageResId;

        ShowProgress1Command(int messageResId) {
            super("showProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.showProgress(this.messageResId);
        }
    }

    public class ShowProgress2Command extends ViewCommand<SelectDealItemView> {
        public final String message;

        ShowProgress2Command(String message) {
            super("showProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.showProgress(this.message);
        }
    }

    /**
     * The progress dialog commands mirror the progress ones, with their own "hideProgressDialog"
     * and "showProgressDialog" tags kept apart from "showProgress".
     */
    public class HideProgressDialogCommand extends ViewCommand<SelectDealItemView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<SelectDealItemView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.showProgressDialog();
        }
    }

    /**
     * Resource id overload of showProgressDialog.
     */
    public class ShowProgressDialog1Command extends ViewCommand<SelectDealItemView> {
        public final int messageResId;

        ShowProgressDialog1Command(int messageResId) {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.showProgressDialog(this.messageResId);
        }
    }

    /**
     * String overload of showProgressDialog.
     */
    public class ShowProgressDialog2Command extends ViewCommand<SelectDealItemView> {
        public final String message;

        ShowProgressDialog2Command(String message) {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.showProgressDialog(this.message);
        }
    }

    /**
     * Resource id title variant, built by setActivityTitle(int).
     */
    public class SetActivityTitle1Command extends ViewCommand<SelectDealItemView> {
        public final int resId;

        SetActivityTitle1Command(int resId) {
            super("setActivityTitle", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.setActivityTitle(this.resId);
        }
    }

    /**
     * String title variant, built by setActivityTitle(String).
     */
    public class SetActivityTitle2Command extends ViewCommand<SelectDealItemView> {
        public final String title;

        SetActivityTitle2Command(String title) {
            super("setActivityTitle", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SelectDealItemView mviewcommand) {
            mviewcommand.setActivityTitle(this.title);
        }
    }

    /**
     * Every interface method below follows the same four steps shown here: build the command,
     * queue it, deliver it to each attached view, then let the strategy settle it.
     */
    @Override
    public void handleError(Exception e) {
        ViewCommand<SelectDealItemView> command = new HandleError1Command(e);
        // Queuing before delivery means the command is recorded even when no view is attached,
        // which is what makes replay to a later view possible.
        this.mViewCommands.beforeApply(command);
        // With mViews null or empty the method returns before afterApply, so the command stays
        // queued and is applied when a view attaches.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        // Each attached view receives the original argument directly rather than through
        // command.apply.
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.handleError(e);
        }
        // afterApply lets the strategy decide whether the delivered command stays queued; for this
        // one-execution command it is dropped, so a view attaching later does not see the error
        // again.
        this.mViewCommands.afterApply(command);
    }

    /**
     * String overload of longSnack; same queue, deliver, afterApply sequence with
     * LongSnack1Command holding the text.
     */
    @Override
    public void longSnack(String message) {
        ViewCommand<SelectDealItemView> command = new LongSnack1Command(message);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.longSnack(message);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void longToast(String message) {
        ViewCommand<SelectDealItemView> command = new LongToast1Command(message);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.longToast(message);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Resource id title goes through SetActivityTitle1Command; the string form at
     * setActivityTitle(String) uses SetActivityTitle2Command.
     */
    @Override
    public void setActivityTitle(int resId) {
        ViewCommand<SelectDealItemView> command = new SetActivityTitle1Command(resId);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.setActivityTitle(resId);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Queued under "shortSnack" alongside the resource id form, which is handled further down.
     */
    @Override
    public void shortSnack(String message) {
        ViewCommand<SelectDealItemView> command = new ShortSnack1Command(message);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.shortSnack(message);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void shortToast(String message) {
        ViewCommand<SelectDealItemView> command = new ShortToast1Command(message);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.shortToast(message);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Resource id progress uses ShowProgress1Command, the string form uses ShowProgress2Command.
     */
    @Override
    public void showProgress(int messageResId) {
        ViewCommand<SelectDealItemView> command = new ShowProgress1Command(messageResId);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.showProgress(messageResId);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int messageResId) {
        ViewCommand<SelectDealItemView> command = new ShowProgressDialog1Command(messageResId);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.showProgressDialog(messageResId);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * String title path; since all three title commands are one-execution, none is kept for replay
     * after it has been delivered.
     */
    @Override
    public void setActivityTitle(String title) {
        ViewCommand<SelectDealItemView> command = new SetActivityTitle2Command(title);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.setActivityTitle(title);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showProgress(String message) {
        ViewCommand<SelectDealItemView> command = new ShowProgress2Command(message);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.showProgress(message);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        ViewCommand<SelectDealItemView> command = new ShowProgressDialog2Command(message);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.showProgressDialog(message);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Throwable overload; an argument whose static type is Exception is routed to
     * handleError(Exception) instead.
     */
    @Override
    public void handleError(Throwable e) {
        ViewCommand<SelectDealItemView> command = new HandleErrorCommand(e);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.handleError(e);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Hide is queued under its own tag, so if no view is attached, a queued showProgress and this
     * hideProgress are replayed separately and in call order.
     */
    @Override
    public void hideProgress() {
        ViewCommand<SelectDealItemView> command = new HideProgressCommand();
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.hideProgress();
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        ViewCommand<SelectDealItemView> command = new HideProgressDialogCommand();
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.hideProgressDialog();
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void longSnack(int messageResId) {
        ViewCommand<SelectDealItemView> command = new LongSnackCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.longSnack(messageResId);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void longToast(int messageResId) {
        ViewCommand<SelectDealItemView> command = new LongToastCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.longToast(messageResId);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * No-argument title; the view decides what title to show.
     */
    @Override
    public void setActivityTitle() {
        ViewCommand<SelectDealItemView> command = new SetActivityTitleCommand();
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.setActivityTitle();
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void shortSnack(int messageResId) {
        ViewCommand<SelectDealItemView> command = new ShortSnackCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.shortSnack(messageResId);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void shortToast(int messageResId) {
        ViewCommand<SelectDealItemView> command = new ShortToastCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.shortToast(messageResId);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Plain progress with no message; the resource id and string overloads appear earlier.
     */
    @Override
    public void showProgress() {
        ViewCommand<SelectDealItemView> command = new ShowProgressCommand();
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.showProgress();
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog() {
        ViewCommand<SelectDealItemView> command = new ShowProgressDialogCommand();
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.showProgressDialog();
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Latest-value command: afterApply under AddToEndSingleStrategy keeps it queued, so a view
     * that attaches after live delivery still gets the current icon visibility.
     */
    @Override
    public void updateSearchIconVisibility(boolean visible) {
        ViewCommand<SelectDealItemView> command = new UpdateSearchIconVisibilityCommand(visible);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.updateSearchIconVisibility(visible);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void updateSearchViewText(String query) {
        // The stored query replaces any earlier queued query, so a late view sees only the last
        // text set.
        ViewCommand<SelectDealItemView> command = new UpdateSearchViewTextCommand(query);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.updateSearchViewText(query);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void updateSearchViewVisibility(boolean visible) {
        // Tracked independently of the icon through its separate tag.
        ViewCommand<SelectDealItemView> command = new UpdateSearchViewVisibilityCommand(visible);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.updateSearchViewVisibility(visible);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Views receive the same list instance that the command stores for replay.
     */
    @Override
    public void viewItemsLoaded(List<? extends ICustomViewItem> items) {
        ViewCommand<SelectDealItemView> command = new ViewItemsLoadedCommand(items);
        this.mViewCommands.beforeApply(command);
        if((mViews == null || mViews.isEmpty())) {
            return;
        }
        for (SelectDealItemView selectDealItemView : mViews) {
            selectDealItemView.viewItemsLoaded(items);
        }
        // The items command stays queued after delivery, so re-attaching views are shown the last
        // loaded list again.
        this.mViewCommands.afterApply(command);
    }
}
