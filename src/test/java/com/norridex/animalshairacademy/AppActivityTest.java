/*
 * Drives AppActivity the way native code would. start builds the activity with a chosen
 * external-storage state and writes a 7x5 PNG game picture into its files folder. send passes JSON
 * messages through AndroidNDKHelper and then idles the main looper so the posted handlers run.
 * Each test then checks toasts, views, the C++ log tag, saved files or the wallpaper.
 */
package com.norridex.animalshairacademy;

import android.app.WallpaperManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	static final File CARD_FOLDER = new File("/mnt/sdcard/" + AppsConsts.PROJECT_NAME);

	AppActivity activity;
	ViewGroup content;

	/**
	 * Builds the message shape native code sends, with empty params. The name goes in unescaped,
	 * so it must not hold quotes or backslashes.
	 */
	static void fromCpp(String name)
	{
		AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + name + "\",\"calling_method_params\":{}}");
	}

	void start(String storageState) throws Exception
	{
		ShadowEnvironment.setExternalStorageState(storageState);
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		content = activity.findViewById(android.R.id.content);
		// The 7-pixel width is what later tests look for in the saved JPEG and the wallpaper,
		// which ties both to this file.
		File picture = new File("/data/data/" + activity.getPackageName() + "/files/GalleryImageName.png");
		picture.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture);
	}

	void send(String... names)
	{
		for (String name : names)
		{
			fromCpp(name);
		}
		// RecieveCppMessage only posts. Idling runs every posted handler, in sending order, before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startRegistersTheRecieverAndCppMessagesRunOnceOnTheUiThread() throws Exception
	{
		start(Environment.MEDIA_REMOVED);
		assertSame(activity, AppsConsts.contxt);
		assertTrue(Cocos2dxGLSurfaceView.getInstance().isShown());
		// The message is sent from another thread and joined, yet no toast shows until the looper
		// is idled. That proves the handler was posted, not run on the sender's thread.
		Thread cpp = new Thread(() -> fromCpp("savePhoto"));
		cpp.start();
		cpp.join();
		assertEquals(0, ShadowToast.shownToastCount());
		send();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void messageNamingNoPublicHandlerRunsNothing() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		// loadAdMob matches no public handler and is dropped, while the savePhoto after it still
		// runs and makes the one toast.
		send("loadAdMob", "savePhoto");
		assertEquals(1, content.getChildCount());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void bannerLoadsOnceAtTheTopHidesShowsAndGivesTheFocusBack() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		// hideAd and showAd arrive before any banner exists, and the repeated load still leaves
		// only the GL view plus one banner.
		send("hideAd", "showAd", "loadAdMobBanner", "loadAdMobBanner");
		assertEquals(2, content.getChildCount());
		View banner = content.getChildAt(1);
		assertEquals(0, banner.getTop());
		assertEquals(1, ShadowLog.getLogsForTag("C++").size());
		assertEquals("{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\"50\"}}", ShadowLog.getLogsForTag("C++").get(0).msg);
		send("hideAd");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertFalse(banner.isEnabled());
		send("showAd");
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.isEnabled());
		// The stub banner takes focus when clicked; afterwards the GL view must have it back.
		banner.performClick();
		assertTrue(Cocos2dxGLSurfaceView.getInstance().isFocused());
	}

	@Test
	public void noBannerOffline() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		send("loadAdMobBanner");
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void interstitialShowsOnlyOnceLoaded() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		// Before any request there is no ad to show, so nothing is logged.
		send("loadAdMobInterstitial");
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		// After one request, two show attempts log once, since showing uses the loaded ad up.
		send("requestAdMobInterstitial", "loadAdMobInterstitial", "loadAdMobInterstitial");
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void savePhotoWritesTheGamePictureAsJpegOnTheCard() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		// Empties the folder so that the only file afterwards is the one savePhoto writes.
		for (File old : CARD_FOLDER.listFiles())
		{
			old.delete();
		}
		send("savePhoto");
		File[] saved = CARD_FOLDER.listFiles();
		assertTrue(saved[0].getName().matches("game_\\d{8}_\\d{6}\\.jpg"));
		assertEquals(7, ImageIO.read(saved[0]).getWidth());
		assertEquals("Image has been saved successfully in your device SD card.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setWallpaperSetsTheGamePicture() throws Exception
	{
		start(Environment.MEDIA_MOUNTED);
		send("setWallpaper");
		assertEquals(7, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}
}
