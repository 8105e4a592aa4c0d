/*
 * Debounces clicks through one shared timestamp: a call within 500 ms of the last accepted call
 * counts as a fast click.
 */
package com.galvelor.publicexpress.util.photopicker;

/**
 * 延迟点击
 * 
 */
public class ClickUtil {
	private static long lastClickTime;

	/**
	 * 是否为快速点击（距上次有效点击不足500毫秒）
	 */
	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			return true;
		} else {
			lastClickTime = time;
			return false;
		}
	}
}
