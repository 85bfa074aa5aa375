/*
 * Ad display operations; the rewarded ad also takes a reward callback.
 */
package io.rensaza.utils.ads;

public interface AdController {
	public void showBanner();

	public void showInterstitial();

	public void showRewardedAd(Runnable onRewardEarned);
}
