/*
 * Stand-in for PermissionsDispatcher's @OnShowRationale annotation (permissions.dispatcher 2.x,
 * not served by any registry). The app's *PermissionsDispatcher classes are checked in, so no
 * processor reads it.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that explains why the listed permissions are needed; it receives a PermissionRequest to proceed or cancel.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
