/*
 * Singleton data-access object for device phone rows. Five of its six overrides feed
 * BaseDeviceContactDAO a value from DevicePhoneTable.INSTANCE: the table, projection, contact-id
 * column, MIME selection and sort order. The sixth, subResources, answers false.
 */
package com.dradenor.android.dao.imprt.virtual;

import com.dradenor.android.database.imprt.virtual.DevicePhoneTable;
import com.dradenor.android.imprt.data.DevicePhone;

public final class DevicePhoneDAO
    extends BaseDeviceContactDAO<DevicePhone, DevicePhoneTable> {

   public static final DevicePhoneDAO INSTANCE = new DevicePhoneDAO();
   private static final String TAG = DevicePhoneDAO.class.getSimpleName();

  @Override
  public DevicePhoneTable table() {
    return DevicePhoneTable.INSTANCE;
  }

  @Override
  public String[] projection() {
    return DevicePhoneTable.INSTANCE.getPROJECTION();
  }
 
  @Override
  public String contactIdColumn() {
    return DevicePhoneTable.INSTANCE.getCONTACT_ID();
  }

  @Override
  public String mimeWhereClause() {
    return DevicePhoneTable.INSTANCE.getSELECTION_MIME();
  }

  @Override
  public String sortOrder() {
    return DevicePhoneTable.INSTANCE.getSORT_BY();
  }

  @Override
  public boolean subResources() {
    return false;
  }


  /**
   * Private, so INSTANCE stays the only DevicePhoneDAO.
   */
  private DevicePhoneDAO() {
  }

}
