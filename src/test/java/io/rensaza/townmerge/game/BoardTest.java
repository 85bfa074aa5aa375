/*
 * Unit tests for Board. Boards are built from [row][column] value arrays and checked through
 * getBasicTiles. They cover slides and merges in all four directions, the rule that a tile merges
 * once per move, whether any move is left, empty cells, level, the excavator and tile copies.
 */
package io.rensaza.townmerge.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.GridPoint2;

import io.rensaza.utils.Direction;

class BoardTest {

    /** Builds a board from rows of values, [row][column], 0 being empty. */
    private static Board board(int[][] values) {
        Board board = new Board();
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                if (values[row][column] > 0) {
                    // GridPoint2 takes x then y, so the column goes first: row 2, column 3 is (3,
                    // 2).
                    board.setTile(new Tile(values[row][column]), new GridPoint2(column, row));
                }
            }
        }
        return board;
    }

    private static int[][] moved(int[][] values, Direction direction) {
        Board board = board(values);
        // Fails the test when the move changes nothing, since move returns false in that case.
        assertTrue(board.move(direction));
        return board.getBasicTiles();
    }

    @Test
    void eachDirectionSlidesAndMerges() {
        // Each direction slides tiles toward its edge. Left merges the two 2s in row 0, and up
        // merges the two 2s in column 0 across the empty row between them.
        int[][] start = {{2, 2, 0, 4}, {0, 0, 0, 0}, {2, 0, 0, 0}, {0, 0, 0, 0}};
        assertArrayEquals(new int[][]{{4, 4, 0, 0}, {0, 0, 0, 0}, {2, 0, 0, 0}, {0, 0, 0, 0}}, moved(start, Direction.LEFT));
        assertArrayEquals(new int[][]{{0, 0, 4, 4}, {0, 0, 0, 0}, {0, 0, 0, 2}, {0, 0, 0, 0}}, moved(start, Direction.RIGHT));
        assertArrayEquals(new int[][]{{4, 2, 0, 4}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}}, moved(start, Direction.UP));
        assertArrayEquals(new int[][]{{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {4, 2, 0, 4}}, moved(start, Direction.DOWN));
        // There are no equal neighbours and nowhere to slide, so move reports false.
        assertFalse(board(new int[][]{{2, 4, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}}).move(Direction.LEFT));
    }

    @Test
    void aTileMergesOncePerMove() {
        // The 4 made from 2 and 2 is marked merged and does not also merge with the old 4 in the
        // same move. Once its state is cleared, the next move joins 4 and 4 into 8.
        Board board = board(new int[][]{{2, 2, 4, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        board.move(Direction.LEFT);
        assertArrayEquals(new int[]{4, 4, 0, 0}, board.getBasicTiles()[0]);
        Tile merged = board.getTile(new GridPoint2(0, 0));
        assertTrue(merged.isMerged());
        merged.clearState();
        board.move(Direction.LEFT);
        assertArrayEquals(new int[]{8, 0, 0, 0}, board.getBasicTiles()[0]);
    }

    @Test
    void canMoveOnAFullBoardOnlyWithEqualNeighbours() {
        // A checkerboard of 2s and 4s is full with no equal neighbours. A 4 at [3][3] matches
        // [3][2], and a 4 at [0][0] matches both [0][1] and [1][0].
        int[][] stuck = {{2, 4, 2, 4}, {4, 2, 4, 2}, {2, 4, 2, 4}, {4, 2, 4, 2}};
        assertTrue(board(stuck).isFull());
        assertFalse(board(stuck).canMove());
        stuck[3][3] = 4;
        assertTrue(board(stuck).canMove());
        stuck[3][3] = 2;
        stuck[0][0] = 4;
        assertTrue(board(stuck).canMove());
        // An empty board can always move.
        assertTrue(new Board().canMove());
    }

    @Test
    void emptyTilesLevelAndExcavator() {
        // Two tiles leave 14 of 16 cells empty. Empty cells are given as (column, row), so (1, 1)
        // is the 4's cell and is not listed.
        Board board = board(new int[][]{{2, 0, 0, 0}, {0, 4, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        assertEquals(14, board.getEmptyTiles().size);
        assertFalse(board.getEmptyTiles().contains(new GridPoint2(1, 1), false));
        assertTrue(board.getEmptyTiles().contains(new GridPoint2(0, 1), false));
        // Level follows the largest value: 4 is level 1, 16 is level 3 and an empty board is 0. A
        // board holding only 2s and 4s cannot be excavated.
        assertEquals(1, board.getLevel());
        assertFalse(board.canExcavate());

        board.setTile(new Tile(16), new GridPoint2(3, 2));
        assertEquals(3, board.getLevel());
        assertTrue(board.canExcavate());
        // The excavator returns the 2 and the 4 it removed, leaving only the 16.
        assertEquals(2, board.excavator().size);
        assertArrayEquals(new int[][]{{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 16}, {0, 0, 0, 0}}, board.getBasicTiles());
        assertFalse(board.canExcavate());
        assertEquals(0, new Board().getLevel());
    }

    @Test
    void copyTilesCopiesValuesOnly() {
        // copyTiles makes new Tiles that carry the value only: the merge flag and merge partner
        // are not copied, and empty cells stay null.
        Board board = board(new int[][]{{2, 2, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        board.move(Direction.LEFT);
        Tile original = board.getTile(new GridPoint2(0, 0));
        Tile copy = board.copyTiles()[0][0];
        assertNotSame(original, copy);
        assertEquals(4, copy.getValue());
        assertFalse(copy.isMerged());
        assertNull(copy.getMergeTile());
        assertNull(board.copyTiles()[0][1]);
    }
}
