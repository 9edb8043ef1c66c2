// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): runs a task on the UI thread.
package com.unity3d.ads.misc;

import android.os.Handler;
import android.os.Looper;

public class Utilities
{
	public static void runOnUiThread(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
