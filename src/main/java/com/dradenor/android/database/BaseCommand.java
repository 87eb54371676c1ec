/*
 * Base for parcelable database commands. A subclass implements performInternal, and perform runs
 * it and posts either the non-null result or a thrown OnePageException to the default EventBus for
 * subscribers. The query, insert, bulkInsert, update and delete helpers forward to
 * BaseDAO.Companion with the application context, so a command needs no Context from its caller.
 */
package com.dradenor.android.database;

import de.greenrobot.event.EventBus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.dao.BaseDAO;
import com.dradenor.exceptions.OnePageException;

public abstract class BaseCommand implements Parcelable {

  /**
   * Returning null posts nothing; throwing OnePageException posts the exception instead of a
   * result.
   */
  protected abstract BaseResult performInternal() throws OnePageException;
  
  protected final Context getContext() {
    return Application.getContext();
  }

  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return BaseDAO.Companion.query(getContext(),uri, projection, selection, selectionArgs, sortOrder);
  }

  public boolean bulkInsert(Uri uri, ContentValues[] values) {
    return BaseDAO.Companion.save(getContext(), uri, values);
  }

  /**
   * Same BaseDAO save call as bulkInsert, for a single row.
   */
  public boolean insert(Uri uri, ContentValues values) {
    return BaseDAO.Companion.save(getContext(), uri, values);
  }

  public boolean delete(Uri uri, String where, String[] selectionArgs) {
    return BaseDAO.Companion.delete(getContext(), uri, where, selectionArgs);
  }

  public boolean update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
    return BaseDAO.Companion.update(getContext(),uri, values, where, selectionArgs);
  }

  /**
   * Only OnePageException is caught here; any other exception propagates to whoever calls perform.
   */
  public void perform() {
    try {
      BaseResult baseResult = performInternal();
      if (baseResult != null) {
        deliverResult(baseResult);
      }
    } catch (OnePageException ex) {
      deliverException(ex);
    }
  }

  protected void deliverResult(BaseResult result) {
    EventBus.getDefault().post(result);
  }

  protected void deliverException(OnePageException ex) {
    EventBus.getDefault().post(ex);

  }
}
