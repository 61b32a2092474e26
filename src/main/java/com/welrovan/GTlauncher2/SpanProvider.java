package com.welrovan.GTlauncher2;

/**
 * A view that the launcher places on a page itself; it tells how many cells it covers.
 */
public interface SpanProvider {
	/** The cells covered: {spanX, spanY}. */
	int[] getSpans();
}
