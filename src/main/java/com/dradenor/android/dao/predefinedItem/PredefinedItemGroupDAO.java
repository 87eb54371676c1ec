/*
 * Singleton data-access object that binds the generic BaseDAO to PredefinedItemGroupTable for
 * PredefinedItemGroup models. Its only override is table(), and the private constructor keeps
 * INSTANCE the sole object.
 */
package com.dradenor.android.dao.predefinedItem;

import com.dradenor.android.dao.BaseDAO;
import com.dradenor.android.database.predefinedItem.PredefinedItemGroupTable;
import com.dradenor.models.PredefinedItemGroup;

public final class PredefinedItemGroupDAO extends
		BaseDAO<PredefinedItemGroup, PredefinedItemGroupTable> {

	public static final PredefinedItemGroupDAO INSTANCE = new PredefinedItemGroupDAO();

	private static final String TAG = PredefinedItemGroupDAO.class
			.getSimpleName();


	@Override
	public PredefinedItemGroupTable table() {
		return PredefinedItemGroupTable.INSTANCE;
	}



	private PredefinedItemGroupDAO() {

	}
}
