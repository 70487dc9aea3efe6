// Stand-in for the Velocity API (@Plugin): marks a proxy plug-in's main class and describes it.
package com.velocitypowered.api.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks Velocity's dependencies element.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Plugin {
   String id();

   String name() default "";

   String version() default "";

   String url() default "";

   String description() default "";

   String[] authors() default {};
}
