/*
 * Base for table descriptors. Subclasses supply the name, the SQL create and drop statements, the
 * content URI, the null-column hack and a per-contact resource URI. Equality compares content
 * URIs.
 */
package com.dradenor.android.database;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

public abstract class BaseTable implements BaseColumns {

  public static final ContentValues EMPTY_CONTENT_VALUES = new ContentValues();

  public static final ContentValues[] EMPTY_CONTENT_VALUES_ARRAY = new ContentValues[] {};

  /**
   * Maps null to -1: checkInteger(null) gives -1 and checkInteger(5) gives 5.
   */
  protected static int checkInteger(Integer value) {
    return (value != null ? value.intValue() : -1);
  }

  public abstract String getName();

  public abstract String createStatement();

  public abstract String dropStatement();

  public abstract Uri getContentUri();

  public abstract String getNullColumnHack();

  @Override
  public boolean equals(Object o) {
    // A table whose content URI is null equals nothing, not even itself.
    if (o instanceof BaseTable && getContentUri() != null) {
      BaseTable t1 = (BaseTable) o;
      if (t1.getContentUri() != null) {
        return getContentUri().equals(t1.getContentUri());
      }
    }
    return false;
  }

  public abstract Uri buildResourceUri(long contactId);

}
