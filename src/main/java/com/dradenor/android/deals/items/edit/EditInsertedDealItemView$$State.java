/*
 * Records every call made on the view interface as a command object, so a presenter can drive the
 * view whether or not one is attached. Each public method builds its command and passes it to
 * mViewCommands.beforeApply so the command's strategy can queue it. It then calls the same method
 * on every attached view and finally passes the command to afterApply so the strategy can drop or
 * keep it. When no view is attached the method returns before afterApply, so the command stays
 * queued and its apply method replays the stored argument when a view attaches later. Every
 * command uses OneExecutionStateStrategy except reload's, which uses AddToEndSingleStrategy.
 */
package com.dradenor.android.deals.items.edit;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dradenor.models.DealItem;

/**
 * Implements the view interface itself, so the presenter can hold this object in place of a real
 * view. mViews and mViewCommands are inherited from MvpViewState and are shared by every method
 * below, which all follow the same build, beforeApply, deliver, afterApply order.
 */
public class EditInsertedDealItemView$$State extends MvpViewState<EditInsertedDealItemView> implements EditInsertedDealItemView {
    @Override
    public void handleError(Throwable e) {
        // The command is built before the view check so the error is captured even when no view is
        // attached yet.
        HandleErrorCommand handleErrorCommand = new HandleErrorCommand(e);
        // beforeApply must come first: it lets the strategy put the command in the queue, so the
        // command is already stored if the method returns early below.
        mViewCommands.beforeApply(handleErrorCommand);

        // With no attached view, returning here skips afterApply. The queued command therefore
        // survives and is applied once, to the next view that attaches.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        // Attached views get the call directly with the original argument. The queued command
        // object is only used for views that attach later.
        for (EditInsertedDealItemView v : mViews) {
            v.handleError(e);
        }

        // For OneExecutionStateStrategy, afterApply removes the command now that the attached
        // views have run it, so a view attaching afterwards is not shown the same error again.
        mViewCommands.afterApply(handleErrorCommand);
    }

    /**
     * Each command is a non-static inner class, so it holds a reference to this state object as
     * well as the argument it captured.
     */
    public class HandleErrorCommand extends ViewCommand<EditInsertedDealItemView> {
        /**
         * Typed as Throwable so that apply binds to the handleError(Throwable) overload on replay,
         * not the Exception one.
         */
        public final Throwable t;

        /**
         * The tag handleError is also used by HandleError1Command. The strategy class passed here
         * decides the queue handling: removal after one delivery.
         */
        HandleErrorCommand(Throwable t) { super("handleError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            // Runs only when the queue is replayed to a view that attaches after the call was
            // made.
            mvpView.handleError(t);
        }
    }

