/*
 * Holds a snapshot for undoing a move: the tile grid plus the score and the best score, fixed at
 * construction. The grid is stored as passed, not copied.
 */
package io.rensaza.townmerge.game;

public class Undo {

    private final Tile[][] tiles;

    private final int score;

    private final int best;

    public Undo(Tile[][] tiles, int score, int best) {
        this.tiles = tiles;
        this.score = score;
        this.best = best;
    }

    public Tile[][] getTiles() {
        return tiles;
    }

    public int getScore() {
        return score;
    }

    public int getBest() {
        return best;
    }

}
