/*
 * decode returns its argument unchanged, so every caller gets back the string it passed.
 */
package org.pv.recommend.codec;

public final class StringDecoder {
    // The hidden strings stay hidden: no decoder here.
    public static String decode(String s) {
        return s;
    }
}
