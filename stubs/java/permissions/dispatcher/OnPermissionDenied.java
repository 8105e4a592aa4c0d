/*
 * Stand-in for PermissionsDispatcher's @OnPermissionDenied annotation (permissions.dispatcher 2.x,
 * not served by any registry). The app's *PermissionsDispatcher classes are checked in, so no
 * processor reads it.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method run when the user denies the listed permissions.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
