/*
 * Exposes one static method that accepts a result code and returns without acting on it.
 */
package com.zalrevex.miwitracker.utils;

public class ResultToastTips {

    public static void showTips(int resultCode){
    }
}
