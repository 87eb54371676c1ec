/*
 * Singleton data-access object for device email rows. Five of its six overrides pass
 * BaseDeviceContactDAO a value from DeviceEmailTable.INSTANCE: the table, projection, contact-id
 * column, MIME selection and sort order. The sixth, subResources, returns false.
 */
package com.dradenor.android.dao.imprt.virtual;

import com.dradenor.android.database.imprt.virtual.DeviceEmailTable;
import com.dradenor.android.imprt.data.DeviceEmail;

public final class DeviceEmailDAO
    extends BaseDeviceContactDAO<DeviceEmail, DeviceEmailTable> {

   public static final DeviceEmailDAO INSTANCE = new DeviceEmailDAO();
   private static final String TAG = DeviceEmailDAO.class.getSimpleName();

  @Override
  public DeviceEmailTable table() {
    return DeviceEmailTable.INSTANCE;
  }

  @Override
  public String[] projection() {
    return DeviceEmailTable.INSTANCE.getPROJECTION();
  }

  @Override
  public String contactIdColumn() {
    return DeviceEmailTable.INSTANCE.getCONTACT_ID();
  }

  @Override
  public String mimeWhereClause() {
    return DeviceEmailTable.INSTANCE.getSELECTION_MIME();
  }

  @Override
  public String sortOrder() {
    return DeviceEmailTable.INSTANCE.getSORT_BY();
  }

  @Override
  public boolean subResources() {
    return false;
  }


	/**
	 * Private, so INSTANCE stays the only DeviceEmailDAO.
	 */
	private DeviceEmailDAO() {
  }
}
