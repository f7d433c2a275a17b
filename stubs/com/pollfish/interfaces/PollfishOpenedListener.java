/* Stand-in for the Pollfish SDK's callback when a survey opens (the SDK is served by no registry here). */
package com.pollfish.interfaces;

public interface PollfishOpenedListener {
	void onPollfishOpened();
}
