/*
 * Holds one permission name as a string constant inside a nested class.
 */
package com.galvelor.publicexpress;

public final class Manifest {
	public static final class permission {
		public static final String publicexpress= "getui.permission.GetuiService.com.galvelor.publicexpress";
	}
}
