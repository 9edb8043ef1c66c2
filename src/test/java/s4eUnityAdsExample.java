import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ideaworks3d.marmalade.LoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the engine's part: starts s4eUnityAds with made-up placements, asks whether ads are ready
 * and shows both kinds; the engine stand-in prints each callback that comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class s4eUnityAdsExample
{
	@Test
	public void run()
	{
		Robolectric.buildActivity(LoaderActivity.class).setup();
		ShadowLog.stream = System.out;
		System.setProperty("unityads.placements", "video,rewardedVideo,bonusZone");
		System.setProperty("unityads.finish", "COMPLETED");

		s4eUnityAds ads = new s4eUnityAds();
		ads.s4eUnityAdsLogging(true);
		System.out.println("start: placements video, rewardedVideo, bonusZone");
		ads.s4eUnityAdsStart("1234567");
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("interstitial ready: " + ads.s4eUnityAdsIsInterstitialReady());
		System.out.println("rewarded video ready: " + ads.s4eUnityAdsIsRewardedVideoReady());

		System.out.println("show interstitial");
		ads.s4eUnityAdsInterstitialShow();
		System.out.println("show rewarded video, watched to the end");
		ads.s4eUnityAdsRewardedVideoShow();
	}
}
