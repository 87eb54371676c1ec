/*
 * Lists the selection-screen calls a presenter makes: screen states, item list delivery, toolbar
 * and search visibility, select and deselect, and finishing.
 */
package com.dradenor.android.imprt.multi.selection;

import com.dradenor.android.customui.mvp.BaseActivityView;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.util.List;

public interface MCISelectionView extends BaseActivityView {
    void showPreparingAnimation();
    void showBlankScreen();
    void showList();
    void showNoPermissionMessage();
    void showEmptyListMessage();
    /**
     * The state class keeps only the latest list for a view that attaches later.
     */
    void viewItemsLoaded(List<? extends ICustomViewItem> items);

    void updateDoneIconVisibility(boolean visible);
    void updateSearchViewVisibility(boolean visible);
    void updateSearchIconVisibility(boolean visible);
    void updateDeselectAllVisibility(boolean visible);
    void updateSearchViewText(String searchText);
    void updateSelectAllVisibility(boolean visible);
    void updateCurrentLetter(Character currentLetter);

    void done();
    void selectAll();
    void deselectAll();
}
