/*
 * Declares what a presenter can ask this screen to do, on top of the BaseActivityView calls: show
 * loaded users, statuses and tags, open pickers for them or an action form, show current
 * selections and a created action, play a preparing animation, and finish.
 */
package com.dradenor.android.imprt.multi.config;

import com.dradenor.android.contacts.action.entity.ActionFormModel;
import com.dradenor.android.customui.mvp.BaseActivityView;
import com.dradenor.models.Action;
import com.dradenor.models.Status;
import com.dradenor.models.Tag;
import com.dradenor.models.User;

import java.util.List;

public interface MCIConfigView extends BaseActivityView {
	void usersLoaded(List<? extends User> users);

	void statusesLoaded(List<? extends Status> statuses);

	void tagsLoaded(List<? extends Tag> tags);

	void showUsersPopup(List<? extends User> users);

	void showStatusesPopup(List<? extends Status> statuses);

	void showTagsPopup(List<? extends Tag> tags, Boolean[] checkValues);

	void showTagsPopupWithClear(List<? extends Tag> tags, Boolean[] checkValues);

	void showActionPopup(ActionFormModel formData, Action action);

	void showSelectedUser(User user);

	void showSelectedStatus(Status status);

	void showSelectedTags(List<? extends Tag> tags);

	void showCreatedAction(Action action);

	void showPreparingAnimation();

	void done();
}
