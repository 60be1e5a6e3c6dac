/*
 * Runs the app once without a device, for manual checks. It builds AppActivity with a mounted card
 * and sends each name from the comma-separated calls system property as a native message, idling
 * the UI looper after each. It then prints the last toast and the system wallpaper, with all logs
 * going to standard output.
 */
package com.norridex.animalshairacademy;

import android.app.WallpaperManager;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		for (String name : System.getProperty("calls", "").split(","))
		{
			AppActivityTest.fromCpp(name);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("Wallpaper: " + shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}
}
