// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here), with only what s4eUnityAds calls.
// initialize makes ready each placement named in the system property unityads.placements
// (comma-separated; none when unset); show plays a ready placement and finishes it with the state
// named in unityads.finish (COMPLETED when unset). With debug mode on, each call is logged.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds
{
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { SHOW_ERROR }

	private static IUnityAdsListener listener;
	private static boolean debug;
	private static Set<String> ready = new LinkedHashSet<String>();

	private static void log(String call)
	{
		if (debug)
		{
			Log.d("UnityAds", call);
		}
	}

	public static void setListener(IUnityAdsListener l)
	{
		log("setListener");
		listener = l;
	}

	public static void setDebugMode(boolean enable)
	{
		debug = enable;
		log("setDebugMode " + enable);
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener l)
	{
		log("initialize " + gameId);
		listener = l;
		String placements = System.getProperty("unityads.placements", "");
		ready = new LinkedHashSet<String>(Arrays.asList(placements.split(",")));
		ready.remove("");
		for (String placementId : ready)
		{
			listener.onUnityAdsReady(placementId);
		}
	}

	public static boolean isReady(String placementId)
	{
		log("isReady " + placementId);
		return ready.contains(placementId);
	}

	public static void show(Activity activity, String placementId)
	{
		log("show " + placementId);
		if (!ready.contains(placementId))
		{
			listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
			return;
		}
		listener.onUnityAdsStart(placementId);
		listener.onUnityAdsFinish(placementId, FinishState.valueOf(System.getProperty("unityads.finish", "COMPLETED")));
	}
}
