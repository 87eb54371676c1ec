/*
 * Lets a presenter drive an MCISelectionView whether or not one is attached, by turning each call
 * into a Moxy ViewCommand that mViewCommands can hold and replay. The calls declared in
 * MCISelectionView itself, except showPreparingAnimation and done, use AddToEndSingleStrategy, so
 * the queue keeps only the newest command of each command class. The remaining calls use
 * OneExecutionStateStrategy, so each is delivered once and then dropped. These are
 * showPreparingAnimation, done and the title, error, toast, snack and progress calls. The nested
 * command classes set the tag, strategy and stored arguments, and their apply methods repeat the
 * same call on a view. When a view attaches, Moxy replays whatever is still queued onto it in
 * queue order.
 */
package com.dradenor.android.imprt.multi.selection;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.util.Iterator;
import java.util.List;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands between the presenter and any attached MCISelectionView. Every method follows the same
 * steps. It builds a command holding the arguments and passes it to mViewCommands.beforeApply. If no view is
 * attached it stops there. Otherwise it calls the same method on each view in mViews and then
 * passes the same command to mViewCommands.afterApply. Keep that order when adding a method. The command
 * class fixes the tag and strategy class handed to Moxy's ViewCommand, and the method body only
 * decides delivery.
 */
public class MCISelectionView$$State extends MvpViewState implements MCISelectionView {
  /**
   * The command class is removed and appended again on each call. So with no view attached,
   * showList, showBlankScreen, showList leaves showBlankScreen before showList in the queue, and a
   * view that attaches later ends on showList.
   */
  public void showBlankScreen() {
    MCISelectionView$$State.ShowBlankScreenCommand command = new MCISelectionView$$State.ShowBlankScreenCommand();
    // This runs before the attachment check, so the command reaches mViewCommands.beforeApply even when no
    // view is present.
    this.mViewCommands.beforeApply(command);
    // With no view attached, the call ends here. mViewCommands.afterApply is then not reached for this
    // command, and nothing is shown now.
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    // Views are called in mViews' iteration order. If one of them throws, the rest are skipped and
    // afterApply is not reached for this command.
    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showBlankScreen();
    }

