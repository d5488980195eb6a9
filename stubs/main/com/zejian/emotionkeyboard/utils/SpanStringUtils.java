// Stand-in for the emotion keyboard (com.zejian.emotionkeyboard), not published: only the members this app calls.
package com.zejian.emotionkeyboard.utils;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

/** Emoji stay plain text here, so the content is shown as it is. */
public class SpanStringUtils {
    public static SpannableString getEmotionContent(int emotionType, Context context, TextView tv, String source) {
        return new SpannableString(source == null ? "" : source);
    }
}
