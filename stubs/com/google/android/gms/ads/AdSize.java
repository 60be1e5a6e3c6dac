package com.google.android.gms.ads;

// Stand-in for the AdMob SDK (not served here): a smart banner on a phone is 50dp high.
public class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();

	/**
	 * Fixed here, whereas the SDK picks 32, 50 or 90dp from the screen height.
	 */
	final int heightDp = 50;
}
