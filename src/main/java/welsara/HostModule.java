/*
 * A type annotation that is visible at runtime and inherited, carrying a host byte. Because it is
 * inherited, a subclass of an annotated class reports the annotation too.
 */
package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marks the host (0 Bukkit, 1 BungeeCord, 2 Velocity) a module is for.
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Inherited
@interface HostModule {
    byte host();
}
