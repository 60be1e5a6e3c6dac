package com.google.android.gms.ads;

// Stand-in for the AdMob SDK (not served here): an ad request; no server is asked.
public class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder
	{
		/**
		 * The device id is ignored here; the SDK's builder records it as a test device.
		 */
		public Builder addTestDevice(String deviceId)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
