/*
 * Sorts scene2d actors by falling y, so actors higher on the screen come first and lower ones are
 * drawn later, over them.
 */
package io.rensaza.townmerge.scenes;

import java.util.Comparator;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Orders actors from the top of the screen down, so lower buildings draw over the ones behind them.
 */
public class ActorComparator implements Comparator<Actor> {
    @Override
    public int compare(Actor first, Actor second) {
        // Swapping the arguments gives the descending order; for example, an actor at y 300 sorts
        // before one at y 100.
        return Float.compare(second.getY(), first.getY());
    }
}
