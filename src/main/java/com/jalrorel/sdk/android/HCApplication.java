package com.jalrorel.sdk.android;

import android.app.Application;

/**
 * The application base class that Main extends; nothing of it is called.
 */
public class HCApplication extends Application
{
}
