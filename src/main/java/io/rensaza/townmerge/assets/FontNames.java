/*
 * Asset file names paired with the shared TTF path, one per font size; the number in each name
 * matches the size passed next to it in AssetDescriptors.
 */
package io.rensaza.townmerge.assets;

public class FontNames {
    public static final String FONT_40 = "font_40.ttf";
    public static final String FONT_45 = "font_45.ttf";
    public static final String FONT_60 = "font_60.ttf";
    public static final String FONT_110 = "font_110.ttf";
}
