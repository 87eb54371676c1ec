/*
 * Records each call made on an MCIConfigView and passes it on to the screens currently attached,
 * so a presenter can call this object whether or not a screen exists. Each interface method wraps
 * its arguments in its own ViewCommand subclass and hands that to mViewCommands.beforeApply. It
 * then calls the same method on each view in mViews and ends with afterApply. When no view is
 * attached, the method returns right after beforeApply, so afterApply is skipped and the command
 * stays as the queue left it. A queued command later reaches a view through apply(MvpView), which
 * casts and calls the typed apply. The list loads, the selections and the created action use
 * AddToEndSingleStrategy; popups, animation, done, titles, errors, toasts, snacks and progress use
 * OneExecutionStateStrategy.
 */
package com.dradenor.android.imprt.multi.config;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dradenor.android.contacts.action.entity.ActionFormModel;
import com.dradenor.models.Action;
import com.dradenor.models.Status;
import com.dradenor.models.Tag;
import com.dradenor.models.User;

import java.util.List;
import java.util.Set;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class MCIConfigView$$State extends MvpViewState implements com.dradenor.android.imprt.multi.config.MCIConfigView {

    /**
     * Holds the list given to usersLoaded so it can be replayed. The reference is stored as
     * passed, with no copy, so changes the caller makes to that list afterwards are what a later
     * view receives. In Moxy, AddToEndSingleStrategy drops any queued command of the same class
     * before adding the new one. So calling usersLoaded with list A and then list B leaves only
     * B's command queued. Its afterApply does nothing, so the command also stays after a live view
     * got it.
     */
    public class UsersLoadedCommand extends ViewCommand {
        public final List<? extends User> users;

        UsersLoadedCommand(List<? extends com.dradenor.models.User> users) {
            // The first argument is the tag string and the second picks the strategy class that
            // decides how this command is queued and removed.
            super("usersLoaded", AddToEndSingleStrategy.class);
            this.users = users;
        }

        /**
         * Entry point used when the queue replays this command to a view. The cast throws
         * ClassCastException for a view that is not an MCIConfigView, and the typed overload below
         * then makes the call.
         */
        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        /**
         * Calls the same view method the outer usersLoaded calls, with the stored list, so a
         * replayed command and a live call reach the view in the same form.
         */
        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.usersLoaded(users);
        }
    }

    @Override
    public void usersLoaded(List<? extends com.dradenor.models.User> users) {
        // The command is built before the attached-view check, so it is recorded even when no view
        // is attached.
        UsersLoadedCommand usersLoadedCommand = new UsersLoadedCommand(users);
        // beforeApply runs before any view is called, so the queue already holds the command if a
        // view call throws part way through the loop.
        mViewCommands.beforeApply(usersLoadedCommand);

        // mViews may be null as well as empty, and either way the method returns here, before
        // afterApply. Whatever beforeApply did to the queue stands, ready for a view attached
        // later.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        // mViews is a raw Set here (the class extends the raw MvpViewState), so the cast is
        // unchecked: a view of another type would fail only when the loop assigns it.
        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.usersLoaded(users);
        }

        // Reached only when every attached view took the call without throwing. If one throws, the
        // loop stops, the remaining views miss the call and afterApply never runs.
        mViewCommands.afterApply(usersLoadedCommand);
    }

    /**
     * Same shape as the users command but for Status lists. Being its own class keeps it apart
     * from the users and tags commands, so a new statuses load replaces only an older queued
     * statuses command.
     */
    public class StatusesLoadedCommand extends ViewCommand {
        public final List<? extends Status> statuses;

        StatusesLoadedCommand(List<? extends Status> statuses) {
            super("statusesLoaded", AddToEndSingleStrategy.class);
            this.statuses = statuses;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.statusesLoaded(statuses);
        }
    }

    @Override
    public void statusesLoaded(List<? extends Status> statuses) {
        StatusesLoadedCommand statusesLoadedCommand = new StatusesLoadedCommand(statuses);
        mViewCommands.beforeApply(statusesLoadedCommand);

        // A null statuses list passes straight through to the queue and the views; nothing here
        // checks it.
        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.statusesLoaded(statuses);
        }

        mViewCommands.afterApply(statusesLoadedCommand);
    }

    /**
     * Holds the full tag list. It is a different class from ShowSelectedTagsCommand, so a queued
     * full list and a queued selection never replace each other, even though both carry tag lists.
     */
    public class TagsLoadedCommand extends ViewCommand {
        public final List<? extends Tag> tags;

        TagsLoadedCommand(List<? extends Tag> tags) {
            super("tagsLoaded", AddToEndSingleStrategy.class);
            this.tags = tags;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.tagsLoaded(tags);
        }
    }

    @Override
    public void tagsLoaded(List<? extends Tag> tags) {
        TagsLoadedCommand tagsLoadedCommand = new TagsLoadedCommand(tags);
        mViewCommands.beforeApply(tagsLoadedCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        // Views are visited in the Set's iteration order; nothing here fixes an order among
        // several attached views.
        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.tagsLoaded(tags);
        }

        mViewCommands.afterApply(tagsLoadedCommand);
    }

    /**
     * Popup command. Unlike the list loads, it names OneExecutionStateStrategy as its strategy, the same class used by
     * the other popups, showPreparingAnimation and done.
     */
    public class ShowUsersPopupCommand extends ViewCommand {
        public final List<? extends User> users;

        ShowUsersPopupCommand(List<? extends com.dradenor.models.User> users) {
            // In Moxy this strategy appends every command in beforeApply and removes it in
            // afterApply. So a popup that live views already received leaves the queue, while one
            // requested with no view attached stays until it is replayed.
            super("showUsersPopup", OneExecutionStateStrategy.class);
            this.users = users;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showUsersPopup(users);
        }
    }

    /**
     * Returns right after queueing when no view is attached. Whether the popup opens on a later
     * attach depends on OneExecutionStateStrategy.
     */
    @Override
    public void showUsersPopup(List<? extends com.dradenor.models.User> users) {
        ShowUsersPopupCommand showUsersPopupCommand = new ShowUsersPopupCommand(users);
        mViewCommands.beforeApply(showUsersPopupCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            // Each attached view opens its own popup. With two views attached, both get the same
            // list object.
            view.showUsersPopup(users);
        }

        // For this strategy afterApply is where the command leaves the queue. The early return
        // above skipping it is therefore what keeps a popup requested while detached.
        mViewCommands.afterApply(showUsersPopupCommand);
    }

    /**
     * Carries the statuses the popup lists. Unlike StatusesLoadedCommand it is one-shot and not
     * merged, so two requests made while detached both stay queued and replay in the order they
     * were made.
     */
    public class ShowStatusesPopupCommand extends ViewCommand {
        public final List<? extends Status> statuses;

        ShowStatusesPopupCommand(List<? extends Status> statuses) {
            super("showStatusesPopup", OneExecutionStateStrategy.class);
            this.statuses = statuses;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showStatusesPopup(statuses);
        }
    }

    @Override
    public void showStatusesPopup(List<? extends Status> statuses) {
        ShowStatusesPopupCommand showStatusesPopupCommand = new ShowStatusesPopupCommand(statuses);
        mViewCommands.beforeApply(showStatusesPopupCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showStatusesPopup(statuses);
        }

        mViewCommands.afterApply(showStatusesPopupCommand);
    }

    /**
     * Pairs the tag list with a Boolean array of check states, and the view receives both
     * together. Nothing here checks that the array is as long as the list or that its elements are
     * non-null. The array is kept by reference, so flipping an element before replay changes what
     * the view is shown.
     */
    public class ShowTagsPopupCommand extends ViewCommand {
        public final List<? extends Tag> tags;
        /**
         * Named state but filled from checkedStates, and apply passes it back as the second
         * argument, matching the interface's checkValues.
         */
        public final Boolean[] state;

        ShowTagsPopupCommand(List<? extends Tag> tags, Boolean[] checkedStates) {
            super("showTagsPopup", OneExecutionStateStrategy.class);
            this.tags = tags;
            this.state = checkedStates;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showTagsPopup(tags, state);
        }
    }

    @Override
    public void showTagsPopup(List<? extends Tag> tags, Boolean[] checkedStates) {
        ShowTagsPopupCommand showTagsPopupCommand = new ShowTagsPopupCommand(tags, checkedStates);
        mViewCommands.beforeApply(showTagsPopupCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            // Live views get the checkedStates argument itself, the same array the command stored,
            // so live delivery and replay see one array object.
            view.showTagsPopup(tags, checkedStates);
        }

        mViewCommands.afterApply(showTagsPopupCommand);
    }

    /**
     * Same data as ShowTagsPopupCommand but its own class and tag, and it calls
     * showTagsPopupWithClear. Replay therefore reaches the same popup variant the presenter asked
     * for.
     */
    public class ShowTagsPopupWithClearCommand extends ViewCommand {
        public final List<? extends Tag> tags;
        public final Boolean[] state;

        ShowTagsPopupWithClearCommand(List<? extends Tag> tags, Boolean[] checkedStates) {
            super("showTagsPopupWithClear", OneExecutionStateStrategy.class);
            this.tags = tags;
            this.state = checkedStates;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showTagsPopupWithClear(tags, state);
        }
    }

    @Override
    public void showTagsPopupWithClear(List<? extends Tag> tags, Boolean[] checkedStates) {
        ShowTagsPopupWithClearCommand showTagsPopupWithClearCommand = new ShowTagsPopupWithClearCommand(tags, checkedStates);
        mViewCommands.beforeApply(showTagsPopupWithClearCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showTagsPopupWithClear(tags, checkedStates);
        }

        mViewCommands.afterApply(showTagsPopupWithClearCommand);
    }

    /**
     * Carries the form data and an Action. The field named state holds the action argument and
     * goes back as the second argument on apply. Either may be null, since no check is made here.
     */
    public class ShowActionPopupCommand extends ViewCommand {
        public final ActionFormModel formData;
        public final Action state;

        ShowActionPopupCommand(ActionFormModel formData, Action action) {
            super("showActionPopup", OneExecutionStateStrategy.class);
            this.formData = formData;
            this.state = action;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showActionPopup(formData, state);
        }
    }

    @Override
    public void showActionPopup(ActionFormModel formData, Action action) {
        ShowActionPopupCommand showActionPopupCommand = new ShowActionPopupCommand(formData, action);
        mViewCommands.beforeApply(showActionPopupCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showActionPopup(formData, action);
        }

        mViewCommands.afterApply(showActionPopupCommand);
    }

    /**
     * Uses AddToEndSingleStrategy like the list loads, so the selected user is queued the same way a
     * loaded list is.
     */
    public class ShowSelectedUserCommand extends ViewCommand {
        public final User user;

        ShowSelectedUserCommand(User user) {
            super("showSelectedUser", AddToEndSingleStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showSelectedUser(user);
        }
    }

    @Override
    public void showSelectedUser(User user) {
        // A null user is stored and forwarded unchanged. Under AddToEndSingleStrategy it still
        // displaces an older queued selected-user command, so a later attach replays only the
        // null.
        ShowSelectedUserCommand showSelectedUserCommand = new ShowSelectedUserCommand(user);
        mViewCommands.beforeApply(showSelectedUserCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showSelectedUser(user);
        }

        mViewCommands.afterApply(showSelectedUserCommand);
    }

    /**
     * The selected status shares AddToEndSingleStrategy with the loads and with showSelectedUser.
     */
    public class ShowSelectedStatusCommand extends ViewCommand {
        public final Status status;

        ShowSelectedStatusCommand(Status status) {
            super("showSelectedStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showSelectedStatus(status);
        }
    }

    @Override
    public void showSelectedStatus(Status status) {
        // Calling showSelectedStatus with status X and then status Y while detached leaves only
        // Y's command queued. A view that attaches afterwards sees only the last choice.
        ShowSelectedStatusCommand showSelectedStatusCommand = new ShowSelectedStatusCommand(status);
        mViewCommands.beforeApply(showSelectedStatusCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showSelectedStatus(status);
        }

        mViewCommands.afterApply(showSelectedStatusCommand);
    }

    /**
     * Holds only the chosen tags, not the check-state array the tag popups use, so the view gets
     * the list and no flags.
     */
    public class ShowSelectedTagsCommand extends ViewCommand {
        public final List<? extends Tag> tags;

        ShowSelectedTagsCommand(List<? extends Tag> tags) {
            super("showSelectedTags", AddToEndSingleStrategy.class);
            this.tags = tags;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showSelectedTags(tags);
        }
    }

    @Override
    public void showSelectedTags(List<? extends Tag> tags) {
        ShowSelectedTagsCommand showSelectedTagsCommand = new ShowSelectedTagsCommand(tags);
        mViewCommands.beforeApply(showSelectedTagsCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showSelectedTags(tags);
        }

        mViewCommands.afterApply(showSelectedTagsCommand);
    }

    /**
     * Uses AddToEndSingleStrategy, the same class as the loads and the selections.
     */
    public class ShowCreatedActionCommand extends ViewCommand {
        public final Action action;

        ShowCreatedActionCommand(Action action) {
            super("showCreatedAction", AddToEndSingleStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showCreatedAction(action);
        }
    }

    @Override
    public void showCreatedAction(Action action) {
        // The strategy's afterApply does nothing, so a created action stays queued even after live
        // views got it. A view attached later is shown the latest one again.
        ShowCreatedActionCommand showCreatedActionCommand = new ShowCreatedActionCommand(action);
        mViewCommands.beforeApply(showCreatedActionCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showCreatedAction(action);
        }

        mViewCommands.afterApply(showCreatedActionCommand);
    }

    /**
     * Carries no data. Each call is a separate queue entry, so three calls while detached queue
     * three animation requests that replay in turn.
     */
    public class ShowPreparingAnimationCommand extends ViewCommand {
        ShowPreparingAnimationCommand() {
            super("showPreparingAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showPreparingAnimation();
        }
    }

    @Override
    public void showPreparingAnimation() {
        ShowPreparingAnimationCommand showPreparingAnimationCommand = new ShowPreparingAnimationCommand();
        mViewCommands.beforeApply(showPreparingAnimationCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showPreparingAnimation();
        }

        mViewCommands.afterApply(showPreparingAnimationCommand);
    }

    /**
     * Carries no data. Shares OneExecutionStateStrategy with the popup commands.
     */
    public class DoneCommand extends ViewCommand {
        DoneCommand() {
            super("done", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.done();
        }
    }

    @Override
    public void done() {
        DoneCommand doneCommand = new DoneCommand();
        mViewCommands.beforeApply(doneCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            // All attached views receive done; there is no single target, so with two views
            // attached both react to it.
            view.done();
        }

        mViewCommands.afterApply(doneCommand);
    }

    /**
     * The commands from here on are not declared in MCIConfigView itself. They come through
     * BaseActivityView, and all of them use OneExecutionStateStrategy.
     */
    public class SetActivityTitleCommand extends ViewCommand {
        SetActivityTitleCommand() {
            super("setActivityTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.setActivityTitle();
        }
    }

    @Override
    public void setActivityTitle() {
        SetActivityTitleCommand setActivityTitleCommand = new SetActivityTitleCommand();
        mViewCommands.beforeApply(setActivityTitleCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.setActivityTitle();
        }

        mViewCommands.afterApply(setActivityTitleCommand);
    }

    /**
     * The int overload of setActivityTitle. It shares the tag string with the other two title
     * commands, but each overload has its own class. Its apply calls the matching overload, so the
     * argument type survives the queue.
     */
    public class SetActivityTitle1Command extends ViewCommand {
        /**
         * Kept as a plain int; nothing here checks that it names an existing resource.
         */
        public final int resId;

        SetActivityTitle1Command(int resId) {
            super("setActivityTitle", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.setActivityTitle(resId);
        }
    }

    @Override
    public void setActivityTitle(int resId) {
        SetActivityTitle1Command setActivityTitle1Command = new SetActivityTitle1Command(resId);
        mViewCommands.beforeApply(setActivityTitle1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.setActivityTitle(resId);
        }

        mViewCommands.afterApply(setActivityTitle1Command);
    }

    /**
     * The String overload; a null title is stored and forwarded unchanged. Setting the title first
     * by resource id and then by string while detached queues two one-shot commands that replay in
     * that order, so the string title is applied last.
     */
    public class SetActivityTitle2Command extends ViewCommand {
        public final String title;

        SetActivityTitle2Command(String title) {
            super("setActivityTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.setActivityTitle(title);
        }
    }

    @Override
    public void setActivityTitle(String title) {
        SetActivityTitle2Command setActivityTitle2Command = new SetActivityTitle2Command(title);
        mViewCommands.beforeApply(setActivityTitle2Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.setActivityTitle(title);
        }

        mViewCommands.afterApply(setActivityTitle2Command);
    }

    /**
     * Keeps the Throwable given to handleError. The overload is chosen at the call site by static
     * type: an argument typed as Exception goes to handleError(Exception) below, and one typed as
     * Throwable comes here.
     */
    public class HandleErrorCommand extends ViewCommand {
        public final Throwable t;

        HandleErrorCommand(Throwable t) {
            super("handleError", OneExecutionStateStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.handleError(t);
        }
    }

    @Override
    public void handleError(Throwable t) {
        HandleErrorCommand handleErrorCommand = new HandleErrorCommand(t);
        mViewCommands.beforeApply(handleErrorCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            // A view that throws from handleError stops this loop, and afterApply is skipped, so
            // the error command is left in the queue.
            view.handleError(t);
        }

        mViewCommands.afterApply(handleErrorCommand);
    }

    /**
     * Kept apart from HandleErrorCommand so that replay calls handleError(Exception) again, not
     * the Throwable overload, even though both use the handleError tag.
     */
    public class HandleError1Command extends ViewCommand {
        public final Exception e;

        HandleError1Command(Exception e) {
            super("handleError", OneExecutionStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.handleError(e);
        }
    }

    @Override
    public void handleError(Exception e) {
        HandleError1Command handleError1Command = new HandleError1Command(e);
        mViewCommands.beforeApply(handleError1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.handleError(e);
        }

        mViewCommands.afterApply(handleError1Command);
    }

    /**
     * Holds a message resource id. ShortToast1Command below is the String form under the same
     * shortToast tag, and each replays through its own overload.
     */
    public class ShortToastCommand extends ViewCommand {
        public final int messageResId;

        ShortToastCommand(int messageResId) {
            super("shortToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.shortToast(messageResId);
        }
    }

    /**
     * A toast requested with no view attached is only queued. Whether it shows later depends on
     * OneExecutionStateStrategy.
     */
    @Override
    public void shortToast(int messageResId) {
        ShortToastCommand shortToastCommand = new ShortToastCommand(messageResId);
        mViewCommands.beforeApply(shortToastCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        // Two attached views each show their own toast for one call.
        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.shortToast(messageResId);
        }

        mViewCommands.afterApply(shortToastCommand);
    }

    /**
     * String form of the short toast; a null message goes to the view as it is.
     */
    public class ShortToast1Command extends ViewCommand {
        public final String message;

        ShortToast1Command(String message) {
            super("shortToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.shortToast(message);
        }
    }

    @Override
    public void shortToast(String message) {
        ShortToast1Command shortToast1Command = new ShortToast1Command(message);
        mViewCommands.beforeApply(shortToast1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.shortToast(message);
        }

        mViewCommands.afterApply(shortToast1Command);
    }

    /**
     * Same layout as ShortToastCommand but it calls longToast. The int and String forms are
     * separate classes, so both kinds of request can sit in the queue together.
     */
    public class LongToastCommand extends ViewCommand {
        public final int messageResId;

        LongToastCommand(int messageResId) {
            super("longToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.longToast(messageResId);
        }
    }

    @Override
    public void longToast(int messageResId) {
        LongToastCommand longToastCommand = new LongToastCommand(messageResId);
        mViewCommands.beforeApply(longToastCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.longToast(messageResId);
        }

        mViewCommands.afterApply(longToastCommand);
    }

    /**
     * String counterpart of LongToastCommand under the same longToast tag.
     */
    public class LongToast1Command extends ViewCommand {
        public final String message;

        LongToast1Command(String message) {
            super("longToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.longToast(message);
        }
    }

    @Override
    public void longToast(String message) {
        LongToast1Command longToast1Command = new LongToast1Command(message);
        mViewCommands.beforeApply(longToast1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.longToast(message);
        }

        mViewCommands.afterApply(longToast1Command);
    }

    /**
     * Holds a resource id for shortSnack. Snack and toast commands are all distinct classes, so
     * queuing one never removes another.
     */
    public class ShortSnackCommand extends ViewCommand {
        public final int messageResId;

        ShortSnackCommand(int messageResId) {
            super("shortSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.shortSnack(messageResId);
        }
    }

    @Override
    public void shortSnack(int messageResId) {
        ShortSnackCommand shortSnackCommand = new ShortSnackCommand(messageResId);
        mViewCommands.beforeApply(shortSnackCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.shortSnack(messageResId);
        }

        mViewCommands.afterApply(shortSnackCommand);
    }

    /**
     * String form of shortSnack, stored by reference and forwarded unchanged.
     */
    public class ShortSnack1Command extends ViewCommand {
        public final String message;

        ShortSnack1Command(String message) {
            super("shortSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.shortSnack(message);
        }
    }

    @Override
    public void shortSnack(String message) {
        ShortSnack1Command shortSnack1Command = new ShortSnack1Command(message);
        mViewCommands.beforeApply(shortSnack1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.shortSnack(message);
        }

        mViewCommands.afterApply(shortSnack1Command);
    }

    /**
     * The int form of longSnack, with the same queue behaviour as the toast commands.
     */
    public class LongSnackCommand extends ViewCommand {
        public final int messageResId;

        LongSnackCommand(int messageResId) {
            super("longSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.longSnack(messageResId);
        }
    }

    @Override
    public void longSnack(int messageResId) {
        LongSnackCommand longSnackCommand = new LongSnackCommand(messageResId);
        mViewCommands.beforeApply(longSnackCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.longSnack(messageResId);
        }

        mViewCommands.afterApply(longSnackCommand);
    }

    /**
     * String form of longSnack; it replays through the String overload because apply calls it with
     * the stored message.
     */
    public class LongSnack1Command extends ViewCommand {
        public final String message;

        LongSnack1Command(String message) {
            super("longSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.longSnack(message);
        }
    }

    @Override
    public void longSnack(String message) {
        LongSnack1Command longSnack1Command = new LongSnack1Command(message);
        mViewCommands.beforeApply(longSnack1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.longSnack(message);
        }

        mViewCommands.afterApply(longSnack1Command);
    }

    /**
     * Hide and show are separate one-shot commands, so calling hide does not cancel a pending show
     * in the queue. Calling showProgress and then hideProgress while detached replays both, show
     * first and then hide.
     */
    public class HideProgressCommand extends ViewCommand {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    /**
     * No-argument show; the int and String variants below are separate commands under the same
     * showProgress tag.
     */
    public class ShowProgressCommand extends ViewCommand {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Carries a message resource id for the progress display; it replays through
     * showProgress(int).
     */
    public class ShowProgress1Command extends ViewCommand {
        public final int messageResId;

        ShowProgress1Command(int messageResId) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showProgress(messageResId);
        }
    }

    @Override
    public void showProgress(int messageResId) {
        ShowProgress1Command showProgress1Command = new ShowProgress1Command(messageResId);
        mViewCommands.beforeApply(showProgress1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showProgress(messageResId);
        }

        mViewCommands.afterApply(showProgress1Command);
    }

    /**
     * Carries a message string for the progress display; a null message is forwarded unchanged.
     */
    public class ShowProgress2Command extends ViewCommand {
        public final String message;

        ShowProgress2Command(String message) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showProgress(message);
        }
    }

    @Override
    public void showProgress(String message) {
        ShowProgress2Command showProgress2Command = new ShowProgress2Command(message);
        mViewCommands.beforeApply(showProgress2Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showProgress(message);
        }

        mViewCommands.afterApply(showProgress2Command);
    }

    /**
     * Independent of HideProgressCommand. Hiding the dialog leaves any queued showProgress
     * commands as they are, and the reverse holds too.
     */
    public class HideProgressDialogCommand extends ViewCommand {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        mViewCommands.beforeApply(hideProgressDialogCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.hideProgressDialog();
        }

        mViewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * No-argument dialog show; a matching hideProgressDialog queued after it replays after it, in
     * call order.
     */
    public class ShowProgressDialogCommand extends ViewCommand {
        ShowProgressDialogCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showProgressDialog();
        }
    }

    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand();
        mViewCommands.beforeApply(showProgressDialogCommand);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showProgressDialog();
        }

        mViewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Int variant of showProgressDialog, kept as its own class under the shared tag.
     */
    public class ShowProgressDialog1Command extends ViewCommand {
        public final int messageResId;

        ShowProgressDialog1Command(int messageResId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showProgressDialog(messageResId);
        }
    }

    @Override
    public void showProgressDialog(int messageResId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(messageResId);
        mViewCommands.beforeApply(showProgressDialog1Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showProgressDialog(messageResId);
        }

        mViewCommands.afterApply(showProgressDialog1Command);
    }

    /**
     * String variant of showProgressDialog; the message is stored by reference and forwarded
     * unchanged.
     */
    public class ShowProgressDialog2Command extends ViewCommand {
        public final String message;

        ShowProgressDialog2Command(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((com.dradenor.android.imprt.multi.config.MCIConfigView) mvpView);
        }

        public void apply(com.dradenor.android.imprt.multi.config.MCIConfigView view) {
            view.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialog2Command showProgressDialog2Command = new ShowProgressDialog2Command(message);
        mViewCommands.beforeApply(showProgressDialog2Command);

        if((mViews == null || mViews.isEmpty())) {
            return;
        }

        for(com.dradenor.android.imprt.multi.config.MCIConfigView view : (Set<com.dradenor.android.imprt.multi.config.MCIConfigView>) mViews) {
            view.showProgressDialog(message);
        }

        // As in each method here, afterApply runs only when at least one view was attached and
        // none of them threw.
        mViewCommands.afterApply(showProgressDialog2Command);
    }
}
