/*
 * Singleton data-access object for device address rows. Five of its six overrides give the shared
 * BaseDeviceContactDAO logic a value read from DeviceAddressTable.INSTANCE: the table, its
 * projection, the contact-id column, the MIME selection and the sort order. subResources returns
 * false instead.
 */
package com.dradenor.android.dao.imprt.virtual;

import com.dradenor.android.database.imprt.virtual.DeviceAddressTable;
import com.dradenor.android.imprt.data.DeviceAddress;

public final class DeviceAddressDAO extends
    BaseDeviceContactDAO<DeviceAddress, DeviceAddressTable> {

  public static final DeviceAddressDAO INSTANCE = new DeviceAddressDAO();
  @Override
  public DeviceAddressTable table() {
    return DeviceAddressTable.INSTANCE;
  }
  @Override
  public String[] projection() {
    return DeviceAddressTable.INSTANCE.getPROJECTION();
  }

  @Override
  public String contactIdColumn() {
    return DeviceAddressTable.INSTANCE.getCONTACT_ID();
  }

  @Override
  public String mimeWhereClause() {
    return DeviceAddressTable.INSTANCE.getSELECTION_MIME();
  }

  @Override
  public String sortOrder()  {
    return DeviceAddressTable.INSTANCE.getSORT_BY();
  }

  @Override
  public boolean subResources() {
    return false;
  }
  private static final String TAG = DeviceAddressDAO.class.getSimpleName();

  /**
   * Private, so INSTANCE is the only object of this class.
   */
  private DeviceAddressDAO() {
  }
}
