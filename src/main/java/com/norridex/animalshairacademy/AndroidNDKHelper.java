/*
 * Turns each incoming JSON message into a call of a public one-JSONObject method on the registered
 * receiver and runs that call on the UI thread. Outgoing messages use the same
 * calling_method_name/calling_method_params shape and go straight to native code on the caller's
 * thread.
 */
package com.norridex.animalshairacademy;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries JSON messages, each naming a method and holding its JSONObject, between C++ and Java.
 */
public class AndroidNDKHelper
{
	private static Object callHandler;

	private static native void CPPNativeCallHandler(String json);

	public static void SetNDKReciever(Object reciever)
	{
		callHandler = reciever;
	}

	// Native code calls this from its own thread; the handler runs on the UI thread.
	public static void RecieveCppMessage(String json)
	{
		final NDKMessage message = new NDKMessage();
		try
		{
			JSONObject parsed = new JSONObject(json);
			// Only public methods with exactly one JSONObject parameter match. A missing name, an
			// unknown method or an unset receiver throws here, and the message is dropped.
			message.methodToCall = callHandler.getClass().getMethod(parsed.getString("calling_method_name"), JSONObject.class);
			// A params entry that is missing or not an object gives the handler null.
			message.methodParams = parsed.optJSONObject("calling_method_params");
		}
		catch (Exception e)
		{
			Log.d("AndroidNDKHelper", "No handler for " + json);
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Exceptions from the handler are printed, not rethrown, so the UI looper
					// keeps running.
					message.methodToCall.invoke(callHandler, message.methodParams);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params)
	{
		JSONObject message = new JSONObject();
		// A JSONException is only printed, so native code still gets whatever was built so far.
		try
		{
			message.put("calling_method_name", methodName);
			message.put("calling_method_params", params);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		CPPNativeCallHandler(message.toString());
	}
}
