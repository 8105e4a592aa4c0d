/*
 * Lets a screen choose a nationality and its phone prefix from parallel string arrays and build
 * the full phone number. initNation loads the arrays and preselects an entry. selectNationality
 * changes that entry through a list dialog, and getWholePhone joins the chosen prefix with the
 * typed number. The views must be bound before initNation runs.
 */
package com.galvelor.publicexpress.ui.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.LocationUtil;

public class NationActivity extends SwipeBackActivity {
    @Bind(R.id.et_nationality) protected TextView mTvNation;
    @Bind(R.id.tv_phone_pref) protected TextView mTvPhonePref;
    @Bind(R.id.et_phone_number) protected EditText mEtPhone;

    /**
     * These arrays are parallel to one another. Index i in each refers to the same entry, and
     * currentSelectedNation is that shared index.
     */
    protected String[] nationValues;
    protected String[] nations;
    protected String[] phonePrefs;
    protected int currentSelectedNation;

    protected void initNation() {
        nations = getResources().getStringArray(R.array.register_nation);
        phonePrefs = getResources()
                .getStringArray(R.array.register_nation_phone_pref);
        nationValues = getResources().getStringArray(R.array.register_nation_values);

        // Defaults to entry 1, so each array needs at least two items. Entry 0 is chosen instead
        // only when a current location exists and jwd2countryByCalc returns "China".
        mTvNation.setText(nations[1]);
        mTvPhonePref.setText(phonePrefs[1]);
        currentSelectedNation = 1;

        if(GlobalApp.currentLatLng != null)
        {
            String nation = LocationUtil.jwd2countryByCalc(GlobalApp.currentLatLng);

            if("China".equals(nation))
            {
                mTvNation.setText(nations[0]);
                mTvPhonePref.setText(phonePrefs[0]);
                currentSelectedNation = 0;
            }
        }
    }

    @OnClick(R.id.rl_nation) public void selectNationality()
    {
        DialogUtil.showSelectList(this, R.array.register_nation, new MaterialDialog.ListCallback() {
            @Override public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                mTvNation.setText(text);
                // position indexes phonePrefs directly, so register_nation and
                // register_nation_phone_pref must keep the same order and length.
                mTvPhonePref.setText(phonePrefs[position]);
                currentSelectedNation = position;
            }
        });
    }

    @NonNull protected String getWholePhone() {
        // Joins the two with no separator or trimming. A prefix "+1" and typed "2345" give
        // "+12345", and an empty number field yields just the prefix.
        return mTvPhonePref.getText().toString() + mEtPhone.getText().toString();
    }
}
