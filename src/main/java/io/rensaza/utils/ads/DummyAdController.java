/*
 * Does nothing for every ad call, so showRewardedAd never runs onRewardEarned.
 */
package io.rensaza.utils.ads;

public class DummyAdController implements AdController {
	@Override
	public void showBanner() {
	}

	@Override
	public void showInterstitial() {
	}

	@Override
	public void showRewardedAd(Runnable onRewardEarned) {
	}
}
