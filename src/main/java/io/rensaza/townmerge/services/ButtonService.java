package io.rensaza.townmerge.services;

/**
 * One callback per on-screen button. Each method runs when the button it is named after is
 * pressed.
 */
public interface ButtonService {
	/**
	 * Called when the excavator button is pressed.
	 */
	public void excavatorButtonClick();
	
	/**
	 * Called when the undo button is pressed.
	 */
	public void undoButtonClick();

	/**
	 * Called when the settings button is pressed.
	 */
	public void settingsButtonClick();

	/**
	 * Called when the leaderboard button is pressed.
	 */
	public void leaderboardButtonClick();

	/**
	 * Called when the achievements button is pressed.
	 */
	public void achievementsButtonClick();

	/**
	 * Called when the facebook/login button is pressed.
	 */
	public void facebookButtonClick();

	/**
	 * Called when the rate us button is pressed.
	 */
	public void rateButtonClick();
}
