// Stand-in for the engine's native side (not rebuilt here): Robolectric shadows that receive every
// static native callback of s4eNativeGUI and s4eUnityAds, print each as one line and keep it, in
// order, in calls. They are listed under shadows= in src/test/resources/robolectric.properties.
package com.ideaworks3d.marmalade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class EngineNatives
{
	public static final List<String> calls = new ArrayList<String>();

	static void call(String name, Object... args)
	{
		String line = name + "(" + Arrays.deepToString(args).replaceAll("^\\[|\\]$", "") + ")";
		System.out.println(line);
		calls.add(line);
	}

	@Implements(className = "com.jalrorel.nativegui.s4eNativeGUI")
	public static class NativeGUI
	{
		@Implementation protected static void s4eNativeGUIInputBoxPressedItem(String[] input, int index) { call("s4eNativeGUIInputBoxPressedItem", input, index); }
		@Implementation protected static void s4eNativeGUIMessageBoxPressedItem(int index) { call("s4eNativeGUIMessageBoxPressedItem", index); }
		@Implementation protected static void s4eNativeGUISelectBoxPressedItem(int index) { call("s4eNativeGUISelectBoxPressedItem", index); }
		@Implementation protected static void s4eNativeGUIPairPromocodePressedItem(String bName) { call("s4eNativeGUIPairPromocodePressedItem", bName); }
	}

	@Implements(className = "s4eUnityAds")
	public static class UnityAds
	{
		@Implementation protected static void InterstitialReceivedCallback(int state) { call("InterstitialReceivedCallback", state); }
		@Implementation protected static void InterstitialReceivedErrorCallback(int state) { call("InterstitialReceivedErrorCallback", state); }
		@Implementation protected static void InterstitialStartedCallback(int state) { call("InterstitialStartedCallback", state); }
		@Implementation protected static void InterstitialEndedCallback(int state) { call("InterstitialEndedCallback", state); }
		@Implementation protected static void InterstitialEndedSuccessCallback(int state) { call("InterstitialEndedSuccessCallback", state); }
		@Implementation protected static void InterstitialEndedErrorCallback(int state) { call("InterstitialEndedErrorCallback", state); }
		@Implementation protected static void InterstitialEndedAbortCallback(int state) { call("InterstitialEndedAbortCallback", state); }
		@Implementation protected static void InterstitialErrorCallback(int state) { call("InterstitialErrorCallback", state); }
		@Implementation protected static void RewardedVideoReceivedCallback(int state) { call("RewardedVideoReceivedCallback", state); }
		@Implementation protected static void RewardedVideoReceivedErrorCallback(int state) { call("RewardedVideoReceivedErrorCallback", state); }
		@Implementation protected static void RewardedVideoStartedCallback(int state) { call("RewardedVideoStartedCallback", state); }
		@Implementation protected static void RewardedVideoEndedCallback(int state) { call("RewardedVideoEndedCallback", state); }
		@Implementation protected static void RewardedVideoEndedSuccessCallback(int state) { call("RewardedVideoEndedSuccessCallback", state); }
		@Implementation protected static void RewardedVideoEndedErrorCallback(int state) { call("RewardedVideoEndedErrorCallback", state); }
		@Implementation protected static void RewardedVideoEndedAbortCallback(int state) { call("RewardedVideoEndedAbortCallback", state); }
		@Implementation protected static void RewardedVideoErrorCallback(int state) { call("RewardedVideoErrorCallback", state); }
	}
}
