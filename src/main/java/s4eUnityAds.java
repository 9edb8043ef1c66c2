/*
 * Connects native code to the Unity Ads SDK for one interstitial and one rewarded video placement.
 * s4eUnityAdsStart registers a listener and initializes the SDK. The listener records the
 * placement ids as zones become ready and forwards start and finish events to the native
 * callbacks, always with state 0. The ready checks and show methods use those recorded ids, so
 * they depend on onUnityAdsReady having run for a matching zone first.
 */
import android.os.Build;
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.misc.Utilities;
import com.unity3d.ads.webview.WebView;

class s4eUnityAds
{
	private static final String TAG = s4eUnityAds.class.getSimpleName();
	
	/**
	 * Static, so it is shared by every instance; it is read only in s4eUnityAdsStart, so
	 * s4eUnityAdsLogging must come before Start to affect the SDK and web view settings.
	 */
	public static boolean DEBUG 											= false;

	/**
	 * Both ids stay null until onUnityAdsReady reports a zone of the matching kind, and each later
	 * ready event for that kind overwrites them.
	 */
	private String 			 interstitialPlacementId;
	private String			 incentivizedPlacementId;

	// --------------------------------------------------------
	// ------------------- CALLBACKS JAVA TO C++ --------------
	// --------------------------------------------------------	

	public static native void InterstitialReceivedCallback(final int state);
	public static native void InterstitialReceivedErrorCallback(final int state);
	public static native void InterstitialStartedCallback(final int state);
	public static native void InterstitialEndedCallback(final int state);
	public static native void InterstitialEndedSuccessCallback(final int state);
	public static native void InterstitialEndedErrorCallback(final int state);
	public static native void InterstitialEndedAbortCallback(final int state);
	public static native void InterstitialErrorCallback(final int state);
	
	public static native void RewardedVideoReceivedCallback(final int state);
	public static native void RewardedVideoReceivedErrorCallback(final int state);
	public static native void RewardedVideoStartedCallback(final int state);
	public static native void RewardedVideoEndedCallback(final int state);
	public static native void RewardedVideoEndedSuccessCallback(final int state);
	public static native void RewardedVideoEndedErrorCallback(final int state);
	public static native void RewardedVideoEndedAbortCallback(final int state);
	public static native void RewardedVideoErrorCallback(final int state);
	
	// --------------------------------------------------------
	// -------------------------- SETUP -----------------------
	// --------------------------------------------------------
	
	public void s4eUnityAdsStart(final String gameID)
	{
		Log.v(TAG, "Start with gameId " + gameID);
		
		IUnityAdsListener listener = new UnityAdsListener();

		// Web contents debugging exists only from API level 19, KITKAT, so older devices skip this
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
		{
			WebView.setWebContentsDebuggingEnabled(DEBUG);
		}
		// The same listener is set globally and also passed to initialize.
		UnityAds.setListener(listener);
		UnityAds.setDebugMode(DEBUG);
		UnityAds.initialize(LoaderActivity.m_Activity, gameID, listener);
	}
	
	public void s4eUnityAdsLogging(boolean enable)
	{
		DEBUG																= enable;
	}
	
	// --------------------------------------------------------
	// -------------------------- GAME LOGIC ------------------
	// --------------------------------------------------------
	
	public void s4eUnityAdsInterstitialRequest()
	{

	}
	
	public boolean s4eUnityAdsIsInterstitialReady()
	{
		return UnityAds.isReady(interstitialPlacementId);
	}
	
	public void s4eUnityAdsInterstitialShow()
	{
		UnityAds.show(LoaderActivity.m_Activity, interstitialPlacementId);
	}
	
	public void s4eUnityAdsRewardedVideoRequest()
	{

	}
	
	public boolean s4eUnityAdsIsRewardedVideoReady()
	{
		return UnityAds.isReady(incentivizedPlacementId);
	}
	
	public void s4eUnityAdsRewardedVideoShow()
	{
		UnityAds.show(LoaderActivity.m_Activity, incentivizedPlacementId);
	}
	
	private class UnityAdsListener implements IUnityAdsListener
	{
		@Override
		public void onUnityAdsReady(String zoneId)
		{
			Log.v(TAG, "onUnityAdsReady zone: " + zoneId);
			

			Utilities.runOnUiThread(new Runnable()
			{
                @Override
                public void run()
                {
                    // The zone name decides the ad kind: the first three names count as
                    // interstitial, the next three as rewarded, and any other name is only logged.
                    switch (zoneId)
                    {
                        case "defaultZone":
                        case "video":
                        case "defaultVideoAndPictureZone":
                            InterstitialReceivedCallback(0);
                            interstitialPlacementId = zoneId;
                            break;

                        case "incentivizedZone":
                        case "rewardedVideoZone":
                        case "rewardedVideo":
                            RewardedVideoReceivedCallback(0);
                            incentivizedPlacementId = zoneId;
                            break;
                    }
                }
            });
		}
 
		@Override
		public void onUnityAdsStart(String zone)
		{
			// Runs on whatever thread the SDK calls the listener on, unlike onUnityAdsReady, which
			// posts its work to the UI thread.
			switch (zone)
			{
                case "defaultZone":
                case "video":
				case "defaultVideoAndPictureZone":
					InterstitialStartedCallback(0);
					break;
				case "incentivizedZone":
                case "rewardedVideoZone":
                case "rewardedVideo":
                    RewardedVideoStartedCallback(0);
					break;
			}
			Log.v(TAG, "onUnityAdsStart zone: " + zone);
		}
 
		@Override
		public void onUnityAdsFinish(String zone, UnityAds.FinishState result)
		{
			// An interstitial reports only its end. A rewarded video reports its end first, then
			// the error, abort or success callback for ERROR, SKIPPED or COMPLETED respectively.
			switch (zone)
			{
                case "defaultZone":
                case "video":
				case "defaultVideoAndPictureZone":
					InterstitialEndedCallback(0);
					break;
				case "incentivizedZone":
                case "rewardedVideoZone":
                case "rewardedVideo":
                    RewardedVideoEndedCallback(0);
					switch (result)
					{
						case ERROR:
							RewardedVideoEndedErrorCallback(0);
							break;
						case SKIPPED:
							RewardedVideoEndedAbortCallback(0);
							break;
						case COMPLETED:
							RewardedVideoEndedSuccessCallback(0);
							break;
					}
					break;
			}
			Log.v(TAG, "onUnityAdsFinish zone: " + zone + ", result: " + result);
		}
 
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
		{
			// Errors are only logged; no native callback is made here.
			Log.v(TAG, "onUnityAdsError error: " + error + ", message: " + message);
		}
	}
}
