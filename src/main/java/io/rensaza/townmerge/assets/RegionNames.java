/*
 * Names looked up in the texture atlases and the UI skin. ACHIEVEMENT is requested with an index
 * by AchievementsDialog, so the atlas needs regions with that name numbered 0 to 13.
 * SettingsDialog uses TOGGLE as the name of an ImageButton style in the skin, not as a region.
 */
package io.rensaza.townmerge.assets;

public class RegionNames {
    public static final String BUILDING = "building";
    public static final String TILE = "tile";
    public static final String FRAME = "frame";
    public static final String DOT = "dot";
    public static final String BEST_FRAME = "best_frame";
    public static final String SCORE_FRAME = "score_frame";
    public static final String MENU_FRAME = "menu_frame";
    public static final String ITEM_FRAME = "item_frame";
    public static final String SOUND = "sound";
    public static final String MUSIC = "music";
    public static final String ACHIEVEMENT = "achievement";
    public static final String ACHIEVEMENT_LOCKED = "achievement_locked";
    public static final String TOGGLE = "toggle";
    public static final String STAR = "star";
    public static final String RED_BUTTON = "red_button";
}
