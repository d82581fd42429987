/*
 * Stand-in for the interstitial-ad SDK (see k): the ad listener.
 */
package c.c.b.a.a;

/** Ad listener. */
public interface c_2
{
	/** Called when an ad has loaded. */
	void z();
}
