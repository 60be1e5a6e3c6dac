/*
 * Holds shared constants for ad unit IDs, the project folder name and native-bridge message keys,
 * plus a static reference to the running AppActivity.
 */
package com.norridex.animalshairacademy;

public class AppsConsts
{

	public static final String AD_MOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_MOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
	public static final String PROJECT_NAME = "AnimalsHairAcademy";
	static public final String BUNDLE_ID = "bundleid";
	
	static public final String LOAD_ADMOB_INTER = "loadAdmobInter";
	static public final String LOAD_ADMOB = "loadADMob";

	public static AppActivity contxt;

}
