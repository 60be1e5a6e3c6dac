package com.norridex.animalshairacademy;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stand-in for the game's C++ side: takes AndroidNDKHelper's native method and logs what it gets.
@Implements(AndroidNDKHelper.class)
public class CppSide
{
	@Implementation
	protected static void CPPNativeCallHandler(String json)
	{
		Log.d("C++", json);
	}
}
