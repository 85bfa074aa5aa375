package io.rensaza.townmerge.services;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.Array;

import io.rensaza.townmerge.game.Tile;

/**
 * Presentation hooks for game-state changes. Durations and delays are in seconds. animateUndo
 * takes two tile grids: one whose tiles come off the board and one whose tiles are put back.
 * animateScore shows the score gained from a single tile.
 */
public interface AnimationService {
	/**
	 * Makes the given parameters yet visible on UI level.
	 * @param tile The tile object to make visible.
	 * @param end The grid point the merge ends at.
	 * @param duration In seconds.
	 */
	public void animateMergingTile(Tile tile, GridPoint2 end, float duration);

	/**
	 * Makes the given parameters yet visible on UI level as new element.
	 * @param tile The tile object to make visible.
	 * @param position The position destination grid point.
	 * @param delay Short delay for better user experience.
	 */
	public void animateNewTile(Tile tile, GridPoint2 position, float delay);

	/**
	 * Moves the given tile to the end position.
	 * @param tile
	 * @param end The end position.
	 * @param duration In seconds.
	 */
	public void animateMovingTile(Tile tile, GridPoint2 end, float duration);

	/**
	 * Makes the excavation on UI level as animation.
	 * @param array Array of excavated tiles.
	 */
	public void animateExcavator(Array<Tile> array);

	/**
	 * Highlights undo move.
	 * @param remove The tiles we need to remove from grid.
	 * @param reset The original tiles to renew.
	 */
	public void animateUndo(Tile[][] remove, Tile[][] reset);

	/**
	 * Makes visible the score gained in this turn over the scoreboard.
	 * @param tile Tile
	 * @param start Grid point the score starts from.
	 */
	public void animateScore(Tile tile, GridPoint2 start);
}
