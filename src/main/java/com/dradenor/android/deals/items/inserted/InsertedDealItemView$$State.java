/*
 * Records every call made on the inserted-deal-item view as a command object and forwards it to
 * each attached InsertedDealItemView, so that calls made while no view is attached are kept rather
 * than lost. Each public method builds its command and passes it to mViewCommands.beforeApply so
 * the command's strategy can queue it. It then calls the same method on every view in mViews and
 * calls afterApply so the strategy can drop or keep the command. When a view attaches later,
 * MvpViewState replays the queued commands through each command's apply. Toast, snack, progress,
 * title and error commands run once, while the loaded item list is kept for later views.
 */
package com.dradenor.android.deals.items.inserted;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.util.List;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object as if it were the view; mViews (the attached views) and
 * mViewCommands (the replay queue) come from MvpViewState and are shared by every method below.
 */
public class InsertedDealItemView$$State extends MvpViewState<InsertedDealItemView> implements InsertedDealItemView
{

    /**
     * Every method below follows the same order: queue first, deliver to the views, then let the
     * strategy clean up. Example: with two views attached, both get setActivityTitle(titleRes),
     * and afterApply removes the one queued command, so the queue ends as it began.
     */
    @Override
    public void setActivityTitle(int titleRes)
    {
        SetActivityTitle1Command setActivityTitle1Command = new SetActivityTitle1Command(titleRes);
        this.mViewCommands.beforeApply(setActivityTitle1Command);

        // Returning here skips afterApply, so the command stays queued. Example: a call made with
        // zero views leaves one SetActivityTitle1Command waiting, and the next view to attach
        // receives the title once.
        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        // Views get the direct method call rather than command.apply, and both paths end in the
        // same view method.
        for(InsertedDealItemView view : this.mViews)
        {
            view.setActivityTitle(titleRes);
        }

        this.mViewCommands.afterApply(setActivityTitle1Command);
    }

    /**
     * Same flow as the int overload, captured in SetActivityTitle2Command; the two overloads share
     * the tag "setActivityTitle" but stay separate command classes.
     */
    @Override
    public void setActivityTitle(String title)
    {
        SetActivityTitle2Command setActivityTitle2Command = new SetActivityTitle2Command(title);
        this.mViewCommands.beforeApply(setActivityTitle2Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.setActivityTitle(title);
        }

        this.mViewCommands.afterApply(setActivityTitle2Command);
    }

    /**
     * Nothing is captured, so a replay is a bare setActivityTitle() call on the view.
     */
    @Override
    public void setActivityTitle()
    {
        SetActivityTitleCommand setActivityTitleCommand = new SetActivityTitleCommand();
        this.mViewCommands.beforeApply(setActivityTitleCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.setActivityTitle();
        }

        this.mViewCommands.afterApply(setActivityTitleCommand);
    }

    /**
     * The queued command keeps a reference to the Throwable until afterApply removes it; with no
     * view attached, that happens only after a later attach replays it.
     */
    @Override
    public void handleError(Throwable e)
    {
        HandleErrorCommand handleErrorCommand = new HandleErrorCommand(e);
        this.mViewCommands.beforeApply(handleErrorCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.handleError(e);
        }

        this.mViewCommands.afterApply(handleErrorCommand);
    }

    /**
     * Java binds a call to this overload when the argument's static type is Exception or a
     * subtype, and to the Throwable overload otherwise, so each path queues a different command
     * class.
     */
    @Override
    public void handleError(Exception e)
    {
        HandleError1Command handleError1Command = new HandleError1Command(e);
        this.mViewCommands.beforeApply(handleError1Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.handleError(e);
        }

        this.mViewCommands.afterApply(handleError1Command);
    }

    /**
     * A toast requested with no view attached is neither lost nor repeated: it waits in the queue,
     * runs once on the next attach, and is then dropped.
     */
    @Override
    public void shortToast(int messageResId)
    {
        ShortToastCommand shortToastCommand = new ShortToastCommand(messageResId);
        this.mViewCommands.beforeApply(shortToastCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.shortToast(messageResId);
        }

        this.mViewCommands.afterApply(shortToastCommand);
    }

