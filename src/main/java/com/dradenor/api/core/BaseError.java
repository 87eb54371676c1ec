/*
 * Empty class with no fields or methods, so it carries only its type.
 */
package com.dradenor.api.core;

public class BaseError {
}
