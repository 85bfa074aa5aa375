/*
 * Shows a modal help page: a title, wrapped text, a help picture, more wrapped text and a confirm
 * button, stacked in a Table centered in the dialog. The texts come from the I18NBundle by
 * LanguageNames keys, the title in the 60 font and the body in the 40 font. The confirm button and
 * the inherited close button both call closeDialog, whose flag makes a second close do nothing. No
 * ModalService is passed, so closing only hides the dialog.
 */
package io.rensaza.townmerge.dialogs;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.LanguageNames;
import io.rensaza.townmerge.factories.ButtonFactory;
import io.rensaza.townmerge.other.GameConfig;

public class HelpDialog extends ModalDialog {
    public HelpDialog(AssetManager assetManager, Window.WindowStyle style) {
        super(assetManager, style, null);

        I18NBundle language = assetManager.get(AssetDescriptors.LANGUAGE);

        BitmapFont font40 = assetManager.get(AssetDescriptors.FONT_40);
        BitmapFont font60 = assetManager.get(AssetDescriptors.FONT_60);

        Color textColor = Color.valueOf(GameConfig.TEXT_COLOR);

        Label helpTitleLabel = new Label(language.get(LanguageNames.HELP_DIALOG_TITLE),
                new Label.LabelStyle(font60, textColor));

        Label helpTopLabel = new Label(language.get(LanguageNames.HELP_DIALOG_TOP),
                new Label.LabelStyle(font40, textColor));
        helpTopLabel.setAlignment(Align.center);
        // A wrapped Label reports no preferred width of its own, so its cell below is given width
        // 700 to fix the line length.
        helpTopLabel.setWrap(true);

        Image helpImage = new Image(assetManager.get(AssetDescriptors.HELP_TEXTURE));

        Label helpBottomLabel = new Label(language.get(LanguageNames.HELP_DIALOG_BOTTOM),
                new Label.LabelStyle(font40, textColor));
        helpBottomLabel.setAlignment(Align.center);
        helpBottomLabel.setWrap(true);

        Stack confirmButton = ButtonFactory.generateStackButton(assetManager, language.get(LanguageNames.HELP_DIALOG_BUTTON));
        // Closes on touchDown, not on release. Returning true claims the touch, so this listener
        // also receives the rest of that touch.
        confirmButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                closeDialog(event);
                return true;
            }
        });

        Table mainTable = new Table();
        mainTable.add(helpTitleLabel).padBottom(40).row();
        mainTable.add(helpTopLabel).width(700).row();
        // The cell takes the texture's own size, so the table draws the help image unscaled.
        mainTable.add(helpImage).width(helpImage.getWidth()).height(helpImage.getHeight()).padTop(40).padBottom(40).row();
        mainTable.add(helpBottomLabel).width(700).row();
        mainTable.add(confirmButton).width(confirmButton.getWidth()).height(confirmButton.getHeight()).padTop(40);
        // The table keeps zero size, so its centered content is laid out around this point, the
        // middle of the dialog's preferred area.
        mainTable.setPosition(getPrefWidth() / 2, getPrefHeight() / 2);
        addActor(mainTable);

        // The table was added after the close button, so the button is raised again to stay
        // clickable above it.
        closeButton.toFront();
    }
}
