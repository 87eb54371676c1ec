/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dradenor.android.api.companies;

public abstract class CompanyAbstractAlphaBase {
}
