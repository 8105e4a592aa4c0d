/*
 * Limits a money field to a whole number below 100000 with no leading zero. It builds the text the
 * edit would produce, returns source to accept it, and returns "" to drop the insertion.
 */
package com.galvelor.publicexpress.ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class MoneyInputIntFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String lastStr = dest.toString();
        String moneyS;

        if ("".equals(source)) {
            if (lastStr.length() > 1) {
                moneyS = lastStr.substring(0, dstart) + lastStr.substring(dend);
            } else {
                moneyS = "";
            }
        } else {
            moneyS = lastStr.substring(0, dstart) + source + lastStr.substring(dend);
        }
        // "0" alone is allowed, but "01" is rejected. Returning the replaced text keeps the field
        // as it was, also for a deletion.
        if (moneyS.startsWith("0") && moneyS.length() > 1) {
            return dest.subSequence(dstart, dend);
        }

        try {
            int money;
            // An empty result, for example after deleting the last digit, counts as 0 and is
            // accepted.
            if (moneyS.equals("")) {
                money = 0;
            } else {
                money = Integer.parseInt(moneyS);
            }
            // Example: "9999" plus "9" gives 99999 and is kept. Adding another digit gives 999990,
            // which is dropped.
            if (money < 100000) {
                if (TextUtils.isEmpty(moneyS)) {
                    return source;
                } else {
                    if (moneyS.contains(".")) {
                        return "";
                    } else {
                        return source;
                    }
                }

            } else {
                if ("".equals(source)) {
                    return "";
                } else {
                    return "";
                }
            }
        } catch (NumberFormatException e) {
            // Text that Integer.parseInt cannot read, such as "12.", ends here and the insertion
            // is dropped.
            e.printStackTrace();
            return "";
        }
    }
}
