/*
 * Checks text as a plausible e-mail address, and limits an EditText to letters and digits up to a
 * maximum length.
 */
package com.zalrevex.miwitracker.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input checks: e-mail format, and an EditText filter that drops spaces and special characters.
 */
public class InputFilterUtils {
    /**
     * One or more word characters, dots, pluses or minuses, then "@", then a label followed by at
     * least one ".label".
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmailFormat(String email) {
        // The input is trimmed first, so surrounding spaces don't fail the check. Null gives
        // false.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** Letters (any script) and digits only, at most maxLength characters. */
    public static void setEditTextInhibitInputSpaChat(EditText editText, int maxLength) {
        InputFilter noSpecial = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (Character.isLetterOrDigit(source.charAt(i))) {
                        kept.append(source.charAt(i));
                    }
                }
                // Returning null keeps the typed or pasted text as it is. Otherwise only its
                // letters and digits go in.
                return kept.length() == end - start ? null : kept;
            }
        };
        // setFilters replaces any filters already set. The character filter runs first, so the
        // length limit counts only what it kept.
        editText.setFilters(new InputFilter[]{noSpecial, new InputFilter.LengthFilter(maxLength)});
    }
}
