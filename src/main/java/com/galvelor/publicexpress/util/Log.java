/*
 * Forwards info, error and debug messages to android.util.Log while the DEBUG constant is true;
 * with it false, calls do nothing.
 */
package com.galvelor.publicexpress.util;

public class Log {

	private static final boolean DEBUG = true;

	public static void i(final String TAG, final String MSG) {
		if (DEBUG)
			android.util.Log.i(TAG, MSG);
	}

	public static void e(final String TAG, final String MSG) {
		if (DEBUG)
			android.util.Log.e(TAG, MSG);
	}

	public static void d(final String TAG, final String MSG) {
		if (DEBUG)
			android.util.Log.d(TAG, MSG);
	}

}
