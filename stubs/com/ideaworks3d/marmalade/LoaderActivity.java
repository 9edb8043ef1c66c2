// Stand-in for the engine's launcher activity (the engine is a host that is not rebuilt here):
// an Activity that sets m_Activity when it is created, as the extensions expect.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity
{
	public static LoaderActivity m_Activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_Activity = this;
	}
}
