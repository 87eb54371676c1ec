/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.dradenor.android.api.login.mse;

public abstract class MseLoginStubB {
}
