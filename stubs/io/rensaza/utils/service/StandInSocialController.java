/*
 * Stand-in for the platform's games service (sign-in, leaderboard, score submission, rating),
 * which cannot be had on the desktop. It is not that service: it only keeps the best score it has
 * been sent and logs each call.
 */
package io.rensaza.utils.service;

import com.badlogic.gdx.Gdx;

public class StandInSocialController implements SocialController {
	private static final String TAG = "Games service stand-in";

	private int best;

	@Override
	public void signIn() {
		Gdx.app.log(TAG, "signed in");
	}

	@Override
	public void signOut() {
		Gdx.app.log(TAG, "signed out");
	}

	@Override
	public void showLeaderboard() {
		Gdx.app.log(TAG, "leaderboard: best " + best);
	}

	@Override
	public void submitScore(int score) {
		best = Math.max(best, score);
		Gdx.app.log(TAG, "score submitted: " + score);
	}

	@Override
	public void rateGame() {
		Gdx.app.log(TAG, "rate the game");
	}
}
