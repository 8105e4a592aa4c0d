/*
 * Displays the activity_wallet layout on a SwipeBackActivity; the class itself only sets that
 * content view in onCreate.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.os.Bundle;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;

public class WalletActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
    }
}
