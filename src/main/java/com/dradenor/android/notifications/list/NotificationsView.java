/*
 * Declares the list-screen calls a presenter makes on its view, on top of those inherited from
 * BaseFragmentView. NotificationsView$$State implements all of them and records each one.
 */
package com.dradenor.android.notifications.list;

import com.dradenor.android.customui.mvp.BaseFragmentView;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.Notification;

import java.util.List;

public interface NotificationsView extends BaseFragmentView {

    void showList();

    void showEmptyListMessage();

    void viewItemsLoaded(List<? extends ICustomViewItem> models);

    /**
     * The recording state class stores this argument in its enable field and replays it unchanged.
     */
    void enableReadAllButton(boolean forceUpdate);

    void enableClearAllButton(boolean forceUpdate);

    void showPreparingAnimation();

    void showRefreshingAnimation();

    void hideRefreshingAnimation();

    void resetList();

    void updateButtonStatus(List<? extends Notification> data);

    void updateNewNotificationCounter(int notificationsCount);
}
