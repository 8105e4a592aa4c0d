/*
 * Stand-in for PermissionsDispatcher's @NeedsPermission annotation (permissions.dispatcher 2.x,
 * not served by any registry). The app's *PermissionsDispatcher classes are checked in, so no
 * processor reads it.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that runs only once the listed permissions are granted.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
