/*
 * Stand-in for the interstitial-ad SDK, which is not rebuilt here: there is no ad server, so no
 * ad ever loads and nothing is shown.
 */
package c.c.b.a.a;

import android.content.Context;

/** Interstitial ad. */
public class k
{
	public Context context;
	public String unitId;
	public c_2 listener;

	public k(Context context)
	{
		this.context = context;
	}

	/** Sets the ad unit id. */
	public void d(String unitId)
	{
		this.unitId = unitId;
	}

	/** Sets the listener; with no ad server it is never called. */
	public void c(c_2 listener)
	{
		this.listener = listener;
	}

	/** Loads an ad: with no ad server nothing loads. */
	public void b(e request)
	{
	}

	/** Whether an ad is loaded: never. */
	public boolean a()
	{
		return false;
	}

	/** Shows the loaded ad: there is none. */
	public void f()
	{
	}
}
