/*
 * Holds a reflected Method and its JSONObject parameters together.
 */
package com.norridex.animalshairacademy;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage 
{
	public Method methodToCall;
	public JSONObject methodParams;
}
