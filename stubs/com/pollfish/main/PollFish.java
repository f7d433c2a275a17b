/*
 * Stand-in for the Pollfish survey SDK, which no registry here serves. init starts nothing and no
 * survey is ever shown; the SDK would call back the activity's PollfishOpenedListener and
 * PollfishClosedListener while a survey is open and when it closes.
 */
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;

public class PollFish {

	public static void init(Activity activity, String apiKey, Position position, int padding) {
	}
}
