package com.galvelor.publicexpress.ui.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情符号：输入（含粘贴）中的 emoji 被去掉，其余字符保留。
 */
public class EmojiFilter implements InputFilter {

    /**
     * Returns null (keep the input as it is) when nothing is an emoji, otherwise the input without
     * its emoji.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean dropped = false;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                dropped = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            i += length;
        }
        return dropped ? kept.toString() : null;
    }

    /**
     * Emoji and the characters that build them (variation selector, zero-width joiner, keycap),
     * pictographic symbol blocks, private-use characters (old carrier emoji) and lone surrogates.
     */
    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // emoticons, pictographs, flags
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // misc symbols, dingbats
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // misc technical (watch, hourglass)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // arrows and stars
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // variation selectors
                || (codePoint >= 0xE000 && codePoint <= 0xF8FF)  // private use
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // tag characters (subdivision flags)
                || codePoint == 0x200D || codePoint == 0x20E3
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299
                || (codePoint <= 0xFFFF && Character.isSurrogate((char) codePoint))
                || (codePoint > 0xFFFF && Character.getType(codePoint) == Character.OTHER_SYMBOL);
    }
}
