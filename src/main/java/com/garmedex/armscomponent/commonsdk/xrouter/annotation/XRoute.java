/*
 * Marks a method with a route path and an optional request code, both kept at runtime so
 * reflection can read them.
 */
package com.garmedex.armscomponent.commonsdk.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XRoute {
    String path();  //跳转路由路径
    int requestCode() default -1;   // -1 ，表示不需要结果码
}
