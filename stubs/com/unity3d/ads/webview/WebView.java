// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): the SDK's WebView, whose static
// setWebContentsDebuggingEnabled comes from android.webkit.WebView.
package com.unity3d.ads.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView
{
	public WebView(Context context)
	{
		super(context);
	}
}
