/*
 * Plain result type that commands post on the EventBus.
 */
package com.dradenor.android.database;

public class BaseResult {

  public BaseResult() {
  }

}