    /**
     * The message String is stored as given, null included, and replayed unchanged.
     */
    @Override
    public void shortToast(String message)
    {
        ShortToast1Command shortToast1Command = new ShortToast1Command(message);
        this.mViewCommands.beforeApply(shortToast1Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.shortToast(message);
        }

        this.mViewCommands.afterApply(shortToast1Command);
    }

    /**
     * Same once-only flow as shortToast; the id travels in LongToastCommand.messageResId.
     */
    @Override
    public void longToast(int messageResId)
    {
        LongToastCommand longToastCommand = new LongToastCommand(messageResId);
        this.mViewCommands.beforeApply(longToastCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.longToast(messageResId);
        }

        this.mViewCommands.afterApply(longToastCommand);
    }

    @Override
    public void longToast(String message)
    {
        LongToast1Command longToast1Command = new LongToast1Command(message);
        this.mViewCommands.beforeApply(longToast1Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.longToast(message);
        }

        this.mViewCommands.afterApply(longToast1Command);
    }

    /**
     * Snack calls follow the toast rules: they are queued before delivery and removed by
     * afterApply once the attached views have received them.
     */
    @Override
    public void shortSnack(int messageResId)
    {
        ShortSnackCommand shortSnackCommand = new ShortSnackCommand(messageResId);
        this.mViewCommands.beforeApply(shortSnackCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.shortSnack(messageResId);
        }

        this.mViewCommands.afterApply(shortSnackCommand);
    }

    @Override
    public void shortSnack(String message)
    {
        ShortSnack1Command shortSnack1Command = new ShortSnack1Command(message);
        this.mViewCommands.beforeApply(shortSnack1Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.shortSnack(message);
        }

        this.mViewCommands.afterApply(shortSnack1Command);
    }

    /**
     * longSnack(int) and longSnack(String) use two command classes, LongSnackCommand and
     * LongSnack1Command, under the one tag "longSnack".
     */
    @Override
    public void longSnack(int messageResId)
    {
        LongSnackCommand longSnackCommand = new LongSnackCommand(messageResId);
        this.mViewCommands.beforeApply(longSnackCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.longSnack(messageResId);
        }

        this.mViewCommands.afterApply(longSnackCommand);
    }

    @Override
    public void longSnack(String message)
    {
        LongSnack1Command longSnack1Command = new LongSnack1Command(message);
        this.mViewCommands.beforeApply(longSnack1Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.longSnack(message);
        }

        this.mViewCommands.afterApply(longSnack1Command);
    }

