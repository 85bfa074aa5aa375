/*
 * Shared constants: the log tag, the 1080 by 1920 virtual screen size, colours, and store and page
 * links. The two volume fields are not final, so any code can change them at runtime.
 */
package io.rensaza.townmerge.other;

public class GameConfig {

    public static final String LOG = "Town Merge";

    //Virtual world size
    public static final int V_WIDTH = 1080;
    public static final int V_HEIGHT = 1920;

    /**
     * Colours are six-digit RGB hex strings without a leading hash.
     */
    public static final String BACKGROUND_COLOR = "00b6ec";
    public static final String TEXT_COLOR = "5a5a5a";
    
    public static float SFX_VOLUME = 1f;
    public static float MUSIC_VOLUME = 0.5f;

    //Store and social network links
    public static final String IOS_GAME_URL = "itms-apps://itunes.apple.com/app/idYOUR_APP_ID";
    public static final String ANDROID_GAME_URL = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    public static final String FACEBOOK_GAME_URL = "https://www.facebook.com/YOUR_PAGE/";
}
