/*
 * Both constructors append an InputFilter after the filters already set from attributes; it strips
 * every code point that isEmoji accepts from each insertion. When containsEmoji finds nothing to
 * strip, the filter returns null and the input is kept as it is. containsEmoji is also public for
 * callers that only need to test text.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * An EditText that drops emoji from what is typed or set.
 */
public class StrengEditText extends AppCompatEditText {

    public StrengEditText(Context context) {
        super(context);
        refuseEmoji();
    }

    public StrengEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        refuseEmoji();
    }

    private void refuseEmoji() {
        InputFilter[] filters = getFilters();
        // Copying keeps existing filters, such as a length limit, in their order, and the emoji
        // filter runs last.
        InputFilter[] withEmoji = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, withEmoji, 0, filters.length);
        withEmoji[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                if (!containsEmoji(input)) {
                    return null;
                }
                StringBuilder kept = new StringBuilder();
                // Walks by code point, so a surrogate pair is kept or dropped whole. An insertion
                // made only of emoji returns an empty builder, so nothing is inserted.
                for (int i = 0; i < input.length(); ) {
                    int cp = input.codePointAt(i);
                    if (!isEmoji(cp)) {
                        kept.appendCodePoint(cp);
                    }
                    i += Character.charCount(cp);
                }
                return kept;
            }
        };
        setFilters(withEmoji);
    }

    /**
     * Whether the text holds an emoji (pictographs, symbols and dingbats, joiners and variation selectors).
     */
    public static boolean containsEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        // Covers the Unicode range U+1F000–U+1FAFF plus the Miscellaneous Technical and
        // Miscellaneous Symbols and Arrows blocks, along with the zero width joiner and variation
        // selector 16.
        return (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D || cp == 0xFE0F;
    }
}
