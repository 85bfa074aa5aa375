/*
 * An image button drawn with transforms on and its origin centred, so scaling pivots about its
 * middle.
 */
package io.rensaza.townmerge.actors;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class BounceButton extends ImageButton {
    public BounceButton(Skin skin, String styleName) {
        super(skin, styleName);
        setTransform(true);
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }
}
