/*
 * Stand-in for PermissionsDispatcher's @RuntimePermissions annotation (permissions.dispatcher 2.x,
 * not served by any registry). The app's *PermissionsDispatcher classes are checked in, so no
 * processor reads it.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose permission-guarded methods have a *PermissionsDispatcher companion.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
