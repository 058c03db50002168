/*
 * Marks a method parameter with a runtime-retained annotation that has no elements, so it can be
 * found through reflection.
 */
package com.garmedex.armscomponent.commonsdk.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Extras {
}
