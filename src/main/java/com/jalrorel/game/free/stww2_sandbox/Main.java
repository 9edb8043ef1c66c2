/*
 * Application class for this game package; it declares no members, so all of its behavior comes
 * from HCApplication.
 */
package com.jalrorel.game.free.stww2_sandbox;

import com.jalrorel.sdk.android.HCApplication;

public class Main extends HCApplication
{
}
