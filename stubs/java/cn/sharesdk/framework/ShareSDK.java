/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework, not served by any registry).
 * Sharing goes through the platform's share sheet (see OnekeyShare), so there is nothing to set
 * up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }
}
