package io.rensaza.townmerge.game;

import com.badlogic.gdx.math.GridPoint2;

/**
 * Wrapper class for Tile and its position on board.
 */
public class RandomTile {

    private final Tile tile;

    /**
     * Board cell of the tile: x is the column, y the row.
     */
    private final GridPoint2 position;

    public RandomTile(Tile tile, GridPoint2 position) {
        this.tile = tile;
        this.position = position;
    }

    public Tile getTile() {
        return tile;
    }

    public GridPoint2 getPosition() {
        return position;
    }

}
