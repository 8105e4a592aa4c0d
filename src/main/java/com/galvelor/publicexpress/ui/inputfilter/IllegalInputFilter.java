package com.galvelor.publicexpress.ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤非法字符（姓名、地址、证件号等输入框）：去掉表情符号以及 {@link #ILLEGAL_CHARS} 里的
 * 特殊符号，字母、数字、汉字、空格和常用标点（. , - ' # / 等）保留。
 */
public class IllegalInputFilter implements InputFilter {

    /** Markup, escape and wildcard characters, in ASCII and full width. */
    static final String ILLEGAL_CHARS = "<>\"\\`&;|{}[]^~$%*=＜＞＂＼｀＆；｜｛｝［］＾～＄％＊＝";

    /**
     * Returns null (keep the input as it is) when nothing is illegal, otherwise the input without
     * the illegal characters.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean dropped = false;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (EmojiFilter.isEmoji(codePoint) || ILLEGAL_CHARS.indexOf(codePoint) >= 0) {
                dropped = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            i += length;
        }
        return dropped ? kept.toString() : null;
    }
}
