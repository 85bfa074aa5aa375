package io.rensaza.townmerge.game;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import io.rensaza.utils.Direction;

public class Board {

    /**
     * The board is 4 by 4; move and isFull use the literal 16 for its number of cells.
     */
    public static final int NUMBER_OF_COLUMNS = 4, NUMBER_OF_ROWS = 4;

    public static final int NUMBER_OF_TILES = 14;

    /**
     * Array of tiles on the board.
     */
    private Tile[][] tiles = new Tile[NUMBER_OF_ROWS][NUMBER_OF_COLUMNS];

    /**
     * Slides every tile as far as possible in the given step direction, merging it with an equal neighbour.
     * Tiles are visited by board index, counting away from the given start index.
     *
     * @param startIndex Board index that the iteration counts away from.
     * @param rowStep    Row step of the move.
     * @param columnStep Column step of the move.
     * @return True if any tile was moved or merged, false otherwise.
     */
    private boolean move(int startIndex, int rowStep, int columnStep) {
        boolean moved = false;

        // Visits all 16 board indices once, nearest the target edge first, so later tiles stop
        // against or merge into tiles already moved.
        for (int i = 0; i < 16; i++) {

            // With startIndex 0, j runs 0 up to 15; with startIndex 15, j runs 15 down to 0.
            int j = Math.abs(startIndex - i);

            // Indices are row-major: j = 6 gives row 1, column 2.
            int row = j / NUMBER_OF_COLUMNS;
            int column = j % NUMBER_OF_COLUMNS;

            if (tiles[row][column] == null) {
                continue;
            }

            int nextRow = row + rowStep;
            int nextColumn = column + columnStep;

            // Slides one cell per pass until the next cell is off the board, holds an unmergeable
            // tile, or a merge happens.
            while (nextRow >= 0 && nextRow < NUMBER_OF_ROWS && nextColumn >= 0 && nextColumn < NUMBER_OF_COLUMNS) {

                Tile next = tiles[nextRow][nextColumn];
                Tile current = tiles[row][column];

                if (next == null) {
                    // Only a slide marks the tile as moved; a merge in place leaves the flag
                    // unchanged.
                    if (!current.isMoved()) {
                        current.setMoved(true);
                    }

                    tiles[nextRow][nextColumn] = current;
                    tiles[row][column] = null;

                    row = nextRow;
                    column = nextColumn;

                    nextRow += rowStep;
                    nextColumn += columnStep;

                    moved = true;
                    continue;
                }

                // Merged flags stop a tile merging twice in one move, so a row of 2, 2, 4 moved
                // left becomes 4, 4 rather than 8.
                if (next.canMergeWith(current)) {
                    // The tile further along the move survives and keeps current as its merge
                    // tile.
                    next.mergeWith(current);
                    tiles[row][column] = null;
                    moved = true;
                }

                break;
            }
        }

        return moved;
    }

    /**
     * UP and LEFT count indices up from 0, RIGHT and DOWN down from 15; UP lowers the row index
     * and DOWN raises it.
     */
    public boolean move(Direction direction) {
        boolean moved = false;
        switch (direction) {
            case UP:
                moved = move(0, -1, 0);
                break;
            case RIGHT:
                moved = move(15, 0, 1);
                break;
            case DOWN:
                moved = move(15, 1, 0);
                break;
            case LEFT:
                moved = move(0, 0, -1);
                break;
        }
        return moved;
    }

    /**
     * Determines if there is no room to create a random tile.
     *
     * @return True if every board position is occupied, false otherwise.
     */
    public boolean isFull() {
        int numberOfTilesOnBoard = 0;
        for (int row = 0; row < NUMBER_OF_ROWS; row++) {
            for (int column = 0; column < NUMBER_OF_COLUMNS; column++) {
                if (tiles[row][column] != null) {
                    numberOfTilesOnBoard++;
                }
            }
        }

        return numberOfTilesOnBoard == 16;
    }

    /**
     * Determines if there are any possible moves in any direction.
     * It checks if all tiles are in use. If they aren't then a move is possible.
     * If all tiles are on board then it checks if adjacent tiles have the same number. If they do then a move can be made.
     *
     * @return True if a move is possible, false otherwise.
     */
    public boolean canMove() {
        boolean result = true;
        // Any empty cell always allows a move.
        if (isFull()) {
            for (int row = 0; row < NUMBER_OF_ROWS; row++) {
                for (int column = 0; column < NUMBER_OF_COLUMNS; column++) {
                    Tile tile = tiles[row][column];
                    // Every cell is filled here, so neighbours are never null; checking only the
                    // right and lower neighbour covers each adjacent pair once.
                    if ((row < 3 && tile.getValue() == tiles[row + 1][column].getValue()) || (column < 3 && tile.getValue() == tiles[row][column + 1].getValue())) {
                        return result;
                    }
                }
            }
            result = false;
        }

        return result;
    }

