/*
 * Stand-in for the interstitial-ad SDK (see k): an ad request, built from a_2.
 */
package c.c.b.a.a;

/** Ad request. */
public class e
{
	public e(a_2 builder)
	{
	}

	/** Builder of an ad request. */
	public static class a_2
	{
	}
}
