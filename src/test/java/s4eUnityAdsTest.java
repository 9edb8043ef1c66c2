/*
 * Tests s4eUnityAds against the UnityAds class under stubs. There, the system property
 * unityads.placements decides which placements become ready, and unityads.finish decides how a
 * shown ad ends. Both properties are JVM-wide, so each test clears them first. Callbacks reach
 * EngineNatives.calls and are checked after the main looper runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ideaworks3d.marmalade.EngineNatives;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class s4eUnityAdsTest
{
	private s4eUnityAds ads;

	@Before
	public void startEngine()
	{
		Robolectric.buildActivity(LoaderActivity.class).setup();
		System.clearProperty("unityads.placements");
		System.clearProperty("unityads.finish");
		EngineNatives.calls.clear();
		ads = new s4eUnityAds();
		ads.s4eUnityAdsLogging(false);
	}

	/**
	 * The readiness callbacks from start are dropped after the looper idles, so the test compares
	 * only the calls that follow.
	 */
	private void start(String placements)
	{
		System.setProperty("unityads.placements", placements);
		ads.s4eUnityAdsStart("1234567");
		shadowOf(Looper.getMainLooper()).idle();
		EngineNatives.calls.clear();
	}

	@Test
	public void readyPlacementsReachNativeCodeOnceTheMainLooperRuns()
	{
		// Three placements are made ready, but only two callbacks are expected, so "bonusZone"
		// maps to neither ad kind.
		System.setProperty("unityads.placements", "video,rewardedVideo,bonusZone");
		ads.s4eUnityAdsStart("1234567");
		// Nothing arrives before the looper runs, because the callbacks are posted to the main
		// thread.
		assertTrue(EngineNatives.calls.isEmpty());

		shadowOf(Looper.getMainLooper()).idle();
		// The two lines are compared as a set, so their order is not checked.
		assertEquals(new HashSet<String>(Arrays.asList("InterstitialReceivedCallback(0)", "RewardedVideoReceivedCallback(0)")),
				new HashSet<String>(EngineNatives.calls));
		assertEquals(2, EngineNatives.calls.size());
		assertTrue(ads.s4eUnityAdsIsInterstitialReady());
		assertTrue(ads.s4eUnityAdsIsRewardedVideoReady());
	}

	@Test
	public void interstitialReportsStartedAndEndedWithoutResult()
	{
		System.setProperty("unityads.finish", "SKIPPED");
		start("defaultZone");
		ads.s4eUnityAdsInterstitialShow();
		assertEquals(Arrays.asList("InterstitialStartedCallback(0)", "InterstitialEndedCallback(0)"), EngineNatives.calls);
	}

	@Test
	public void rewardedVideoReportsResultAfterHowItEnded()
	{
		start("incentivizedZone");
		// Each pair maps an SDK finish state to the suffix of the third callback. For example,
		// SKIPPED gives "RewardedVideoEndedAbortCallback(0)".
		String[][] results = {{"COMPLETED", "Success"}, {"SKIPPED", "Abort"}, {"ERROR", "Error"}};
		for (String[] result : results)
		{
			System.setProperty("unityads.finish", result[0]);
			EngineNatives.calls.clear();
			ads.s4eUnityAdsRewardedVideoShow();
			assertEquals(Arrays.asList("RewardedVideoStartedCallback(0)", "RewardedVideoEndedCallback(0)",
					"RewardedVideoEnded" + result[1] + "Callback(0)"), EngineNatives.calls);
		}
	}

	@Test
	public void beforeAnyPlacementIsReadyNothingIsReadyAndShowOnlyLogsTheError()
	{
		// An empty list of placements leaves nothing ready. Each show then reaches
		// onUnityAdsError, which is logged under s4eUnityAds and sends no callback, so the count
		// is 2.
		start("");
		assertFalse(ads.s4eUnityAdsIsInterstitialReady());
		assertFalse(ads.s4eUnityAdsIsRewardedVideoReady());

		ads.s4eUnityAdsInterstitialShow();
		ads.s4eUnityAdsRewardedVideoShow();
		assertTrue(EngineNatives.calls.isEmpty());
		assertEquals(2, ShadowLog.getLogsForTag("s4eUnityAds").stream().filter(log -> log.msg.startsWith("onUnityAdsError")).count());
	}

	@Test
	public void loggingReachesTheSdkOnlyAtTheNextStart()
	{
		start("video");
		// The logging flag set after start does not turn on the SDK's logging. Only the next
		// s4eUnityAdsStart passes it on, after which UnityAds logs.
		ads.s4eUnityAdsLogging(true);
		ads.s4eUnityAdsIsInterstitialReady();
		assertTrue(ShadowLog.getLogsForTag("UnityAds").isEmpty());

		ads.s4eUnityAdsStart("1234567");
		assertFalse(ShadowLog.getLogsForTag("UnityAds").isEmpty());
	}
}
