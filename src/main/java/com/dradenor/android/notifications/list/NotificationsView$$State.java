/*
 * Records every call made on NotificationsView as a command object, queues it, and forwards the
 * call to the attached views, so a view that attaches later can be brought up to date. Each inner
 * class holds one call's arguments and repeats that call in apply when the library plays the queue
 * back to a view. The strategy class given in each command's super call decides how long the queue
 * keeps the command. AddToEndSingleStrategy keeps the latest one of its kind for every later
 * attach. OneExecutionStateStrategy keeps it only until it has been delivered, and SkipStrategy
 * does not keep it at all.
 */
package com.dradenor.android.notifications.list;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.Notification;

import java.util.List;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/**
 * The command list lives in the inherited mViewCommands and the attached views in the inherited
 * mViews. This class adds no state of its own, so every queued call is held only inside the
 * command objects below.
 */
public class NotificationsView$$State extends MvpViewState<NotificationsView> implements NotificationsView {

    /**
     * The boolean is passed straight through as the interface's forceUpdate argument. Like the
     * other list commands, this one uses AddToEndSingleStrategy.
     */
    public class EnableClearAllButtonCommand extends ViewCommand<NotificationsView> {
        /**
         * Final, so a replay to a newly attached view passes exactly the value of the original
         * call.
         */
        public final boolean enable;

        /**
         * Package-private and, as a non-static inner class, tied to the enclosing state object.
         * Only the methods below create these commands.
         */
        EnableClearAllButtonCommand(boolean enable) {
            super("enableClearAllButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            // Called by the queue during replay, one view at a time, while enableClearAllButton
            // calls the attached views directly. Both paths must pass the same argument.
            mvpView.enableClearAllButton(enable);
        }
    }

    /**
     * A separate class with its own tag, so a queued EnableClearAllButtonCommand is never replaced
     * by it. The read-all and clear-all flags are kept and replayed independently.
     */
    public class EnableReadAllButtonCommand extends ViewCommand<NotificationsView> {
        public final boolean enable;

        EnableReadAllButtonCommand(boolean enable) {
            super("enableReadAllButton", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.enableReadAllButton(enable);
        }
    }

    /**
     * With OneExecutionStateStrategy, an error raised while no view is attached stays queued and
     * reaches the next view that attaches. afterApply then removes it, so a later attach does not
     * show it again.
     */
    public class HandleErrorCommand extends ViewCommand<NotificationsView> {
        public final Throwable t;

        HandleErrorCommand(Throwable t) {
            super("handleError", OneExecutionStateStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.handleError(t);
        }
    }

    /**
     * Shares the tag handleError with HandleErrorCommand. The field's declared type Exception
     * makes apply resolve to the handleError(Exception) overload. Declaring it as Throwable would
     * route replays to handleError(Throwable) instead.
     */
    public class HandleExceptionCommand extends ViewCommand<NotificationsView> {
        public final Exception e;

        HandleExceptionCommand(Exception e) {
            super("handleError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.handleError(e);
        }
    }

    /**
     * One-shot like ShowProgressCommand. If showProgress and then hideProgress both arrive while
     * no view is attached, both stay queued and replay in that order, so the view ends with the
     * progress hidden.
     */
    public class HideProgressCommand extends ViewCommand<NotificationsView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Paired with the showProgressDialog commands, which all share the tag showProgressDialog. It
     * is delivered once and then dropped from the queue.
     */
    public class HideProgressDialogCommand extends ViewCommand<NotificationsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * The three animation commands, this one plus ShowPreparingAnimationCommand and
     * ShowRefreshingAnimationCommand, use SkipStrategy. The list-related commands use
     * AddToEndSingleStrategy instead.
     */
    public class HideRefreshingAnimationCommand extends ViewCommand<NotificationsView> {
        HideRefreshingAnimationCommand() {
            // SkipStrategy means nothing is queued. A call made while no view is attached is lost,
            // and a view that attaches later never receives it.
            super("hideRefreshingAnimation", SkipStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.hideRefreshingAnimation();
        }
    }

    /**
     * Shares the tag longSnack with LongSnackMessageCommand. The int is forwarded untouched as
     * messageResId.
     */
    public class LongSnackCommand extends ViewCommand<NotificationsView> {
        public final int messageResId;

        LongSnackCommand(int messageResId) {
            super("longSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.longSnack(messageResId);
        }
    }

