package com.galvelor.publicexpress.ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 手机号输入框只接受数字 0-9（区号在旁边单独显示），其它字符被去掉。
 */
public class PhoneInputFilter implements InputFilter {

    /**
     * Returns null (keep the input as it is) when it is all digits, otherwise only its digits.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                kept.append(c);
            } else {
                dropped = true;
            }
        }
        return dropped ? kept.toString() : null;
    }
}
