package io.rensaza.townmerge.services;

import io.rensaza.utils.Direction;

/**
 * Entry point for swipe input; the direction picks where tiles shift.
 */
public interface SwipeService {
	/**
	 * Moves the tiles over the virtual grid.
	 * @param direction Direction.
	 */
	public void move(Direction direction);
}
