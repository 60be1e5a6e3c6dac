package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// Stand-in for the AdMob SDK (not served here): a banner that loads once laid out, at its
// AdSize's height; a click opens the ad, which takes the focus, and closes it.
public class AdView extends View
{
	private AdSize adSize;
	private AdListener listener;
	private boolean loading;

	public AdView(Context context)
	{
		super(context);
		setFocusableInTouchMode(true);
	}

	public void setAdSize(AdSize size)
	{
		adSize = size;
	}

	/**
	 * The unit id is ignored here; the SDK's AdView keeps it and needs it set before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		loading = true;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if(loading)
		{
			loading = false;
			post(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onAdLoaded();
				}
			});
		}
	}

	@Override
	public boolean performClick()
	{
		requestFocus();
		listener.onAdOpened();
		listener.onAdClosed();
		return true;
	}
}
