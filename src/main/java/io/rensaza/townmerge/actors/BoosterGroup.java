/*
 * Builds a booster button with a round count badge: the button and a stack of dot plus label are
 * children of one group sized to the button. setAmount stores the count, shows at most 99 and
 * hides the badge at zero. setDisabled swaps the text for X and, when re-enabled, rebuilds it from
 * the stored count with the same cap.
 */
package io.rensaza.townmerge.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;

import io.rensaza.townmerge.assets.AssetDescriptors;
import io.rensaza.townmerge.assets.RegionNames;

public class BoosterGroup extends Group {
    private int amount = 0;
    private Label amountLabel;
    private Stack amountStack;
    private ImageButton image;

    public BoosterGroup(AssetManager assetManager, String styleName, boolean isLeftAligned) {
        Skin uiSkin = assetManager.get(AssetDescriptors.UI_SKIN);
        BitmapFont bmpFont40 = assetManager.get(AssetDescriptors.FONT_40);
        this.image = new ImageButton(uiSkin, styleName);
        Image dotImage = new Image(uiSkin, RegionNames.DOT);
        this.amountLabel = new Label("" + this.amount, new Label.LabelStyle(bmpFont40, Color.WHITE));
        // The count sits in the middle of the dot.
        this.amountLabel.setAlignment(Align.center);
        this.amountStack = new Stack();
        this.amountStack.addActor(dotImage);
        this.amountStack.addActor(this.amountLabel);
        // The stack takes the dot's size so the corner offsets below can use it.
        this.amountStack.setSize(dotImage.getWidth(), dotImage.getHeight());
        // the amount badge is centred on the button's top-left or top-right corner
        if (isLeftAligned) {
            // Example: a 40x40 dot on a 100x100 button lands at (-20, 80) on the left or (80, 80)
            // on the right, half outside the group.
            this.amountStack.setPosition((-this.amountStack.getWidth()) / 2.0f, this.image.getHeight() - (this.amountStack.getHeight() / 2.0f));
        } else {
            this.amountStack.setPosition(this.image.getWidth() - (this.amountStack.getWidth() / 2.0f), this.image.getHeight() - (this.amountStack.getHeight() / 2.0f));
        }
        setSize(this.image.getWidth(), this.image.getHeight());
        addActor(this.image);
        addActor(this.amountStack);
    }

    public void setAmount(int amount) {
        this.amount = amount;
        // Counts above 99 show as 99 so the text fits the dot; 150 displays 99 while the field
        // keeps 150.
        if (amount > 99) {
            this.amountLabel.setText("99");
        } else {
            this.amountLabel.setText("" + amount);
        }
        // Only zero hides the badge; a negative count keeps the current visibility and displays
        // the negative number.
        if (amount > 0 && !this.amountStack.isVisible()) {
            this.amountStack.setVisible(true);
        } else if (amount == 0 && this.amountStack.isVisible()) {
            this.amountStack.setVisible(false);
        }
    }

    public void setDisabled(boolean disable) {
        if (disable) {
            // Only the text changes here, so a badge hidden at zero stays hidden.
            this.amountLabel.setText("X");
        } else if (this.amount > 99) {
            this.amountLabel.setText("99");
        } else {
            this.amountLabel.setText("" + this.amount);
        }
    }
}
