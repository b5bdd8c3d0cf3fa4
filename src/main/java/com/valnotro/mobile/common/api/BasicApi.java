/*
 * Empty base class for the static API helpers, holding just a log tag constant.
 */
package com.valnotro.mobile.common.api;

public class BasicApi {
	public BasicApi() {
	}
	
	public final static String TAG = "BasicApi";
	
}
