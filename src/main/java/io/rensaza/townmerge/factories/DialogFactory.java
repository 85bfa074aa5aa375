/*
 * Creates the three dialogs with one shared window look: the dialog-frame texture as the
 * background, the size-45 font for the title, and half-transparent black behind the window. Every
 * call builds a new style, so each dialog gets its own new background texture. The textures and
 * font are read from the AssetManager, which must already have loaded them.
 */
package io.rensaza.townmerge.factories;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.dialogs.AchievementsDialog;
import io.rensaza.townmerge.dialogs.HelpDialog;
import io.rensaza.townmerge.dialogs.SettingsDialog;

public class DialogFactory {


    public static AchievementsDialog generateAchievementsDialog(AssetManager assets, int level) {
        return new AchievementsDialog(assets, generateWindowStyle(assets), level);
    }

    public static SettingsDialog generateSettingsDialog(AssetManager assets) {
        return new SettingsDialog(assets, generateWindowStyle(assets));
    }

    public static HelpDialog generateHelpDialog(AssetManager assets) {
        return new HelpDialog(assets, generateWindowStyle(assets));
    }

    /**
     * The style's fields point at the manager's loaded font and texture rather than copies, so
     * those assets must stay loaded while the dialog is in use.
     */
    private static Window.WindowStyle generateWindowStyle(AssetManager assets) {
        Texture dialogFrameTexture = assets.get(AssetDescriptors.DIALOG_FRAME_TEXTURE);
        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = assets.get(AssetDescriptors.FONT_45);
        // Alpha 0.5 darkens whatever lies behind the window by half instead of hiding it.
        windowStyle.stageBackground = generateBackgroundColor(new Color(0, 0, 0, 0.5f));
        windowStyle.background = new TextureRegionDrawable(new TextureRegion(dialogFrameTexture));
        return windowStyle;
    }

    /**
     * A one-pixel texture of the colour is enough because the drawable stretches it to whatever
     * area it is drawn in.
     */
    private static Drawable generateBackgroundColor(Color color) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.drawPixel(0, 0);

        SpriteDrawable spriteDrawable = new SpriteDrawable(new Sprite(new Texture(pixmap)));
        // The Texture already holds the pixel data, so the Pixmap can be released right away; the
        // Texture lives on inside the returned drawable.
        pixmap.dispose();
        return spriteDrawable;
    }
}
