/*
 * Singleton data-access object for device website rows. Five of its six overrides hand
 * BaseDeviceContactDAO a value from DeviceWebsiteTable.INSTANCE: the table, projection, contact-id
 * column, MIME selection and sort order. subResources returns false.
 */
package com.dradenor.android.dao.imprt.virtual;

import com.dradenor.android.database.imprt.virtual.DeviceWebsiteTable;
import com.dradenor.android.imprt.data.DeviceWebsite;

public final class DeviceWebsiteDAO extends
    BaseDeviceContactDAO<DeviceWebsite, DeviceWebsiteTable> {

  public static final DeviceWebsiteDAO INSTANCE = new DeviceWebsiteDAO();
  private static final String TAG = DeviceWebsiteDAO.class.getSimpleName();

  @Override
  public DeviceWebsiteTable table() {
    return DeviceWebsiteTable.INSTANCE;
  }

  @Override
  public String[] projection() {
    return DeviceWebsiteTable.INSTANCE.getPROJECTION();
  }

  @Override
  public String contactIdColumn() {
    return DeviceWebsiteTable.INSTANCE.getCONTACT_ID();
  }

  @Override
  public String mimeWhereClause() {
    return DeviceWebsiteTable.INSTANCE.getSELECTION_MIME();
  }

  @Override
  public String sortOrder()  {
    return DeviceWebsiteTable.INSTANCE.getSORT_BY();
  }

  @Override
  public boolean subResources() {
    return false;
  }

  /**
   * Private, so INSTANCE is the only object of this class.
   */
  private DeviceWebsiteDAO() {
  }
}
