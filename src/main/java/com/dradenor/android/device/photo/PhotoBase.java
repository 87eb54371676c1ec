/*
 * Declares an abstract base type with only an empty public constructor.
 */
package com.dradenor.android.device.photo;

public abstract class PhotoBase {
	public PhotoBase() {
	}
}
