/*
 * Stand-in for PermissionsDispatcher's GrantableRequest (permissions.dispatcher 2.x runtime, not
 * served by any registry).
 */
package permissions.dispatcher;

/**
 * A PermissionRequest that also runs the guarded method, with the arguments it was called with,
 * once the permissions are granted.
 */
public interface GrantableRequest extends PermissionRequest {

    void grant();
}