    // Under AddToEndSingleStrategy afterApply leaves the queued command in place, which is what
    // lets a view attached later be given the same screen state.
    this.mViewCommands.afterApply(command);
  }

  /**
   * showList, showBlankScreen, showNoPermissionMessage and showEmptyListMessage have four distinct
   * command classes, so none of them displaces another. All four can be queued at once, and replay
   * follows the order of their latest calls.
   */
  public void showList() {
    MCISelectionView$$State.ShowListCommand command = new MCISelectionView$$State.ShowListCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showList();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Queued like the other screen-state calls, so a later showList does not remove it; a view
   * attaching afterwards gets both, with showList last.
   */
  public void showNoPermissionMessage() {
    MCISelectionView$$State.ShowNoPermissionMessageCommand command = new MCISelectionView$$State.ShowNoPermissionMessageCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showNoPermissionMessage();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * A repeated call with no view attached keeps a single queued command, since the strategy drops
   * the older instance of the same class before appending.
   */
  public void showEmptyListMessage() {
    MCISelectionView$$State.ShowEmptyListMessageCommand command = new MCISelectionView$$State.ShowEmptyListMessageCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showEmptyListMessage();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * The same list object goes to every attached view and into the queued command. A later call
   * replaces that command, so a view that attaches afterwards receives only the newest list, and
   * sees any change made to that list object in between.
   */
  public void viewItemsLoaded(List<? extends ICustomViewItem> items) {
    MCISelectionView$$State.ViewItemsLoadedCommand command = new MCISelectionView$$State.ViewItemsLoadedCommand(items);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.viewItemsLoaded(items);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * With no view attached, calls with true and then false leave one queued command holding false,
   * so a view that attaches later is given false only.
   */
  public void updateDoneIconVisibility(boolean visible) {
    MCISelectionView$$State.UpdateDoneIconVisibilityCommand command = new MCISelectionView$$State.UpdateDoneIconVisibilityCommand(visible);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.updateDoneIconVisibility(visible);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Its command class differs from the one behind updateSearchViewVisibility, so the latest value
   * of each is kept and replayed independently.
   */
  public void updateSearchIconVisibility(boolean visible) {
    MCISelectionView$$State.UpdateSearchIconVisibilityCommand command = new MCISelectionView$$State.UpdateSearchIconVisibilityCommand(visible);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.updateSearchIconVisibility(visible);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * For example, updateSearchViewVisibility(true) followed by updateSearchIconVisibility(false)
   * with no view attached queues both commands, and each is applied on attach.
   */
  public void updateSearchViewVisibility(boolean visible) {
    MCISelectionView$$State.UpdateSearchViewVisibilityCommand command = new MCISelectionView$$State.UpdateSearchViewVisibilityCommand(visible);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.updateSearchViewVisibility(visible);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * query reaches the views and the queue as given, with no check for null or empty; only the last
   * query is replayed.
   */
  public void updateSearchViewText(String query) {
    MCISelectionView$$State.UpdateSearchViewTextCommand command = new MCISelectionView$$State.UpdateSearchViewTextCommand(query);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.updateSearchViewText(query);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * letter is a boxed Character, so null can be passed and is forwarded unchanged to each view and
   * to the queued command.
   */
  public void updateCurrentLetter(Character letter) {
    MCISelectionView$$State.UpdateCurrentLetterCommand command = new MCISelectionView$$State.UpdateCurrentLetterCommand(letter);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.updateCurrentLetter(letter);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * selectAll and deselectAll are separate command classes, so both can be queued. After
   * selectAll, deselectAll, selectAll with no view attached, the queue holds deselectAll then
   * selectAll, and selectAll is replayed last.
   */
  public void selectAll() {
    MCISelectionView$$State.SelectAllCommand command = new MCISelectionView$$State.SelectAllCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.selectAll();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Kept as one queued command with the latest visible value, separate from the command for
   * updateDeselectAllVisibility.
   */
  public void updateSelectAllVisibility(boolean visible) {
    MCISelectionView$$State.UpdateSelectAllVisibilityCommand command = new MCISelectionView$$State.UpdateSelectAllVisibilityCommand(visible);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.updateSelectAllVisibility(visible);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * A deselectAll made while no view is attached is not lost. It stays queued until a view
   * attaches, and after that until a newer deselectAll replaces it.
   */
  public void deselectAll() {
    MCISelectionView$$State.DeselectAllCommand command = new MCISelectionView$$State.DeselectAllCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.deselectAll();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Same pattern as updateSelectAllVisibility: the newest visible value is the one left in the
   * queue.
   */
  public void updateDeselectAllVisibility(boolean visible) {
    MCISelectionView$$State.UpdateDeselectAllVisibilityCommand command = new MCISelectionView$$State.UpdateDeselectAllVisibilityCommand(visible);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.updateDeselectAllVisibility(visible);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Unlike the list-state methods above, its command uses StateStrategy rather than
   * AddToEndSingleStrategy.
   */
  public void showPreparingAnimation() {
    // ShowPreparingAnimationCommand is built with OneExecutionStateStrategy, whose beforeApply
    // appends the command without removing earlier instances of it.
    MCISelectionView$$State.ShowPreparingAnimationCommand command = new MCISelectionView$$State.ShowPreparingAnimationCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showPreparingAnimation();
    }

    // Here afterApply takes the command off the queue, so a view that attaches after this call is
    // not shown the animation again. With no view, the early return leaves it queued, and it runs
    // once on the next attach.
    this.mViewCommands.afterApply(command);
  }

  /**
   * Its command also uses StateStrategy, as does the one for showPreparingAnimation.
   */
  public void done() {
    // Calling done twice while no view is attached queues two DoneCommand instances, because
    // OneExecutionStateStrategy keeps duplicates, and a view that attaches later receives done
    // twice.
    MCISelectionView$$State.DoneCommand command = new MCISelectionView$$State.DoneCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.done();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * view.setActivityTitle() compiles on MCISelectionView only because BaseActivityView or one of
   * its supertypes declares it. The same holds for the error, toast, snack and progress methods
   * below.
   */
  public void setActivityTitle() {
    MCISelectionView$$State.SetActivityTitleCommand command = new MCISelectionView$$State.SetActivityTitleCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.setActivityTitle();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Each of the three setActivityTitle overloads builds its own command class, all tagged
   * setActivityTitle; stringId is stored as the command's resId.
   */
  public void setActivityTitle(int stringId) {
    MCISelectionView$$State.SetActivityTitle1Command command = new MCISelectionView$$State.SetActivityTitle1Command(stringId);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.setActivityTitle(stringId);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * title is forwarded unchanged, null included. A title set while detached is applied once on the
   * next attach and then removed from the queue.
   */
  public void setActivityTitle(String title) {
    MCISelectionView$$State.SetActivityTitle2Command command = new MCISelectionView$$State.SetActivityTitle2Command(title);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.setActivityTitle(title);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Java picks between the two handleError overloads by the argument's static type. A value typed
   * as Exception or a subclass goes to handleError(Exception) and HandleError1Command, while other
   * Throwables, such as an Error, come here.
   */
  public void handleError(Throwable error) {
    MCISelectionView$$State.HandleErrorCommand command = new MCISelectionView$$State.HandleErrorCommand(error);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.handleError(error);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Two errors raised while no view is attached are both queued and both delivered, in order, when
   * a view attaches.
   */
  public void handleError(Exception error) {
    MCISelectionView$$State.HandleError1Command command = new MCISelectionView$$State.HandleError1Command(error);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.handleError(error);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * With two views attached, each shows the toast once. With none, it is queued, shown by the next
   * view to attach, then removed.
   */
  public void shortToast(int stringId) {
    MCISelectionView$$State.ShortToastCommand command = new MCISelectionView$$State.ShortToastCommand(stringId);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.shortToast(stringId);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * The String overload uses ShortToast1Command under the same shortToast tag, so int and String
   * toasts queue side by side without replacing each other.
   */
  public void shortToast(String message) {
    MCISelectionView$$State.ShortToast1Command command = new MCISelectionView$$State.ShortToast1Command(message);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.shortToast(message);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Same flow as shortToast(int), with LongToastCommand carrying stringId as messageResId.
   */
  public void longToast(int stringId) {
    MCISelectionView$$State.LongToastCommand command = new MCISelectionView$$State.LongToastCommand(stringId);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.longToast(stringId);
    }

    this.mViewCommands.afterApply(command);
  }

  public void longToast(String message) {
    MCISelectionView$$State.LongToast1Command command = new MCISelectionView$$State.LongToast1Command(message);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.longToast(message);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Snack commands follow the same one-shot path as the toasts: queued while detached, delivered
   * once, then dropped by afterApply.
   */
  public void shortSnack(int stringId) {
    MCISelectionView$$State.ShortSnackCommand command = new MCISelectionView$$State.ShortSnackCommand(stringId);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.shortSnack(stringId);
    }

    this.mViewCommands.afterApply(command);
  }

  public void shortSnack(String message) {
    MCISelectionView$$State.ShortSnack1Command command = new MCISelectionView$$State.ShortSnack1Command(message);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.shortSnack(message);
    }

    this.mViewCommands.afterApply(command);
  }

  public void longSnack(int stringId) {
    MCISelectionView$$State.LongSnackCommand command = new MCISelectionView$$State.LongSnackCommand(stringId);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.longSnack(stringId);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Both longSnack overloads share the longSnack tag but use different command classes, so each
   * queued command keeps its own argument.
   */
  public void longSnack(String message) {
    MCISelectionView$$State.LongSnack1Command command = new MCISelectionView$$State.LongSnack1Command(message);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.longSnack(message);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * hideProgress and showProgress queue as separate one-shot commands. If showProgress and then
   * hideProgress are called with no view attached, a view attaching later gets both, with
   * hideProgress last.
   */
  public void hideProgress() {
    MCISelectionView$$State.HideProgressCommand command = new MCISelectionView$$State.HideProgressCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.hideProgress();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * The three showProgress overloads map to ShowProgressCommand, ShowProgress1Command and
   * ShowProgress2Command, and none removes the others from the queue.
   */
  public void showProgress() {
    MCISelectionView$$State.ShowProgressCommand command = new MCISelectionView$$State.ShowProgressCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showProgress();
    }

    this.mViewCommands.afterApply(command);
  }

  public void showProgress(int stringId) {
    MCISelectionView$$State.ShowProgress1Command command = new MCISelectionView$$State.ShowProgress1Command(stringId);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showProgress(stringId);
    }

    this.mViewCommands.afterApply(command);
  }

  public void showProgress(String message) {
    MCISelectionView$$State.ShowProgress2Command command = new MCISelectionView$$State.ShowProgress2Command(message);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showProgress(message);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * Same pairing as hideProgress: a hideProgressDialog queued after a showProgressDialog is
   * replayed after it, not in place of it.
   */
  public void hideProgressDialog() {
    MCISelectionView$$State.HideProgressDialogCommand command = new MCISelectionView$$State.HideProgressDialogCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.hideProgressDialog();
    }

    this.mViewCommands.afterApply(command);
  }

  public void showProgressDialog() {
    MCISelectionView$$State.ShowProgressDialogCommand command = new MCISelectionView$$State.ShowProgressDialogCommand();
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showProgressDialog();
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * stringId is stored as ShowProgressDialog1Command.messageResId and passed back unchanged on
   * replay.
   */
  public void showProgressDialog(int stringId) {
    MCISelectionView$$State.ShowProgressDialog1Command command = new MCISelectionView$$State.ShowProgressDialog1Command(stringId);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showProgressDialog(stringId);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * message is forwarded as given, null included.
   */
  public void showProgressDialog(String message) {
    MCISelectionView$$State.ShowProgressDialog2Command command = new MCISelectionView$$State.ShowProgressDialog2Command(message);
    this.mViewCommands.beforeApply(command);
    if((mViews == null || mViews.isEmpty())) {
      return;
    }

    Iterator viewIterator = this.mViews.iterator();

    while(viewIterator.hasNext()) {
      MCISelectionView view = (MCISelectionView)viewIterator.next();
      view.showProgressDialog(message);
    }

    this.mViewCommands.afterApply(command);
  }

  /**
   * apply is what Moxy runs when it replays this command onto a view, so it must make the same
   * call as showBlankScreen above.
   */
  public class ShowBlankScreenCommand extends ViewCommand<MCISelectionView> {
    ShowBlankScreenCommand() {
      // AddToEndSingleStrategy is shared by this command and every other command declared in
      // MCISelectionView, except showPreparingAnimation and done.
      super("showBlankScreen", AddToEndSingleStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showBlankScreen();
    }
  }

  public class ShowListCommand extends ViewCommand<MCISelectionView> {
    ShowListCommand() {
      super("showList", AddToEndSingleStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showList();
    }
  }

  public class ShowNoPermissionMessageCommand extends ViewCommand<MCISelectionView> {
    ShowNoPermissionMessageCommand() {
      super("showNoPermissionMessage", AddToEndSingleStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showNoPermissionMessage();
    }
  }

  public class ShowEmptyListMessageCommand extends ViewCommand<MCISelectionView> {
    ShowEmptyListMessageCommand() {
      super("showEmptyListMessage", AddToEndSingleStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showEmptyListMessage();
    }
  }

  public class ViewItemsLoadedCommand extends ViewCommand<MCISelectionView> {
    /**
     * Holds the caller's list reference, not a copy, and is read again each time the command is
     * replayed.
     */
    public final List<? extends ICustomViewItem> items;

    ViewItemsLoadedCommand(List<? extends ICustomViewItem> items) {
      super("viewItemsLoaded", AddToEndSingleStrategy.class);
      this.items = items;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.viewItemsLoaded(this.items);
    }
  }

  public class UpdateDoneIconVisibilityCommand extends ViewCommand<MCISelectionView> {
    /**
     * The value replayed on attach. AddToEndSingleStrategy keeps at most one instance of this
     * class in the queue, so only the latest value survives.
     */
    public final boolean visible;

    UpdateDoneIconVisibilityCommand(boolean visible) {
      super("updateDoneIconVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.updateDoneIconVisibility(this.visible);
    }
  }

  public class UpdateSearchIconVisibilityCommand extends ViewCommand<MCISelectionView> {
    public final boolean visible;

    UpdateSearchIconVisibilityCommand(boolean visible) {
      super("updateSearchIconVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.updateSearchIconVisibility(this.visible);
    }
  }

  public class UpdateSearchViewVisibilityCommand extends ViewCommand<MCISelectionView> {
    public final boolean visible;

    UpdateSearchViewVisibilityCommand(boolean visible) {
      super("updateSearchViewVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.updateSearchViewVisibility(this.visible);
    }
  }

  public class UpdateSearchViewTextCommand extends ViewCommand<MCISelectionView> {
    /**
     * Stored exactly as passed, so it may be null or empty.
     */
    public final String query;

    UpdateSearchViewTextCommand(String query) {
      super("updateSearchViewText", AddToEndSingleStrategy.class);
      this.query = query;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.updateSearchViewText(this.query);
    }
  }

  public class UpdateCurrentLetterCommand extends ViewCommand<MCISelectionView> {
    /**
     * Nullable, since it is a boxed Character.
     */
    public final Character letter;

    UpdateCurrentLetterCommand(Character letter) {
      super("updateCurrentLetter", AddToEndSingleStrategy.class);
      this.letter = letter;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.updateCurrentLetter(this.letter);
    }
  }

  public class SelectAllCommand extends ViewCommand<MCISelectionView> {
    SelectAllCommand() {
      super("selectAll", AddToEndSingleStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.selectAll();
    }
  }

  public class UpdateSelectAllVisibilityCommand extends ViewCommand<MCISelectionView> {
    public final boolean visible;

    UpdateSelectAllVisibilityCommand(boolean visible) {
      super("updateSelectAllVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.updateSelectAllVisibility(this.visible);
    }
  }

  public class DeselectAllCommand extends ViewCommand<MCISelectionView> {
    DeselectAllCommand() {
      super("deselectAll", AddToEndSingleStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.deselectAll();
    }
  }

  public class UpdateDeselectAllVisibilityCommand extends ViewCommand<MCISelectionView> {
    public final boolean visible;

    UpdateDeselectAllVisibilityCommand(boolean visible) {
      super("updateDeselectAllVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.updateDeselectAllVisibility(this.visible);
    }
  }

  /**
   * One execution, as in MCIConfigView$$State: shown once, not replayed when a view attaches again.
   */
  public class ShowPreparingAnimationCommand extends ViewCommand<MCISelectionView> {
    ShowPreparingAnimationCommand() {
      super("showPreparingAnimation", OneExecutionStateStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showPreparingAnimation();
    }
  }

  /**
   * One execution, as in MCIConfigView$$State, so coming back to this screen does not start the next one again.
   */
  public class DoneCommand extends ViewCommand<MCISelectionView> {
    DoneCommand() {
      super("done", OneExecutionStateStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.done();
    }
  }

  /**
   * Commands from here to the end use OneExecutionStateStrategy. Each is tagged with the method name
   * it replays.
   */
  public class SetActivityTitleCommand extends ViewCommand<MCISelectionView> {
    SetActivityTitleCommand() {
      super("setActivityTitle", OneExecutionStateStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.setActivityTitle();
    }
  }

  public class SetActivityTitle1Command extends ViewCommand<MCISelectionView> {
    /**
     * Receives the value the outer setActivityTitle(int) calls stringId.
     */
    public final int resId;

    SetActivityTitle1Command(int resId) {
      super("setActivityTitle", OneExecutionStateStrategy.class);
      this.resId = resId;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.setActivityTitle(this.resId);
    }
  }

  public class SetActivityTitle2Command extends ViewCommand<MCISelectionView> {
    public final String title;

    SetActivityTitle2Command(String title) {
      super("setActivityTitle", OneExecutionStateStrategy.class);
      this.title = title;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.setActivityTitle(this.title);
    }
  }

  public class HandleErrorCommand extends ViewCommand<MCISelectionView> {
    /**
     * The Throwable to replay; the Exception overload's value travels in HandleError1Command
     * instead, under the same handleError tag.
     */
    public final Throwable t;

    HandleErrorCommand(Throwable t) {
      super("handleError", OneExecutionStateStrategy.class);
      this.t = t;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.handleError(this.t);
    }
  }

  public class HandleError1Command extends ViewCommand<MCISelectionView> {
    /**
     * Typed as Exception so that apply resolves to handleError(Exception), not the Throwable
     * overload.
     */
    public final Exception e;

    HandleError1Command(Exception e) {
      super("handleError", OneExecutionStateStrategy.class);
      this.e = e;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.handleError(this.e);
    }
  }

  public class ShortToastCommand extends ViewCommand<MCISelectionView> {
    /**
     * A string resource id from shortToast(int); the String overload's value is stored by
     * ShortToast1Command instead.
     */
    public final int messageResId;

    ShortToastCommand(int messageResId) {
      super("shortToast", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.shortToast(this.messageResId);
    }
  }

  public class ShortToast1Command extends ViewCommand<MCISelectionView> {
    public final String message;

    ShortToast1Command(String message) {
      super("shortToast", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.shortToast(this.message);
    }
  }

  public class LongToastCommand extends ViewCommand<MCISelectionView> {
    public final int messageResId;

    LongToastCommand(int messageResId) {
      super("longToast", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.longToast(this.messageResId);
    }
  }

  public class LongToast1Command extends ViewCommand<MCISelectionView> {
    public final String message;

    LongToast1Command(String message) {
      super("longToast", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.longToast(this.message);
    }
  }

  public class ShortSnackCommand extends ViewCommand<MCISelectionView> {
    public final int messageResId;

    ShortSnackCommand(int messageResId) {
      super("shortSnack", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.shortSnack(this.messageResId);
    }
  }

  public class ShortSnack1Command extends ViewCommand<MCISelectionView> {
    public final String message;

    ShortSnack1Command(String message) {
      super("shortSnack", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.shortSnack(this.message);
    }
  }

  /**
   * Carries the int passed to longSnack(int); each queued instance keeps its own value until it is
   * replayed once.
   */
  public class LongSnackCommand extends ViewCommand<MCISelectionView> {
    public final int messageResId;

    LongSnackCommand(int messageResId) {
      super("longSnack", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.longSnack(this.messageResId);
    }
  }

  public class LongSnack1Command extends ViewCommand<MCISelectionView> {
    public final String message;

    LongSnack1Command(String message) {
      super("longSnack", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.longSnack(this.message);
    }
  }

  /**
   * Has no arguments, so every queued instance replays the same call.
   */
  public class HideProgressCommand extends ViewCommand<MCISelectionView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowProgressCommand extends ViewCommand<MCISelectionView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowProgress1Command extends ViewCommand<MCISelectionView> {
    public final int messageResId;

    ShowProgress1Command(int messageResId) {
      super("showProgress", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showProgress(this.messageResId);
    }
  }

  public class ShowProgress2Command extends ViewCommand<MCISelectionView> {
    public final String message;

    ShowProgress2Command(String message) {
      super("showProgress", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showProgress(this.message);
    }
  }

  /**
   * Like HideProgressCommand, it is one-shot and argument-free, so duplicates queued while
   * detached are each replayed.
   */
  public class HideProgressDialogCommand extends ViewCommand<MCISelectionView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<MCISelectionView> {
    ShowProgressDialogCommand() {
      super("showProgressDialog", OneExecutionStateStrategy.class);
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showProgressDialog();
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<MCISelectionView> {
    /**
     * Carries the int from showProgressDialog(int), replayed unchanged by apply.
     */
    public final int messageResId;

    ShowProgressDialog1Command(int messageResId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showProgressDialog(this.messageResId);
    }
  }

  public class ShowProgressDialog2Command extends ViewCommand<MCISelectionView> {
    public final String message;

    ShowProgressDialog2Command(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void apply(MCISelectionView mvpView) {
      mvpView.showProgressDialog(this.message);
    }
  }
}
