package com.quavavo.oilclicker;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Makes each typeface from its asset path once and keeps it, since DrawView asks for its font on
 * every frame.
 */
public class Typefaces {

	private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	/**
	 * Synchronized so that threads calling at once never race on the HashMap or build one path
	 * twice.
	 */
	public static synchronized Typeface get(Context context, String assetPath) {
		Typeface tf = cache.get(assetPath);
		if (tf == null) {
			tf = Typeface.createFromAsset(context.getAssets(), assetPath);
			cache.put(assetPath, tf);
		}
		return tf;
	}
}