    @Override
    public void hideProgress() {
        // Hide and show commands are not merged. If showProgress and then hideProgress are called
        // while detached, both stay queued and replay in call order, which leaves progress hidden.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<EditInsertedDealItemView> {
        /**
         * There is no argument to capture, so replay just repeats the call.
         */
        HideProgressCommand() { super("hideProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        mViewCommands.beforeApply(hideProgressDialogCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.hideProgressDialog();
        }

        mViewCommands.afterApply(hideProgressDialogCommand);
    }

    public class HideProgressDialogCommand extends ViewCommand<EditInsertedDealItemView> {
        HideProgressDialogCommand() { super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void longSnack(int messageResId) {
        // messageResId is captured as a plain int at call time and handed on unchanged; nothing
        // here checks its value.
        LongSnackCommand longSnackCommand = new LongSnackCommand(messageResId);
        mViewCommands.beforeApply(longSnackCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.longSnack(messageResId);
        }

        mViewCommands.afterApply(longSnackCommand);
    }

    /**
     * Shares the tag longSnack with LongSnack1Command. The two differ only in the argument they
     * store, an int here and a String there.
     */
    public class LongSnackCommand extends ViewCommand<EditInsertedDealItemView> {
        public final int messageResId;

        LongSnackCommand(int messageResId) { super("longSnack", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.longSnack(messageResId);
        }
    }

    @Override
    public void longToast(int messageResId) {
        LongToastCommand longToastCommand = new LongToastCommand(messageResId);
        mViewCommands.beforeApply(longToastCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.longToast(messageResId);
        }

        mViewCommands.afterApply(longToastCommand);
    }

    public class LongToastCommand extends ViewCommand<EditInsertedDealItemView> {
        public final int messageResId;

        LongToastCommand(int messageResId) { super("longToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.longToast(messageResId);
        }
    }

    @Override
    public void reload(DealItem dealItem) {
        // This is the only command whose strategy keeps it queued after delivery. Under
        // AddToEndSingleStrategy, beforeApply removes an earlier queued reload command and appends
        // this one. For example, reload(a) then reload(b) leaves only b waiting.
        ReloadCommand reloadCommand = new ReloadCommand(dealItem);
        mViewCommands.beforeApply(reloadCommand);

        // Returning early here changes little for reload, because its command would stay queued
        // even if afterApply ran.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.reload(dealItem);
        }

        // For AddToEndSingleStrategy, afterApply leaves the command in place. Every view that
        // attaches later is therefore reloaded with the most recent item, not just the first such
        // view.
        mViewCommands.afterApply(reloadCommand);
    }

    public class ReloadCommand extends ViewCommand<EditInsertedDealItemView> {
        /**
         * Holds the same DealItem reference the presenter passed in, not a copy. A later replay
         * therefore shows that object's state at replay time.
         */
        public final DealItem dealItem;

        ReloadCommand(DealItem dealItem) { super("reload", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.dealItem = dealItem;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.reload(dealItem);
        }
    }

    @Override
    public void setActivityTitle() {
        // This is the no-argument overload. Its command shares the tag setActivityTitle with two
        // others that carry an int or a String.
        SetActivityTitleCommand setActivityTitleCommand = new SetActivityTitleCommand();
        mViewCommands.beforeApply(setActivityTitleCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.setActivityTitle();
        }

        mViewCommands.afterApply(setActivityTitleCommand);
    }

    public class SetActivityTitleCommand extends ViewCommand<EditInsertedDealItemView> {
        SetActivityTitleCommand() { super("setActivityTitle", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.setActivityTitle();
        }
    }

    @Override
    public void shortSnack(int messageResId) {
        // Follows the same pattern as longSnack(int). If the view is detached, the message waits
        // in the queue and is shown once on the next attach.
        ShortSnackCommand shortSnackCommand = new ShortSnackCommand(messageResId);
        mViewCommands.beforeApply(shortSnackCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.shortSnack(messageResId);
        }

        mViewCommands.afterApply(shortSnackCommand);
    }

    public class ShortSnackCommand extends ViewCommand<EditInsertedDealItemView> {
        public final int messageResId;

        ShortSnackCommand(int messageResId) { super("shortSnack", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.shortSnack(messageResId);
        }
    }

    @Override
    public void shortToast(int messageResId) {
        // Called with no views attached, this toast is delayed until a view attaches, then dropped
        // after that single delivery.
        ShortToastCommand shortToastCommand = new ShortToastCommand(messageResId);
        mViewCommands.beforeApply(shortToastCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.shortToast(messageResId);
        }

        mViewCommands.afterApply(shortToastCommand);
    }

    public class ShortToastCommand extends ViewCommand<EditInsertedDealItemView> {
        public final int messageResId;

        ShortToastCommand(int messageResId) { super("shortToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.shortToast(messageResId);
        }
    }

    @Override
    public void showProgress() {
        // While detached, every call here adds one more queued command. Three calls before attach
        // replay three showProgress calls, one after another.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<EditInsertedDealItemView> {
        ShowProgressCommand() { super("showProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgressDialog() {
        // Pairs with hideProgressDialog through call order only. Nothing here tracks whether a
        // dialog is currently shown.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand();
        mViewCommands.beforeApply(showProgressDialogCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.showProgressDialog();
        }

        mViewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<EditInsertedDealItemView> {
        ShowProgressDialogCommand() { super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class); }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.showProgressDialog();
        }
    }

    @Override
    public void handleError(Exception e) {
        // A separate overload from handleError(Throwable). An argument whose static type is
        // Exception or a subclass binds here at compile time, while a plain Throwable binds to the
        // other method.
        HandleError1Command handleError1Command = new HandleError1Command(e);
        mViewCommands.beforeApply(handleError1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.handleError(e);
        }

        mViewCommands.afterApply(handleError1Command);
    }

    public class HandleError1Command extends ViewCommand<EditInsertedDealItemView> {
        /**
         * Kept as Exception so that apply calls the Exception overload again on replay.
         */
        public final Exception e;

        HandleError1Command(Exception e) { super("handleError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.handleError(e);
        }
    }

    @Override
    public void longSnack(String message) {
        // The String is stored exactly as given. A null message is queued and passed on, since
        // nothing here checks it.
        LongSnack1Command longSnack1Command = new LongSnack1Command(message);
        mViewCommands.beforeApply(longSnack1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.longSnack(message);
        }

        mViewCommands.afterApply(longSnack1Command);
    }

    public class LongSnack1Command extends ViewCommand<EditInsertedDealItemView> {
        public final String message;

        LongSnack1Command(String message) { super("longSnack", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.longSnack(message);
        }
    }

    @Override
    public void longToast(String message) {
        LongToast1Command longToast1Command = new LongToast1Command(message);
        mViewCommands.beforeApply(longToast1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.longToast(message);
        }

        mViewCommands.afterApply(longToast1Command);
    }

    public class LongToast1Command extends ViewCommand<EditInsertedDealItemView> {
        public final String message;

        /**
         * Shares the tag longToast with LongToastCommand. Only the stored field type, String here,
         * separates the two.
         */
        LongToast1Command(String message) { super("longToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.longToast(message);
        }
    }

    @Override
    public void setActivityTitle(int resId) {
        // Captures the title resource id. It replays through setActivityTitle(int), not through
        // the no-argument or String overloads.
        SetActivityTitle1Command setActivityTitle1Command = new SetActivityTitle1Command(resId);
        mViewCommands.beforeApply(setActivityTitle1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.setActivityTitle(resId);
        }

        mViewCommands.afterApply(setActivityTitle1Command);
    }

    public class SetActivityTitle1Command extends ViewCommand<EditInsertedDealItemView> {
        public final int resId;

        /**
         * SetActivityTitleCommand, SetActivityTitle1Command and SetActivityTitle2Command all carry
         * the tag setActivityTitle. Their class and stored field decide which overload apply
         * calls.
         */
        SetActivityTitle1Command(int resId) { super("setActivityTitle", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.setActivityTitle(resId);
        }
    }

    @Override
    public void shortSnack(String message) {
        // If the view is detached, the String snack waits in the queue like the int version and is
        // removed after its one delivery.
        ShortSnack1Command shortSnack1Command = new ShortSnack1Command(message);
        mViewCommands.beforeApply(shortSnack1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.shortSnack(message);
        }

        mViewCommands.afterApply(shortSnack1Command);
    }

    public class ShortSnack1Command extends ViewCommand<EditInsertedDealItemView> {
        public final String message;

        ShortSnack1Command(String message) { super("shortSnack", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.shortSnack(message);
        }
    }

    @Override
    public void shortToast(String message) {
        ShortToast1Command shortToast1Command = new ShortToast1Command(message);
        mViewCommands.beforeApply(shortToast1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.shortToast(message);
        }

        mViewCommands.afterApply(shortToast1Command);
    }

    public class ShortToast1Command extends ViewCommand<EditInsertedDealItemView> {
        public final String message;

        ShortToast1Command(String message) { super("shortToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.shortToast(message);
        }
    }

    @Override
    public void showProgress(int messageResId) {
        // The int and String forms of showProgress queue separate commands. Mixing them while
        // detached replays both in call order.
        ShowProgress1Command showProgress1Command = new ShowProgress1Command(messageResId);
        mViewCommands.beforeApply(showProgress1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.showProgress(messageResId);
        }

        mViewCommands.afterApply(showProgress1Command);
    }

    public class ShowProgress1Command extends ViewCommand<EditInsertedDealItemView> {
        public final int messageResId;

        ShowProgress1Command(int messageResId) { super("showProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.showProgress(messageResId);
        }
    }

    @Override
    public void showProgressDialog(int messageResId) {
        // The resource-id form of showProgressDialog. Its command is removed after one delivery,
        // like the other one-shot commands.
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(messageResId);
        mViewCommands.beforeApply(showProgressDialog1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.showProgressDialog(messageResId);
        }

        mViewCommands.afterApply(showProgressDialog1Command);
    }

    public class ShowProgressDialog1Command extends ViewCommand<EditInsertedDealItemView> {
        public final int messageResId;

        ShowProgressDialog1Command(int messageResId) { super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.showProgressDialog(messageResId);
        }
    }

    @Override
    public void setActivityTitle(String title) {
        // The String form of setActivityTitle. Under OneExecutionStateStrategy only the next
        // attaching view gets this title from the queue.
        SetActivityTitle2Command setActivityTitle2Command = new SetActivityTitle2Command(title);
        mViewCommands.beforeApply(setActivityTitle2Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.setActivityTitle(title);
        }

        mViewCommands.afterApply(setActivityTitle2Command);
    }

    public class SetActivityTitle2Command extends ViewCommand<EditInsertedDealItemView> {
        public final String title;

        SetActivityTitle2Command(String title) { super("setActivityTitle", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.setActivityTitle(title);
        }
    }

    @Override
    public void showProgress(String message) {
        // Stores the message text itself, so replay passes the same String the presenter supplied.
        ShowProgress2Command showProgress2Command = new ShowProgress2Command(message);
        mViewCommands.beforeApply(showProgress2Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.showProgress(message);
        }

        mViewCommands.afterApply(showProgress2Command);
    }

    public class ShowProgress2Command extends ViewCommand<EditInsertedDealItemView> {
        public final String message;

        ShowProgress2Command(String message) { super("showProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            mvpView.showProgress(message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // Delivered at most once per queued command. A view attaching after delivery gets no
        // record of the dialog being shown.
        ShowProgressDialog2Command showProgressDialog2Command = new ShowProgressDialog2Command(message);
        mViewCommands.beforeApply(showProgressDialog2Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for (EditInsertedDealItemView v : mViews) {
            v.showProgressDialog(message);
        }

        mViewCommands.afterApply(showProgressDialog2Command);
    }

    public class ShowProgressDialog2Command extends ViewCommand<EditInsertedDealItemView> {
        public final String message;

        ShowProgressDialog2Command(String message) { super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditInsertedDealItemView mvpView) {
            // The last replay path. It calls the String overload because message is typed as
            // String.
            mvpView.showProgressDialog(message);
        }
    }
}
