/*
 * Social-service operations: sign-in, leaderboard display, score submission and game rating.
 */
package io.rensaza.utils.service;

public interface SocialController {
	public void signIn();

	public void signOut();

	public void showLeaderboard();

	public void submitScore(int score);

	public void rateGame();
}