    /**
     * The String overload of longSnack. Being one-shot, a message queued while no view is attached
     * is shown once on the next attach and then removed.
     */
    public class LongSnackMessageCommand extends ViewCommand<NotificationsView> {
        public final String message;

        LongSnackMessageCommand(String message) {
            super("longSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.longSnack(message);
        }
    }

    /**
     * Shares the tag "longToast" with LongToastMessageCommand, and likewise uses
     * OneExecutionStateStrategy.
     */
    public class LongToastCommand extends ViewCommand<NotificationsView> {
        /**
         * Passed unchanged to longToast(int), so a replay shows the same resource as the original
         * call.
         */
        public final int messageResId;

        LongToastCommand(int messageResId) {
            super("longToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.longToast(messageResId);
        }
    }

    /**
     * Holds the text itself rather than a resource id. apply picks the longToast(String) overload
     * from the field's type.
     */
    public class LongToastMessageCommand extends ViewCommand<NotificationsView> {
        public final String message;

        LongToastMessageCommand(String message) {
            super("longToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.longToast(message);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, the same strategy as the commands that load items and toggle list
     * visibility.
     */
    public class ResetListCommand extends ViewCommand<NotificationsView> {
        ResetListCommand() {
            // Stays queued after delivery, so each newly attached view replays it. A new call
            // drops the older queued one and appends itself, so replay follows the order of the
            // latest calls. For example, resetList then viewItemsLoaded leaves the queue as reset,
            // loaded, so a new view is reset and then filled. Calling resetList again afterwards
            // leaves loaded, reset.
            super("resetList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.resetList();
        }
    }

    /**
     * Short counterpart of LongSnackCommand, with the tag shortSnack. It is delivered once and
     * then removed.
     */
    public class ShortSnackCommand extends ViewCommand<NotificationsView> {
        public final int messageResId;

        ShortSnackCommand(int messageResId) {
            super("shortSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.shortSnack(messageResId);
        }
    }

    /**
     * Same tag as ShortSnackCommand. The message is stored and passed on as given, with no null
     * check here.
     */
    public class ShortSnackMessageCommand extends ViewCommand<NotificationsView> {
        public final String message;

        ShortSnackMessageCommand(String message) {
            super("shortSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.shortSnack(message);
        }
    }

    /**
     * Resource-id form of shortToast, one-shot like every toast and snack command in this class.
     */
    public class ShortToastCommand extends ViewCommand<NotificationsView> {
        public final int messageResId;

        ShortToastCommand(int messageResId) {
            super("shortToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.shortToast(messageResId);
        }
    }

    /**
     * Text form of shortToast. It shares the tag shortToast with ShortToastCommand.
     */
    public class ShortToastMessageCommand extends ViewCommand<NotificationsView> {
        public final String message;

        ShortToastMessageCommand(String message) {
            super("shortToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.shortToast(message);
        }
    }

    /**
     * Grouped with ShowListCommand under AddToEndSingleStrategy, but each has its own tag.
     */
    public class ShowEmptyListMessageCommand extends ViewCommand<NotificationsView> {
        ShowEmptyListMessageCommand() {
            super("showEmptyListMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showEmptyListMessage();
        }
    }

    /**
     * This and ShowEmptyListMessageCommand can sit in the queue at once, since neither replaces
     * the other. A new view replays them in the order of their latest calls, so the later of the
     * two is applied last.
     */
    public class ShowListCommand extends ViewCommand<NotificationsView> {
        ShowListCommand() {
            super("showList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showList();
        }
    }

    /**
     * SkipStrategy means this reaches only views attached at the moment of the call and is never
     * replayed.
     */
    public class ShowPreparingAnimationCommand extends ViewCommand<NotificationsView> {
        ShowPreparingAnimationCommand() {
            super("showPreparingAnimation", SkipStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showPreparingAnimation();
        }
    }

    /**
     * One-shot. A showProgress made while no view is attached is delivered on the next attach,
     * unless a hideProgress was queued after it, in which case both replay in order.
     */
    public class ShowProgressCommand extends ViewCommand<NotificationsView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * No-argument variant. The three showProgressDialog commands share one tag but are separate
     * classes.
     */
    public class ShowProgressDialogCommand extends ViewCommand<NotificationsView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showProgressDialog();
        }
    }

    /**
     * apply resolves to showProgressDialog(String) because of the field's type.
     */
    public class ShowProgressDialogMessageCommand extends ViewCommand<NotificationsView> {
        public final String message;

        ShowProgressDialogMessageCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Int form of showProgressDialog. The value is forwarded untouched.
     */
    public class ShowProgressDialogResIdCommand extends ViewCommand<NotificationsView> {
        public final int messageResId;

        ShowProgressDialogResIdCommand(int messageResId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showProgressDialog(messageResId);
        }
    }

    /**
     * String form of showProgress, with the tag showProgress. It is delivered once.
     */
    public class ShowProgressMessageCommand extends ViewCommand<NotificationsView> {
        public final String message;

        ShowProgressMessageCommand(String message) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showProgress(message);
        }
    }

    /**
     * Int form of showProgress. Together with ShowProgressCommand and ShowProgressMessageCommand,
     * it makes three one-shot classes under the tag showProgress.
     */
    public class ShowProgressResIdCommand extends ViewCommand<NotificationsView> {
        public final int messageResId;

        ShowProgressResIdCommand(int messageResId) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showProgress(messageResId);
        }
    }

    /**
     * Counterpart of HideRefreshingAnimationCommand and also skipped. A view attaching mid-refresh
     * gets neither the show call nor the hide call.
     */
    public class ShowRefreshingAnimationCommand extends ViewCommand<NotificationsView> {
        ShowRefreshingAnimationCommand() {
            super("showRefreshingAnimation", SkipStrategy.class);
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.showRefreshingAnimation();
        }
    }

    public class UpdateButtonStatusCommand extends ViewCommand<NotificationsView> {
        /**
         * The constructor stores the caller's list reference without copying, so a replay passes
         * that same list object, including any later changes made to it.
         */
        public final List<? extends Notification> items;

        UpdateButtonStatusCommand(List<? extends Notification> items) {
            super("updateButtonStatus", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.updateButtonStatus(items);
        }
    }

    public class UpdateNewNotificationCounterCommand extends ViewCommand<NotificationsView> {
        /**
         * Only the latest count is kept for replay, because a newer update replaces an older
         * queued one. For example, calls with 3 and then 5 replay to a new view as 5 only.
         */
        public final int count;

        UpdateNewNotificationCounterCommand(int count) {
            super("updateNewNotificationCounter", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.updateNewNotificationCounter(count);
        }
    }

    public class ViewItemsLoadedCommand extends ViewCommand<NotificationsView> {
        /**
         * Like UpdateButtonStatusCommand, this keeps the list reference. A new view receives only
         * the most recently loaded list.
         */
        public final List<? extends ICustomViewItem> items;

        ViewItemsLoadedCommand(List<? extends ICustomViewItem> items) {
            super("viewItemsLoaded", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(NotificationsView mvpView) {
            mvpView.viewItemsLoaded(items);
        }
    }

    /**
     * Order matters here. The command goes to beforeApply before the attached-view check, so it is
     * handed over even when no view is attached. afterApply receives it only after every view in
     * mViews has been called. Every method below follows this pattern, so a new method must keep
     * the same three steps in the same order.
     */
    @Override
    public void enableClearAllButton(boolean enable) {
        EnableClearAllButtonCommand enableClearAllButtonCommand
                = new EnableClearAllButtonCommand(enable);
        this.mViewCommands.beforeApply(enableClearAllButtonCommand);

        // With no view attached the method returns here. The command has then been given to
        // beforeApply but never to afterApply, and no view method runs.
        if((mViews == null || mViews.isEmpty())) { return; }

        // The loop has no try block. If one view's method throws, the remaining views are not
        // called and afterApply is skipped.
        for (NotificationsView view : this.mViews) {
            view.enableClearAllButton(enable);
        }

        this.mViewCommands.afterApply(enableClearAllButtonCommand);
    }

    @Override
    public void enableReadAllButton(boolean enable) {
        EnableReadAllButtonCommand enableReadAllButtonCommand
                = new EnableReadAllButtonCommand(enable);
        this.mViewCommands.beforeApply(enableReadAllButtonCommand);

        // Same early return as in enableClearAllButton. With AddToEndSingleStrategy, the command
        // stays queued whether or not a view is attached.
        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.enableReadAllButton(enable);
        }

        this.mViewCommands.afterApply(enableReadAllButtonCommand);
    }

    @Override
    public void handleError(Throwable throwable) {
        HandleErrorCommand handleErrorCommand
                = new HandleErrorCommand(throwable);
        this.mViewCommands.beforeApply(handleErrorCommand);

        // For this one-shot command, the early return leaves it in the queue, which is how an
        // error raised while no view is attached still reaches the next attached view.
        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.handleError(throwable);
        }

        this.mViewCommands.afterApply(handleErrorCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.hideProgress();
        }

        this.mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand
                = new HideProgressDialogCommand();
        this.mViewCommands.beforeApply(hideProgressDialogCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.hideProgressDialog();
        }

        this.mViewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void hideRefreshingAnimation() {
        HideRefreshingAnimationCommand hideRefreshingAnimationCommand
                = new HideRefreshingAnimationCommand();
        this.mViewCommands.beforeApply(hideRefreshingAnimationCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.hideRefreshingAnimation();
        }

        this.mViewCommands.afterApply(hideRefreshingAnimationCommand);
    }

    @Override
    public void longSnack(int messageResId) {
        LongSnackCommand longSnackCommand
                = new LongSnackCommand(messageResId);
        this.mViewCommands.beforeApply(longSnackCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.longSnack(messageResId);
        }

        this.mViewCommands.afterApply(longSnackCommand);
    }

    @Override
    public void longToast(int messageResId) {
        LongToastCommand longToastCommand
                = new LongToastCommand(messageResId);
        this.mViewCommands.beforeApply(longToastCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.longToast(messageResId);
        }

        this.mViewCommands.afterApply(longToastCommand);
    }

    /**
     * Calls every attached view and then leaves the command queued, so views that attach later are
     * reset too.
     */
    @Override
    public void resetList() {
        ResetListCommand resetListCommand
                = new ResetListCommand();
        this.mViewCommands.beforeApply(resetListCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.resetList();
        }

        this.mViewCommands.afterApply(resetListCommand);
    }

    @Override
    public void shortSnack(int messageResId) {
        ShortSnackCommand shortSnackCommand
                = new ShortSnackCommand(messageResId);
        this.mViewCommands.beforeApply(shortSnackCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.shortSnack(messageResId);
        }

        this.mViewCommands.afterApply(shortSnackCommand);
    }

    @Override
    public void shortToast(int messageResId) {
        ShortToastCommand shortToastCommand
                = new ShortToastCommand(messageResId);
        this.mViewCommands.beforeApply(shortToastCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.shortToast(messageResId);
        }

        this.mViewCommands.afterApply(shortToastCommand);
    }

    @Override
    public void showEmptyListMessage() {
        ShowEmptyListMessageCommand showEmptyListMessageCommand
                = new ShowEmptyListMessageCommand();
        this.mViewCommands.beforeApply(showEmptyListMessageCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showEmptyListMessage();
        }

        this.mViewCommands.afterApply(showEmptyListMessageCommand);
    }

    @Override
    public void showList() {
        ShowListCommand showListCommand
                = new ShowListCommand();
        this.mViewCommands.beforeApply(showListCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showList();
        }

        this.mViewCommands.afterApply(showListCommand);
    }

    /**
     * With SkipStrategy, beforeApply and afterApply keep nothing, so this method has an effect
     * only while a view is attached.
     */
    @Override
    public void showPreparingAnimation() {
        ShowPreparingAnimationCommand showPreparingAnimationCommand
                = new ShowPreparingAnimationCommand();
        this.mViewCommands.beforeApply(showPreparingAnimationCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showPreparingAnimation();
        }

        this.mViewCommands.afterApply(showPreparingAnimationCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showProgress();
        }

        this.mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand showProgressDialogCommand
                = new ShowProgressDialogCommand();
        this.mViewCommands.beforeApply(showProgressDialogCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showProgressDialog();
        }

        this.mViewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showRefreshingAnimation() {
        ShowRefreshingAnimationCommand showRefreshingAnimationCommand
                = new ShowRefreshingAnimationCommand();
        this.mViewCommands.beforeApply(showRefreshingAnimationCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showRefreshingAnimation();
        }

        this.mViewCommands.afterApply(showRefreshingAnimationCommand);
    }

    /**
     * The list goes both into the command and straight to each view, and both hold the same
     * reference.
     */
    @Override
    public void updateButtonStatus(List<? extends Notification> data) {
        UpdateButtonStatusCommand updateButtonStatusCommand
                = new UpdateButtonStatusCommand(data);
        this.mViewCommands.beforeApply(updateButtonStatusCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.updateButtonStatus(data);
        }

        this.mViewCommands.afterApply(updateButtonStatusCommand);
    }

    /**
     * No range check is made. Any int, including zero or a negative value, is queued and forwarded
     * as given.
     */
    @Override
    public void updateNewNotificationCounter(int notificationsCount) {
        UpdateNewNotificationCounterCommand updateNewNotificationCounterCommand
                = new UpdateNewNotificationCounterCommand(notificationsCount);
        this.mViewCommands.beforeApply(updateNewNotificationCounterCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.updateNewNotificationCounter(notificationsCount);
        }

        this.mViewCommands.afterApply(updateNewNotificationCounterCommand);
    }

    @Override
    public void viewItemsLoaded(List<? extends ICustomViewItem> models) {
        ViewItemsLoadedCommand viewItemsLoadedCommand
                = new ViewItemsLoadedCommand(models);
        this.mViewCommands.beforeApply(viewItemsLoadedCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.viewItemsLoaded(models);
        }

        this.mViewCommands.afterApply(viewItemsLoadedCommand);
    }

    /**
     * Chosen when the argument's static type is Exception. A Throwable not declared as Exception
     * goes to handleError(Throwable) instead, yet both commands use the tag handleError.
     */
    @Override
    public void handleError(Exception exception) {
        HandleExceptionCommand handleExceptionCommand
                = new HandleExceptionCommand(exception);
        this.mViewCommands.beforeApply(handleExceptionCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.handleError(exception);
        }

        this.mViewCommands.afterApply(handleExceptionCommand);
    }

    @Override
    public void longSnack(String message) {
        LongSnackMessageCommand longSnackMessageCommand
                = new LongSnackMessageCommand(message);
        this.mViewCommands.beforeApply(longSnackMessageCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.longSnack(message);
        }

        this.mViewCommands.afterApply(longSnackMessageCommand);
    }

    @Override
    public void longToast(String message) {
        LongToastMessageCommand longToastMessageCommand
                = new LongToastMessageCommand(message);
        this.mViewCommands.beforeApply(longToastMessageCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.longToast(message);
        }

        this.mViewCommands.afterApply(longToastMessageCommand);
    }

    @Override
    public void shortSnack(String message) {
        ShortSnackMessageCommand shortSnackMessageCommand
                = new ShortSnackMessageCommand(message);
        this.mViewCommands.beforeApply(shortSnackMessageCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.shortSnack(message);
        }

        this.mViewCommands.afterApply(shortSnackMessageCommand);
    }

    @Override
    public void shortToast(String message) {
        ShortToastMessageCommand shortToastMessageCommand
                = new ShortToastMessageCommand(message);
        this.mViewCommands.beforeApply(shortToastMessageCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.shortToast(message);
        }

        this.mViewCommands.afterApply(shortToastMessageCommand);
    }

    /**
     * Overload chosen for an int argument. The String form, showProgress(String), uses a different
     * command class but the same tag.
     */
    @Override
    public void showProgress(int messageResId) {
        ShowProgressResIdCommand showProgressResIdCommand
                = new ShowProgressResIdCommand(messageResId);
        this.mViewCommands.beforeApply(showProgressResIdCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showProgress(messageResId);
        }

        this.mViewCommands.afterApply(showProgressResIdCommand);
    }

    @Override
    public void showProgressDialog(int messageResId) {
        ShowProgressDialogResIdCommand showProgressDialogResIdCommand
                = new ShowProgressDialogResIdCommand(messageResId);
        this.mViewCommands.beforeApply(showProgressDialogResIdCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showProgressDialog(messageResId);
        }

        this.mViewCommands.afterApply(showProgressDialogResIdCommand);
    }

    @Override
    public void showProgress(String message) {
        ShowProgressMessageCommand showProgressMessageCommand
                = new ShowProgressMessageCommand(message);
        this.mViewCommands.beforeApply(showProgressMessageCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showProgress(message);
        }

        this.mViewCommands.afterApply(showProgressMessageCommand);
    }

    /**
     * Like all the progress-dialog calls, this is kept in the queue only until a view has received
     * it.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogMessageCommand showProgressDialogMessageCommand
                = new ShowProgressDialogMessageCommand(message);
        this.mViewCommands.beforeApply(showProgressDialogMessageCommand);

        if((mViews == null || mViews.isEmpty())) { return; }

        for (NotificationsView view : this.mViews) {
            view.showProgressDialog(message);
        }

        this.mViewCommands.afterApply(showProgressDialogMessageCommand);
    }
}