    /**
     * Gets all board positions, where a tile can be placed.
     */
    public Array<GridPoint2> getEmptyTiles() {
        Array<GridPoint2> tiles = new Array<GridPoint2>();
        for (int row = 0; row < NUMBER_OF_ROWS; row++) {
            for (int column = 0; column < NUMBER_OF_COLUMNS; column++) {
                if (this.tiles[row][column] == null) {
                    // Points hold x as column and y as row, matching getTile and setTile.
                    tiles.add(new GridPoint2(column, row));
                }
            }
        }

        return tiles;
    }

    /**
     * Gets current level on board based on board value.
     */
    public int getLevel() {
        int level = 0;

        for (int row = 0; row < NUMBER_OF_ROWS; row++) {
            for (int column = 0; column < NUMBER_OF_COLUMNS; column++) {
                if (tiles[row][column] != null) {
                    // A tile of 2 gives level 0 and a tile of 8 gives level 2; an empty board
                    // gives 0.
                    int value = MathUtils.round(MathUtils.log2(tiles[row][column].getValue()));
                    if (value - 1 > level) {
                        level = value - 1;
                    }
                }
            }
        }


        return level;
    }

    /**
     * emptyTiles must hold at least one point that is really empty, since the chosen cell is
     * overwritten. New tiles are 2 nine times in ten, otherwise 4.
     */
    public RandomTile generateRandomTile(Array<GridPoint2> emptyTiles) {
        GridPoint2 point = emptyTiles.random();

        tiles[point.y][point.x] = new Tile(Math.random() < 0.9 ? 2 : 4);
        return new RandomTile(tiles[point.y][point.x], point);
    }

    /**
     * Gets the the tile from particular position.
     */
    public Tile getTile(GridPoint2 point) {
        return tiles[point.y][point.x];
    }

    /**
     * Sets the the tile to particular position.
     */
    public void setTile(Tile tile, GridPoint2 point) {
        tiles[point.y][point.x] = tile;
    }

    /**
     * Returns the live array, so changes made through it change the board.
     */
    public Tile[][] getTiles() {
        return tiles;
    }

    public void setTiles(Tile[][] tiles) {
        this.tiles = tiles;
    }

    /**
     * Returns basic integer representation of tiles on game board.
     */
    public int[][] getBasicTiles() {
        // Empty cells stay 0.
        int[][] tiles = new int[NUMBER_OF_ROWS][NUMBER_OF_COLUMNS];
        for (int row = 0; row < NUMBER_OF_ROWS; row++) {
            for (int column = 0; column < NUMBER_OF_COLUMNS; column++) {
                Tile tile = this.tiles[row][column];
                if (tile != null) {
                    tiles[row][column] = tile.getValue();
                }
            }
        }

        return tiles;
    }

    /**
     * True only when the board holds at least one 2 or 4 and at least one tile above 4.
     */
    public boolean canExcavate() {
        boolean smallTile = false;
        boolean bigTile = false;

        for (int row = 0; row < NUMBER_OF_ROWS; row++) {
            for (int column = 0; column < NUMBER_OF_COLUMNS; column++) {
                Tile tile = tiles[row][column];
                if (tile != null) {
                    if (!smallTile && (tile.getValue() == 2 || tile.getValue() == 4)) {
                        smallTile = true;
                    }

                    if (!bigTile && (tile.getValue() > 4)) {
                        bigTile = true;
                    }
                }
            }
        }

        return smallTile && bigTile;
    }

    /**
     * Removes every 2 and 4 tile from the board and returns them in row-major order.
     */
    public Array<Tile> excavator() {
        Array<Tile> temp = new Array<Tile>();

        for (int row = 0; row < NUMBER_OF_ROWS; row++) {
            for (int column = 0; column < NUMBER_OF_COLUMNS; column++) {
                Tile tile = tiles[row][column];
                if (tile != null && (tile.getValue() == 2 || tile.getValue() == 4)) {
                    temp.add(tile);
                    tiles[row][column] = null;
                }
            }
        }

        return temp;
    }

    /**
     * Creates an array of copied tiles.
     */
    public Tile[][] copyTiles() {
        Tile[][] tempTiles = new Tile[NUMBER_OF_ROWS][NUMBER_OF_COLUMNS];
        for (int row = 0; row < NUMBER_OF_ROWS; row++) {
            for (int column = 0; column < NUMBER_OF_COLUMNS; column++) {
                if (tiles[row][column] != null) {
                    // Only values are copied; images, merge tiles and moved or merged state are
                    // not.
                    tempTiles[row][column] = new Tile(tiles[row][column].getValue());
                }
            }
        }

        return tempTiles;
    }

}
