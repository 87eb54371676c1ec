/*
 * An empty abstract class with no fields or methods.
 */
package com.dradenor.android.contacts.view;

public abstract class AbstractContactView {

}
