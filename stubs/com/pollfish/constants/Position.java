/* Stand-in for the Pollfish SDK's survey panel position (the SDK is served by no registry here). */
package com.pollfish.constants;

public enum Position {
	TOP_LEFT
}
