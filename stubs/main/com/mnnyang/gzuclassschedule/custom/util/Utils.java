// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.custom.util;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

public class Utils {
    private static final int[] COLORS = {
            Color.rgb(0x5E, 0x97, 0xF6), Color.rgb(0x9C, 0xCC, 0x65), Color.rgb(0xFF, 0xA7, 0x26),
            Color.rgb(0xEF, 0x53, 0x50), Color.rgb(0xAB, 0x47, 0xBC), Color.rgb(0x26, 0xC6, 0xDA),
            Color.rgb(0x8D, 0x6E, 0x63), Color.rgb(0xEC, 0x40, 0x7A)};
    private static final Random RANDOM = new Random();

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One of a set of course colours, picked at random. */
    public static int getRandomColor() {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }
}
