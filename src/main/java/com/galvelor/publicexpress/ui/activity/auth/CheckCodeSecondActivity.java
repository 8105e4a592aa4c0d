/*
 * Declares an empty SwipeBackActivity subclass with no behaviour of its own.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;

public class CheckCodeSecondActivity extends SwipeBackActivity {
}
