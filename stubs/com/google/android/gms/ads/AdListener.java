/*
 * Unlike the SDK's AdListener, this one has no onAdFailedToLoad.
 */
package com.google.android.gms.ads;

// Stand-in for the AdMob SDK (not served here): its ad listener.
public abstract class AdListener
{
	public void onAdLoaded() {}
	public void onAdOpened() {}
	public void onAdClosed() {}
	public void onAdLeftApplication() {}
}
