/*
 * Plain mutable holder for everything that survives between runs: the board, score and best,
 * excavator and undo counts, games played, level reached, audio switches and the first-run flag.
 * It has no logic of its own; ProfileManager reads and writes it. The tests check its defaults: an
 * empty 4x4 board, 3 excavates, 5 undos, and music, sound and initial all on.
 */
package io.rensaza.townmerge.services;

/**
 * Saved state between runs. Tiles are [row][column] on the 4x4 board, 0 being an empty cell.
 */
public class Profile {
	/**
	 * The array is kept and returned by reference, so changing a returned board changes this
	 * profile too.
	 */
	private int[][] tiles;
	private int score;
	private int best;
	private int excavates;
	private int undos;
	private int games;
	/**
	 * Highest level reached. As the tests show, a board holding 16384 reaches level 13, which is
	 * the win, and achievements 0 up to this level show as unlocked.
	 */
	private int level;
	private boolean music;
	private boolean sound;
	/**
	 * Stays true until a run has been saved past the first start; the help dialog opens only while
	 * this flag is set.
	 */
	private boolean initial;

	public int[][] getTiles() {
		return tiles;
	}

	public void setTiles(int[][] tiles) {
		this.tiles = tiles;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getBest() {
		return best;
	}

	public void setBest(int best) {
		this.best = best;
	}

	public int getExcavates() {
		return excavates;
	}

	public void setExcavates(int excavates) {
		this.excavates = excavates;
	}

	public int getUndos() {
		return undos;
	}

	public void setUndos(int undos) {
		this.undos = undos;
	}

	public int getGames() {
		return games;
	}

	public void setGames(int games) {
		this.games = games;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isMusic() {
		return music;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}

	public boolean isSound() {
		return sound;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public boolean isInitial() {
		return initial;
	}

	public void setInitial(boolean initial) {
		this.initial = initial;
	}
}
