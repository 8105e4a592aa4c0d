/*
 * Limits a money field to a decimal number below 100000 with at most two decimal places. It builds
 * the text the edit would produce and rejects an insertion by returning "" when that text breaks
 * the rules; returning source keeps the edit.
 */
package com.galvelor.publicexpress.ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

public class MoneyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = source;
        try {
            String lastStr = dest.toString();
            String moneyS;

            // Empty source means a deletion. The resulting text is the part before dstart joined
            // with the part after dend.
            if ("".equals(source)) {
                // If the field holds at most one character, the text after a deletion is empty.
                if (lastStr.length() > 1) {
                    moneyS = lastStr.substring(0, dstart) + lastStr.substring(dend);
                } else {
                    moneyS = "";
                }
            } else {
                moneyS = lastStr.substring(0, dstart) + source + lastStr.substring(dend);
            }
            if (!"".equals(moneyS) && moneyS.startsWith("0") && moneyS.length() > 1) {
                // A leading zero is allowed only as "0." followed by decimals: "05" is rejected
                // because the dot is not at index 1. "0.5" passes, and "0.123" fails on its three
                // decimals.
                if (moneyS.trim().indexOf(".") != 1) {
                    result = "";
                } else {
                    String[] moneyArr = moneyS.split("\\.");
                    if (moneyArr.length == 2 && moneyArr[1].length() > 2)
                        result = "";
                }
            } else {
                float money;
                // An empty field counts as 0.
                if ("".equals(moneyS)) {
                    money = 0;
                } else {
                    money = Float.parseFloat(moneyS);
                }
                // Below 100000 only the decimals are checked, so "12.345" is rejected and "12.34"
                // is kept. Typing 0 after "99999" gives 999990, and that insertion is dropped.
                if (money < 100000) {
                    String[] moneyArr = moneyS.split("\\.");
                    if (moneyArr.length == 2 && moneyArr[1].length() > 2)
                        result = "";
                } else {
                    if ("".equals(source)) {
                        result = ".";
                    } else {
                        result = "";
                    }
                }
            }
        } catch (NumberFormatException e) {
            // Text that Float.parseFloat cannot read, such as "1.2.", is rejected.
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
