/*
 * Stand-in for PermissionsDispatcher's PermissionRequest (permissions.dispatcher 2.x runtime, not
 * served by any registry).
 */
package permissions.dispatcher;

/**
 * A pending permission request handed to an @OnShowRationale method: proceed asks the user,
 * cancel gives up as if denied.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
