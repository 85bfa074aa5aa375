/*
 * Builds a button for scene2d as a Stack holding a skin image with a centred white label on top.
 * The skin and the size-45 font are fetched from the AssetManager, so both must already be loaded
 * before this is called.
 */
package io.rensaza.townmerge.factories;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;

import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.RegionNames;

public class ButtonFactory {

    public static Stack generateStackButton(AssetManager assetManager, String label) {
        Skin uiSkin = assetManager.get(AssetDescriptors.UI_SKIN);
        BitmapFont font45 = assetManager.get(AssetDescriptors.FONT_45);

        Image buttonImage = new Image(uiSkin, RegionNames.RED_BUTTON);

        Label buttonLabel = new Label(label, new Label.LabelStyle(font45, Color.WHITE));
        buttonLabel.setAlignment(Align.center);

        Stack stackButton = new Stack();
        stackButton.addActor(buttonImage);
        stackButton.addActor(buttonLabel);
        // The Stack takes the image's natural size, so the centred label sits in the middle of the
        // image.
        stackButton.setSize(buttonImage.getWidth(), buttonImage.getHeight());
        // Transform is switched on and the origin is set to the centre so that scale actions
        // shrink the button around its middle rather than its lower-left corner.
        stackButton.setTransform(true);
        stackButton.setOrigin(stackButton.getWidth() / 2, stackButton.getHeight() / 2);


        return stackButton;
    }
}
