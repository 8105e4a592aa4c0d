/*
 * Holds the name, number and time text views of one wallet-record row; the constructor binds them
 * from the given row view through ButterKnife, so all three are set once it returns.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class WalletRecordViewHolder {
    @Bind(R.id.item_name_1)
    public TextView name;
    @Bind(R.id.item_number)
    public TextView number;
    @Bind(R.id.item_time)
    public TextView time;

    public WalletRecordViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
