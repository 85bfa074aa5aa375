package io.rensaza.townmerge.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Tile {

    public static final int HEIGHT = 150;

    public static final int WIDTH = 260;

    /**
     * Numerical value of the tile.
     */
    private int value;

    /**
     * Visual representation of the tile.
     */
    private Image image;

    /**
     * Tile which was last merged into this one. This is null if no merge has happened yet.
     */
    private Tile mergeTile;

    private boolean moved;

    private boolean merged;

    public Tile(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Check if the current tile can be merged with other if their values are same and both of them haven't been merged this round.
     */
    public boolean canMergeWith(Tile tile) {
        // Null-safe; false once either tile has merged since its last clearState.
        return !merged && tile != null && !tile.merged && value == tile.getValue();
    }

    /**
     * Doubles this tile's value, so 4 with 4 gives 8, and does nothing when canMergeWith is false.
     */
    public void mergeWith(Tile other) {
        if (canMergeWith(other)) {
            value *= 2;
            merged = true;
            mergeTile = other;
        }
    }

    public boolean isMoved() {
        return moved;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    public boolean isMerged() {
        return merged;
    }

    /**
     * Clears merged and moved state.
     */
    public void clearState() {
        // Must run between moves, or tiles that merged once can never merge again.
        merged = false;
        moved = false;
    }

    public Tile getMergeTile() {
        return mergeTile;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

}
