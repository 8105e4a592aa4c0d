package com.galvelor.publicexpress.ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 账号（邮箱）输入框只接受英文字母、数字和 @ . _ - +，其它字符（空格、汉字、表情等）被去掉。
 */
public class AccountInputFilter implements InputFilter {

    private static final String ALLOWED_SYMBOLS = "@._-+";

    /**
     * Returns null (keep the input as it is) when every character is allowed, otherwise only the
     * allowed ones.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ALLOWED_SYMBOLS.indexOf(c) >= 0) {
                kept.append(c);
            } else {
                dropped = true;
            }
        }
        return dropped ? kept.toString() : null;
    }
}
