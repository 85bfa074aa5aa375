/*
 * Builds a 0.3-second press pulse: it scales an actor to 90% over 0.15 s, then back to full size
 * over 0.15 s, both smoothed.
 */
package io.rensaza.townmerge.other;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimationHelper {


    public static Action generateScaleAction() {
        return Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.15f, Interpolation.smooth), Actions.scaleTo(1.0f, 1.0f, 0.15f, Interpolation.smooth));
    }

}
