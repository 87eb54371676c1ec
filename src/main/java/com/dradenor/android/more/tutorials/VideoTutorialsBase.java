/*
 * Declares an empty abstract type with no members or behavior.
 */
package com.dradenor.android.more.tutorials;

public abstract class VideoTutorialsBase {
}
