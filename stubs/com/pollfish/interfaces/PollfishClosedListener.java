/* Stand-in for the Pollfish SDK's callback when a survey closes (the SDK is served by no registry here). */
package com.pollfish.interfaces;

public interface PollfishClosedListener {
	void onPollfishClosed();
}
