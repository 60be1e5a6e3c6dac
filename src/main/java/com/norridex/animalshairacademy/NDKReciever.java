/*
 * Carries out named requests from the native game side, each as a public method taking a
 * JSONObject that is not read. These requests cover banner and interstitial ads, saving the shared
 * game image to external storage, and setting it as wallpaper. Interstitial work goes to
 * AppActivity. The banner path builds one AdView, adds it over the content, and reports its height
 * back through sendInAppMsgToCpp. showAd and hideAd change nothing until loadAdMobBanner has
 * passed its connectivity check, since they test the adCalled flag that loadAdMob sets.
 */
package com.norridex.animalshairacademy;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever
{
	AppActivity context;
	
	AdView adMobAdView;
	/**
	 * Filled in onAdLoaded from the laid-out banner view and sent to native code as text.
	 */
	int height=0;
	
	LinearLayout adLayout;

	/**
	 * Ensures returnFromBanner is sent once, even if onAdLoaded fires again when the banner
	 * refreshes.
	 */
	boolean loaded=false;
	/**
	 * Set before the AdView is built, so at most one banner is created; show and hide check it so
	 * they skip work while adMobAdView is still null.
	 */
	boolean adCalled=false;
	
	public NDKReciever(AppActivity mainActivityRef)
	{
		context = mainActivityRef;
		
		// Checked only at construction; if storage is not mounted, folderPath stays null and
		// savePhoto shows a toast instead of writing.
		isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 	
		if(isSdCardAvailable)
		{
			folderPath = "/mnt/sdcard/"+AppsConsts.PROJECT_NAME;
			Log.d("Paths", "Folder Path: " + folderPath);
			new File(folderPath).mkdirs();
		}
	}

	public void loadAdMobBanner(JSONObject objParams)
	{
	loadAdMob();
	}
	public void loadAdMobInterstitial(JSONObject objParams)
	{
			context.displayInterstitial();
	}
	
	public void requestAdMobInterstitial(JSONObject objParams)
	{
	  context.interAdLoader();
	}
	private String folderPath;
	private String toastString;
	public void savePhoto(JSONObject prms)
	{
			
			if(isSdCardAvailable)
			{
				// Reads the PNG from the app's files directory; if it is missing, decodeFile
				// returns null and compress throws, which the catch prints without showing a
				// toast.
				String FILE_PATH = "/data/data/" + context.getPackageName() + "/files/GalleryImageName.png";
				Log.d("Paths", "File Path = " + FILE_PATH);
				Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
				// The name is built from the current time to the second, so two saves in the same
				// second map to one name and the earlier file is deleted first.
				String fname = new SimpleDateFormat("'game_'yyyyMMdd_HHmmss'.jpg'").format(new Date());
				File file  = new File(folderPath, fname);
				
				if (file.exists ())
				{
					file.delete (); 
				}
				try (FileOutputStream out = new FileOutputStream(file))
				{
			        // Re-encodes the PNG as JPEG at quality 90; the success toast follows only if
			        // this and flush do not throw.
			        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			        out.flush();
			        toastString = "Image has been saved successfully in your device SD card.";
			        showToast();
			    } catch (Exception e) {
			           e.printStackTrace();
			    }
			}
			else 
			{
				toastString = "SD Card not found.";
				showToast();
			}
	}
	
	
	
	public void setWallpaper(JSONObject prms)
	{
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

		  try 
		  {
			  
				String FILE_PATH = "/data/data/" + context.getPackageName() + "/files/GalleryImageName.png";
				Log.d("Paths", "File Path2: " + FILE_PATH);
				Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
				// Uses the same source file as savePhoto; an IOException is only printed.
				wallpaperManager.setBitmap(imageBitmap);
		  } catch (IOException e)
		  {
		   e.printStackTrace();
		  }
	}
	
	private void showToast()
	{
		 // Uses the toastString field, so callers set it first; any failure to show the toast is
		 // ignored.
		 try
		 {
			 Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
		 }
		 catch (Exception e) 
		 {}
	}
	
	private boolean isSdCardAvailable;
	private void loadAdMob()
	{
		try
		{
				// With no connection nothing happens and adCalled stays false, so a later call can
				// try again.
				if(context.isConnectingToInternet(context) && !adCalled)
				{
					adCalled=true;
					
					Log.d("AdMob", "Inside Admob");
						context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						
						LinearLayout.LayoutParams adParams;
						// The banner spans the full display width and is pinned to the top.
						adParams = new LinearLayout.LayoutParams(context.getWindowManager().getDefaultDisplay().getWidth(), -90);
						adParams.gravity = Gravity.TOP;
						
						adMobAdView = new AdView(context);
						adMobAdView.setAdSize(AdSize.SMART_BANNER);
						adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
						
						// The emulator and the two listed devices receive test ads.
						AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
								addTestDevice("42251F46955AD2F6BF6A5E52062DAD06").
								addTestDevice("704AA18831F32CEA4A8AA82EAB9A8AF3").
								build();

						adMobAdView.setAdListener(new AdListener()
						{
						public void onAdLoaded()
						{
						// toggling visibility forces the view to be laid out again
						int visibility = adMobAdView.getVisibility();
						adMobAdView.setVisibility(View.GONE);
						adMobAdView.setVisibility(visibility);
						adMobAdView.setBackgroundColor(Color.BLACK);

						// Read after the relayout above, so it reflects the loaded banner's
						// height.
						height=adMobAdView.getHeight();
						Log.d("Ad load Status", "Value: " + Integer.toString(height));
							if (!loaded)
							{
								loaded = true;
								Log.d("Ad load Status", "loaded and returning");
								sendInAppMsgToCpp("returnFromBanner", Integer.toString(height));
							}
						
						}

						@Override
						public void onAdOpened() 
						{
							// Opening and closing the ad reuse the same step that gives focus back
							// to the game view.
							onAdLeftApplication();
						}

						@Override
						public void onAdClosed() 
						{
							onAdLeftApplication();
						}

						@Override
						public void onAdLeftApplication()
						{
							// Returns input focus to the Cocos2d-x GL view so game touches work
							// again.
							if(context.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance())
							{
								Cocos2dxGLSurfaceView.getInstance().requestFocus();
							}
						}

						});



						adMobAdView.loadAd(adRequest);
						// Stays transparent until onAdLoaded turns it black.
						adMobAdView.setBackgroundColor(Color.TRANSPARENT);
						
						// Adds the banner above the existing content rather than replacing it.
						context.addContentView(adMobAdView, adParams);
				}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Ad load Status", "Failed");
		}
	}
	
	public void hideAd(JSONObject prms)
	{
		Log.d("Ad load Status", "Hidden");
		hideAdLocal();
		
	}

	public void showAd(JSONObject prms)
	{
		Log.d("Ad load Status", "Visible");
		showAdLocal();
	}
	
	private void hideAdLocal()
	{
		// View changes must run on the UI thread.
		context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(adCalled)
				{
					if(adMobAdView.isEnabled())
					{
						adMobAdView.setEnabled(false);
					}
					// Skips redundant changes.
					if(adMobAdView.getVisibility() != View.INVISIBLE)
					{
						adMobAdView.setVisibility(View.INVISIBLE);
					}
				}
					
			}
		});
	}
	
	private void showAdLocal()
	{
		context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(adCalled)
				{
					if(!adMobAdView.isEnabled())
					{
						adMobAdView.setEnabled(true);
					}
					// Only INVISIBLE is switched back, matching the state hideAdLocal sets.
					if(adMobAdView.getVisibility() == View.INVISIBLE)
					{
						adMobAdView.setVisibility(View.VISIBLE);
					}
				}
				
			}
		});
	}
	
	public static void sendInAppMsgToCpp(String methodName, String paramsToCpp)
	{
		// Wraps the single string under the BUNDLE_ID key. For example, a 150 pixel banner sends
		// "150".
		JSONObject params = new JSONObject();
		try
		{
			params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The message is still sent if accumulate failed, in that case with an empty object.
		AndroidNDKHelper.SendMessageWithParameters(methodName, params);
	}
	
}
