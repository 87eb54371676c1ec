/*
 * Empty base type for the results that commands post on the event bus.
 */
package com.dradenor.android.utilities;

public class BaseResult {
	
	public BaseResult() { }
}
