/*
 * Checks under Robolectric that the running Application is Main, and that starting the package's
 * launcher activity leaves that same activity in LoaderActivity.m_Activity.
 */
package com.jalrorel.game.free.stww2_sandbox;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.ideaworks3d.marmalade.LoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void launcherActivityStartsInMainAndSetsTheEngineActivity() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof Main);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is read from the manifest's launch intent rather than named here, and
		// asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		// This passes only if creating the launcher runs LoaderActivity.onCreate, which is where
		// m_Activity is set.
		assertSame(activity, LoaderActivity.m_Activity);
	}
}
