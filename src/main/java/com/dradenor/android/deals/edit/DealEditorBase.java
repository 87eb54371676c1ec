/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.dradenor.android.deals.edit;

public abstract class DealEditorBase {

}
