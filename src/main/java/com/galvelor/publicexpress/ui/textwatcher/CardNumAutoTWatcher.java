/*
 * Reformats the whole field after each edit. It collects the digits and counts those left of the
 * cursor, then puts a space after every fourth digit. It writes the text back only when it
 * changed, then sets the cursor after the same digit.
 */
package com.galvelor.publicexpress.ui.textwatcher;

import android.text.Editable;
import android.widget.EditText;

/**
 * 银行卡号输入时自动分组：每 4 位数字后加一个空格，如 "4242 4242 4242 4242"。非数字字符被去掉，
 * 光标留在原来那位数字之后。取值时调用方自己去掉空格。
 */
public class CardNumAutoTWatcher extends BaseTextWatcher {

    private final EditText editText;
    /** True while this watcher rewrites the text, so its own change is not handled again. */
    private boolean formatting;

    public CardNumAutoTWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace below calls afterTextChanged again, and this flag ends that nested call.
        if (formatting) {
            return;
        }
        String text = s.toString();
        // getSelectionEnd can be -1 when there is no selection, so the cursor is clamped into the
        // text.
        int cursor = Math.min(Math.max(editText.getSelectionEnd(), 0), text.length());

        StringBuilder digits = new StringBuilder();
        int digitsBeforeCursor = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        // For example, "1234 56789" with the cursor at the end has nine digits, becomes "1234 5678
        // 9", and the cursor moves to 11.
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        String formatted = grouped.toString();
        // Text that is already formatted is left alone, so the cursor stays where the user put it.
        if (formatted.equals(text)) {
            return;
        }

        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // After the n-th digit come (n - 1) / 4 spaces, e.g. the 5th digit sits at index 6 of
        // "1234 5".
        int position = digitsBeforeCursor + (digitsBeforeCursor > 0 ? (digitsBeforeCursor - 1) / 4 : 0);
        editText.setSelection(Math.min(position, s.length()));
    }
}
