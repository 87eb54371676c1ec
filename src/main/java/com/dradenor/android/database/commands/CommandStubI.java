/*
 * Declares an abstract class with no members, so it adds no behaviour.
 */
package com.dradenor.android.database.commands;

public abstract class CommandStubI {

}
