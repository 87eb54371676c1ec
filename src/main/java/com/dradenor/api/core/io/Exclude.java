/*
 * Field marker read at run time by ExcludeStrategy; RUNTIME retention is what lets reflection see
 * it.
 */
package com.dradenor.api.core.io;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Exclude {
}
