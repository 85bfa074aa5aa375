/*
 * Declares one libGDX AssetDescriptor for each asset the game loads, built from the paths in
 * AssetPaths, and groups them into two load lists. getLoadAssetDescriptors returns only the
 * spinner and logo textures, and getAssetDescriptors returns the main set. Dialogs later read
 * loaded assets back out of an AssetManager by passing these same constants to get. The skin
 * descriptor names the UI atlas in its loader parameter, so the skin loader brings that atlas in
 * as a dependency.
 */
package io.rensaza.townmerge.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import io.rensaza.utils.assets.FontUtil;

/**
 * The raw AssetDescriptor element type of the two Array lists is what needs this suppression.
 */
@SuppressWarnings("rawtypes")
public class AssetDescriptors {
    /**
     * UI_ATLAS is in neither list, yet AchievementsDialog reads it with get. It is available only
     * because this SkinParameter makes the skin loader load it as a dependency of the skin.
     */
    public static final AssetDescriptor<Skin> UI_SKIN = new AssetDescriptor<Skin>(AssetPaths.UI_SKIN, Skin.class, new SkinLoader.SkinParameter(AssetPaths.UI_ATLAS));
    public static final AssetDescriptor<TextureAtlas> UI_ATLAS = new AssetDescriptor<TextureAtlas>(AssetPaths.UI_ATLAS, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> BUILDINGS_ATLAS = new AssetDescriptor<TextureAtlas>(AssetPaths.BUILDINGS_ATLAS, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> ACHIEVEMENT_ATLAS = new AssetDescriptor<TextureAtlas>(AssetPaths.ACHIEVEMENT_ATLAS, TextureAtlas.class);

    public static final AssetDescriptor<Texture> HELP_TEXTURE = new AssetDescriptor<Texture>(AssetPaths.HELP_TEXTURE, Texture.class);
    public static final AssetDescriptor<Texture> SPINNER_TEXTURE = new AssetDescriptor<Texture>(AssetPaths.SPINNER_TEXTURE, Texture.class);
    public static final AssetDescriptor<Texture> LOGO_TEXTURE = new AssetDescriptor<Texture>(AssetPaths.LOGO_TEXTURE, Texture.class);

    public static final AssetDescriptor<Texture> DIALOG_FRAME_TEXTURE = new AssetDescriptor<Texture>(AssetPaths.DIALOG_FRAME_TEXTURE, Texture.class);
    public static final AssetDescriptor<Texture> BACKGROUND_TEXTURE = new AssetDescriptor<Texture>(AssetPaths.BACKGROUND_TEXTURE, Texture.class);

    public static final AssetDescriptor<Sound> MOVE_SOUND = new AssetDescriptor<Sound>(AssetPaths.MOVE_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> SWITCH_SOUND = new AssetDescriptor<Sound>(AssetPaths.SWITCH_SOUND, Sound.class);
    public static final AssetDescriptor<Sound> CLICK_SOUND = new AssetDescriptor<Sound>(AssetPaths.CLICK_SOUND, Sound.class);

    public static final AssetDescriptor<Music> MUSIC_THEME = new AssetDescriptor<Music>(AssetPaths.MUSIC_THEME, Music.class);

    /**
     * Each size is a separate BitmapFont asset. It is built from the shared TTF path, its own file
     * name from FontNames and the size number, so adding a size needs a new name and descriptor
     * together.
     */
    public static final AssetDescriptor<BitmapFont> FONT_40 = FontUtil
            .generateFontAssetDescriptor(AssetPaths.FONT, FontNames.FONT_40, 40);
    public static final AssetDescriptor<BitmapFont> FONT_45 = FontUtil
            .generateFontAssetDescriptor(AssetPaths.FONT, FontNames.FONT_45, 45);
    public static final AssetDescriptor<BitmapFont> FONT_60 = FontUtil
            .generateFontAssetDescriptor(AssetPaths.FONT, FontNames.FONT_60, 60);
    public static final AssetDescriptor<BitmapFont> FONT_110 = FontUtil
            .generateFontAssetDescriptor(AssetPaths.FONT, FontNames.FONT_110, 110);

    /**
     * The path has no extension; I18NBundle treats it as a base name and picks the matching locale
     * file from it.
     */
    public static final AssetDescriptor<I18NBundle> LANGUAGE = new AssetDescriptor<I18NBundle>(AssetPaths.LANGUAGE, I18NBundle.class);

    /**
     * Builds a new Array on every call, so a caller can change the returned list without affecting
     * later calls.
     */
    public static Array<AssetDescriptor> getLoadAssetDescriptors() {
        Array<AssetDescriptor> list = new Array<AssetDescriptor>();
        list.add(SPINNER_TEXTURE);
        list.add(LOGO_TEXTURE);
        return list;
    }

    /**
     * Holds everything except the spinner and logo textures and the UI atlas. The atlas still
     * arrives through the skin's dependency, and a new asset is loaded only if it is added here or
     * to the list above.
     */
    public static Array<AssetDescriptor> getAssetDescriptors() {
        Array<AssetDescriptor> list = new Array<AssetDescriptor>();
        list.add(UI_SKIN);
        list.add(BUILDINGS_ATLAS);
        list.add(ACHIEVEMENT_ATLAS);
        list.add(HELP_TEXTURE);
        list.add(DIALOG_FRAME_TEXTURE);
        list.add(BACKGROUND_TEXTURE);
        list.add(MOVE_SOUND);
        list.add(SWITCH_SOUND);
        list.add(CLICK_SOUND);
        list.add(MUSIC_THEME);
        list.add(FONT_40);
        list.add(FONT_45);
        list.add(FONT_60);
        list.add(FONT_110);
        list.add(LANGUAGE);
        return list;
    }
}