    /**
     * Queued commands replay in call order. Example: showProgress() then hideProgress() with no
     * view attached leaves both queued, so the next view shows and then hides progress and ends
     * with it hidden.
     */
    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.hideProgress();
        }

        this.mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.showProgress();
        }

        this.mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * The id arrives as resId and is stored in ShowProgress1Command.messageResId.
     */
    @Override
    public void showProgress(int resId)
    {
        ShowProgress1Command showProgress1Command = new ShowProgress1Command(resId);
        this.mViewCommands.beforeApply(showProgress1Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.showProgress(resId);
        }

        this.mViewCommands.afterApply(showProgress1Command);
    }

    /**
     * Text form of showProgress; the String travels in ShowProgress2Command.message.
     */
    @Override
    public void showProgress(String text)
    {
        ShowProgress2Command showProgress2Command = new ShowProgress2Command(text);
        this.mViewCommands.beforeApply(showProgress2Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.showProgress(text);
        }

        this.mViewCommands.afterApply(showProgress2Command);
    }

    /**
     * Dialog progress calls use commands separate from the plain progress ones, so queuing
     * hideProgressDialog leaves any queued showProgress command in place.
     */
    @Override
    public void hideProgressDialog()
    {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        this.mViewCommands.beforeApply(hideProgressDialogCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.hideProgressDialog();
        }

        this.mViewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void showProgressDialog()
    {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand();
        this.mViewCommands.beforeApply(showProgressDialogCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.showProgressDialog();
        }

        this.mViewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Resource-id form of showProgressDialog, replayed once through ShowProgressDialog1Command.
     */
    @Override
    public void showProgressDialog(int resId)
    {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(resId);
        this.mViewCommands.beforeApply(showProgressDialog1Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.showProgressDialog(resId);
        }

        this.mViewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgressDialog(String text)
    {
        ShowProgressDialog2Command showProgressDialog2Command = new ShowProgressDialog2Command(text);
        this.mViewCommands.beforeApply(showProgressDialog2Command);

        if((mViews == null || mViews.isEmpty()))
        {
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.showProgressDialog(text);
        }

        this.mViewCommands.afterApply(showProgressDialog2Command);
    }

    /**
     * This is the only call whose command uses AddToEndSingleStrategy instead of
     * OneExecutionStateStrategy.
     */
    @Override
    public void viewItemsLoaded(List<? extends ICustomViewItem> viewItems)
    {
        ViewItemsLoadedCommand viewItemsLoadedCommand = new ViewItemsLoadedCommand(viewItems);
        // AddToEndSingleStrategy's beforeApply removes any earlier ViewItemsLoadedCommand before
        // appending this one, so at most one list waits in the queue.
        this.mViewCommands.beforeApply(viewItemsLoadedCommand);

        if((mViews == null || mViews.isEmpty()))
        {
            // Returning early drops nothing: the list is already queued, and a view that attaches
            // later receives it.
            return;
        }


        for(InsertedDealItemView view : this.mViews)
        {
            view.viewItemsLoaded(viewItems);
        }

        // For this strategy afterApply does nothing, so the command stays queued. Example: list A
        // is loaded and then list B with one view attached, so that view sees A then B, while a
        // view attaching afterwards gets only B.
        this.mViewCommands.afterApply(viewItemsLoadedCommand);
    }

    /**
     * Captures the title resource id so the call can be repeated on a view that attaches later.
     */
    public class SetActivityTitle1Command extends ViewCommand<InsertedDealItemView>
    {
        public final int resId;


        /**
         * The tag string names the view method and the strategy class decides how the queue treats
         * the command; the constructor is package-private, so only code in this package builds it.
         */
        SetActivityTitle1Command(int resId)
        {
            super("setActivityTitle", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        /**
         * Runs during replay to a newly attached view and repeats the call with the stored id.
         */
        @Override
        public void apply(InsertedDealItemView view)
        {
            view.setActivityTitle(resId);
        }
    }

    /**
     * Text-title counterpart of SetActivityTitle1Command.
     */
    public class SetActivityTitle2Command extends ViewCommand<InsertedDealItemView>
    {
        public final String title;


        SetActivityTitle2Command(String title)
        {
            super("setActivityTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.setActivityTitle(title);
        }
    }

    /**
     * Carries no data; replay simply calls setActivityTitle() again.
     */
    public class SetActivityTitleCommand extends ViewCommand<InsertedDealItemView>
    {

        SetActivityTitleCommand()
        {
            super("setActivityTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.setActivityTitle();
        }
    }

    /**
     * Holds the Throwable passed to handleError(Throwable); only apply reads field t.
     */
    public class HandleErrorCommand extends ViewCommand<InsertedDealItemView>
    {
        public final Throwable t;


        HandleErrorCommand(Throwable t)
        {
            super("handleError", OneExecutionStateStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.handleError(t);
        }
    }

    /**
     * Keeps the static type Exception, so apply binds to the same handleError overload that was
     * first called.
     */
    public class HandleError1Command extends ViewCommand<InsertedDealItemView>
    {
        public final Exception e;


        HandleError1Command(Exception e)
        {
            super("handleError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.handleError(e);
        }
    }

    /**
     * One-time toast command keyed by a string resource id.
     */
    public class ShortToastCommand extends ViewCommand<InsertedDealItemView>
    {
        public final int messageResId;


        ShortToastCommand(int messageResId)
        {
            super("shortToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.shortToast(messageResId);
        }
    }

    /**
     * One-time toast command carrying literal text.
     */
    public class ShortToast1Command extends ViewCommand<InsertedDealItemView>
    {
        public final String message;


        ShortToast1Command(String message)
        {
            super("shortToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.shortToast(message);
        }
    }

    public class LongToastCommand extends ViewCommand<InsertedDealItemView>
    {
        public final int messageResId;


        LongToastCommand(int messageResId)
        {
            super("longToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.longToast(messageResId);
        }
    }

    public class LongToast1Command extends ViewCommand<InsertedDealItemView>
    {
        public final String message;


        LongToast1Command(String message)
        {
            super("longToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.longToast(message);
        }
    }

    /**
     * Snack commands mirror the toast ones: one class per overload, each under
     * OneExecutionStateStrategy.
     */
    public class ShortSnackCommand extends ViewCommand<InsertedDealItemView>
    {
        public final int messageResId;


        ShortSnackCommand(int messageResId)
        {
            super("shortSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.shortSnack(messageResId);
        }
    }

    public class ShortSnack1Command extends ViewCommand<InsertedDealItemView>
    {
        public final String message;


        ShortSnack1Command(String message)
        {
            super("shortSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.shortSnack(message);
        }
    }

    public class LongSnackCommand extends ViewCommand<InsertedDealItemView>
    {
        public final int messageResId;


        LongSnackCommand(int messageResId)
        {
            super("longSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.longSnack(messageResId);
        }
    }

    public class LongSnack1Command extends ViewCommand<InsertedDealItemView>
    {
        public final String message;


        LongSnack1Command(String message)
        {
            super("longSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.longSnack(message);
        }
    }

    /**
     * Hide and show progress are separate classes with different tags, so the final progress state
     * depends on replay order, not on one command replacing the other.
     */
    public class HideProgressCommand extends ViewCommand<InsertedDealItemView>
    {

        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<InsertedDealItemView>
    {

        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.showProgress();
        }
    }

    /**
     * The field is named messageResId here, although showProgress(int) calls the same value resId.
     */
    public class ShowProgress1Command extends ViewCommand<InsertedDealItemView>
    {
        public final int messageResId;


        ShowProgress1Command(int messageResId)
        {
            super("showProgress", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.showProgress(messageResId);
        }
    }

    public class ShowProgress2Command extends ViewCommand<InsertedDealItemView>
    {
        public final String message;


        ShowProgress2Command(String message)
        {
            super("showProgress", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.showProgress(message);
        }
    }

    /**
     * Dialog hide command, tagged apart from hideProgress.
     */
    public class HideProgressDialogCommand extends ViewCommand<InsertedDealItemView>
    {

        HideProgressDialogCommand()
        {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<InsertedDealItemView>
    {

        ShowProgressDialogCommand()
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.showProgressDialog();
        }
    }

    /**
     * Dialog counterpart of ShowProgress1Command, again storing the id as messageResId.
     */
    public class ShowProgressDialog1Command extends ViewCommand<InsertedDealItemView>
    {
        public final int messageResId;


        ShowProgressDialog1Command(int messageResId)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.showProgressDialog(messageResId);
        }
    }

    public class ShowProgressDialog2Command extends ViewCommand<InsertedDealItemView>
    {
        public final String message;


        ShowProgressDialog2Command(String message)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            view.showProgressDialog(message);
        }
    }

    /**
     * This is the only command under AddToEndSingleStrategy, and what that strategy keeps decides
     * which item list a reattached view shows.
     */
    public class ViewItemsLoadedCommand extends ViewCommand<InsertedDealItemView>
    {
        /**
         * The list is held by reference, so if the caller later changes that same list, a replay
         * shows the list as it is at replay time.
         */
        public final List<? extends ICustomViewItem> items;


        ViewItemsLoadedCommand(List<? extends ICustomViewItem> items)
        {
            super("viewItemsLoaded", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(InsertedDealItemView view)
        {
            // Replays the kept list into each view that attaches after the load.
            view.viewItemsLoaded(items);
        }
    }
}
