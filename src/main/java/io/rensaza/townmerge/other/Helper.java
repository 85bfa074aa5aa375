/*
 * Helpers for printing a tile grid to standard output and turning a score into a star rating.
 */
package io.rensaza.townmerge.other;

public class Helper {

    public static void printTiles(int[][] tiles, int rows, int columns) {
        // Rows are printed from the last index down to 0, so row 0 appears at the bottom.
        for (int row = rows - 1; row >= 0; row--) {
            for (int column = 0; column < columns; column++) {
                System.out.print(tiles[row][column] + " ");
            }
            System.out.println();
        }
    }

    /**
     * Thresholds are checked from highest to lowest and the first match wins, giving half-star
     * steps from 0 to 5; for example, 12000 fails every check down to 10000 and gets 3, and any
     * score under 500 gets 0.
     */
    public static float calculateStars(int score) {
        float stars = 0;
        if (score >= 50000) {
            stars = 5;
        } else if (score >= 35000) {
            stars = 4.5f;
        } else if (score >= 20000) {
            stars = 4;
        } else if (score >= 15000) {
            stars = 3.5f;
        } else if (score >= 10000) {
            stars = 3;
        } else if (score >= 7500) {
            stars = 2.5f;
        } else if (score >= 5000) {
            stars = 2;
        } else if (score >= 2000) {
            stars = 1.5f;
        } else if (score >= 1000) {
            stars = 1;
        } else if (score >= 500) {
            stars = 0.5f;
        }

        return stars;
    }

}
