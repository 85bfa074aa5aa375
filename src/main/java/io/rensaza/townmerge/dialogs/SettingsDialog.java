/*
 * Builds a settings panel with a sound row and a music row and a restart button below them, all in
 * a Table centered in the dialog. Each row is an item frame with an icon 50 units in from the left
 * and a toggle ImageButton 50 units in from the right. The dialog adds no listeners to the toggles
 * or the restart button. It returns them through getters so the owner can wire their behavior and
 * set the toggles' checked state. Closing goes through ModalDialog with no ModalService.
 */
package io.rensaza.townmerge.dialogs;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.I18NBundle;

import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.LanguageNames;
import io.rensaza.townmerge.assets.RegionNames;
import io.rensaza.townmerge.factories.ButtonFactory;

public class SettingsDialog extends ModalDialog {

    /**
     * The checked state is never set here, so each toggle starts at the ImageButton default until
     * the owner sets it.
     */
    private ImageButton soundToggle;
    private ImageButton musicToggle;
    private Stack restartButton;

    public SettingsDialog(AssetManager assetManager, Window.WindowStyle style) {
        super(assetManager, style, null);

        I18NBundle language = assetManager.get(AssetDescriptors.LANGUAGE);
        Skin uiSkin = assetManager.get(AssetDescriptors.UI_SKIN);

        Image soundFrameImage = new Image(uiSkin.getRegion(RegionNames.ITEM_FRAME));
        Image soundImage = new Image(uiSkin.getRegion(RegionNames.SOUND));
        // The icon sits 50 units from the frame's left edge, centered vertically. For example, a
        // 120-high frame and a 60-high icon give y = 30.
        soundImage.setPosition(50, soundFrameImage.getHeight() / 2 - soundImage.getHeight() / 2);
        // TOGGLE is used here as the name of an ImageButtonStyle in the skin, not as a region.
        soundToggle = new ImageButton(uiSkin, RegionNames.TOGGLE);
        // Right-aligned with the same 50 inset: x = frameWidth − (toggleWidth + 50). For example,
        // 600 and 100 give x = 450.
        soundToggle.setPosition(soundFrameImage.getWidth() - (soundToggle.getWidth() + 50),
                soundFrameImage.getHeight() / 2 - soundToggle.getHeight() / 2);
        Group soundGroup = new Group();
        soundGroup.addActor(soundFrameImage);
        soundGroup.addActor(soundImage);
        soundGroup.addActor(soundToggle);
        // The Group does not size itself from its children, so the frame's size is set here for
        // the table cell to use.
        soundGroup.setSize(soundFrameImage.getWidth(), soundFrameImage.getHeight());

        Image musicFrameImage = new Image(uiSkin.getRegion(RegionNames.ITEM_FRAME));
        Image musicImage = new Image(uiSkin.getRegion(RegionNames.MUSIC));
        musicImage.setPosition(50, musicFrameImage.getHeight() / 2 - musicImage.getHeight() / 2);
        musicToggle = new ImageButton(uiSkin, RegionNames.TOGGLE);
        musicToggle.setPosition(musicFrameImage.getWidth() - (musicToggle.getWidth() + 50),
                musicFrameImage.getHeight() / 2 - musicToggle.getHeight() / 2);
        Group musicGroup = new Group();
        musicGroup.addActor(musicFrameImage);
        musicGroup.addActor(musicImage);
        musicGroup.addActor(musicToggle);
        musicGroup.setSize(musicFrameImage.getWidth(), musicFrameImage.getHeight());

        // Tapping this button does not close the dialog; whatever it does is attached through
        // getRestartButton.
        restartButton = ButtonFactory.generateStackButton(assetManager, language.get(LanguageNames.RESTART));

        Table mainTable = new Table();
        mainTable.add(soundGroup).padBottom(20).row();
        mainTable.add(musicGroup).padBottom(20).row();
        // The cell takes the stack's own size, so the table neither stretches nor shrinks the
        // button.
        mainTable.add(restartButton).width(restartButton.getWidth()).height(restartButton.getHeight());
        mainTable.setPosition(getPrefWidth() / 2, getPrefHeight() / 2);
        addActor(mainTable);

        // The table was added after the close button, so the button is raised again to stay
        // clickable above it.
        closeButton.toFront();
    }

    /**
     * Returns the toggle held in the dialog's field, so listeners or checked state set on it
     * affect the toggle on screen.
     */
    public ImageButton getSoundToggle() {
        return soundToggle;
    }

    public ImageButton getMusicToggle() {
        return musicToggle;
    }

    public Stack getRestartButton() {
        return restartButton;
    }
}
