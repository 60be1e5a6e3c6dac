package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

// Stand-in for the AdMob SDK (not served here): an interstitial that loads at once; showing
// it logs one line and uses it up.
public class InterstitialAd
{
	private boolean loaded;

	public InterstitialAd(Context context) {}

	/**
	 * Ignored here; the SDK keeps the unit id and needs it before loading.
	 */
	public void setAdUnitId(String adUnitId) {}

	public void loadAd(AdRequest request)
	{
		loaded = true;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		Log.d("InterstitialAd", "Interstitial shown");
		loaded = false;
	}
}
