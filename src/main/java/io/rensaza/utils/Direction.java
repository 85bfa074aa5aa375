/*
 * The four swipe directions in which Board.move slides tiles.
 */
package io.rensaza.utils;

/**
 * The four directions a swipe can move the board in.
 */
public enum Direction {
	UP, RIGHT, DOWN, LEFT
}
