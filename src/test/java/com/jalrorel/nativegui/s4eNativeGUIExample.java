/*
 * Drives every s4eNativeGUI dialog in turn on one LoaderActivity. It prints what is shown and what
 * is tapped, while EngineNatives prints each callback, and it asserts nothing. Each box is removed
 * before the next one is shown, so the latest dialog is always the one just opened.
 */
package com.jalrorel.nativegui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the engine's part: drives each dialog of s4eNativeGUI on made-up input and taps it; the
 * engine stand-in prints each callback that comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class s4eNativeGUIExample
{
	/**
	 * The dialogs are shown by work posted to the main looper, so the looper is idled before the
	 * latest dialog is fetched.
	 */
	private static Dialog shown(String what)
	{
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("shown: " + what + ", showing: " + dialog.isShowing());
		return dialog;
	}

	/**
	 * This matches by text or by content description, and it takes the first match. found.get(0)
	 * throws IndexOutOfBoundsException when nothing matches, which ends the run.
	 */
	private static View labelled(Dialog dialog, String label)
	{
		ArrayList<View> found = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		System.out.println("tap: " + label);
		return found.get(0);
	}

	@Test
	public void run()
	{
		LoaderActivity activity = Robolectric.buildActivity(LoaderActivity.class).setup().get();
		s4eNativeGUI gui = new s4eNativeGUI();

		gui.s4eSelectBoxShow(new String[] {"Easy", "Normal", "Hard"}, 0, 0);
		// Views in the dialogs are looked up by resource name through getIdentifier, so a renamed
		// id in the layout breaks the lookup here.
		ListView list = shown("select box").findViewById(activity.getResources().getIdentifier("ListContent", "id", activity.getPackageName()));
		System.out.println("tap: Normal");
		// This clicks the row that the adapter builds for position 1, so the select-box callback
		// reports 1, which is "Normal".
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		gui.s4eSelectBoxRemove();

		gui.s4ePopUpBoxShow("Game saved", 0);
		// The toast is posted as well, so the looper must run before ShadowToast can see it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		gui.s4eProgressIndicatorShow();
		Dialog progress = shown("progress indicator");
		gui.s4eProgressIndicatorRemove();
		// This prints false when s4eProgressIndicatorRemove has closed the dialog that was shown.
		System.out.println("progress indicator removed, showing: " + progress.isShowing());

		gui.s4eMessageBoxInit("Download", "Fetching the map", true);
		gui.s4eMessageBoxAddPositiveButton("OK", 2);
		gui.s4eMessageBoxAddNegativeButton("Cancel", 0);
		// The progress is set before Show, so the box opens at 60.
		gui.s4eMessageBoxSetProgress(60);
		gui.s4eMessageBoxShow();
		labelled(shown("message box at 60%"), "OK").performClick();
		gui.s4eMessageBoxRemove();

		gui.s4eInputBoxInit("Login", "Enter your account");
		gui.s4eInputBoxAddField("Name", 0);
		gui.s4eInputBoxAddField("Password", 1);
		gui.s4eInputBoxAddPositiveButton("Sign in", 1);
		gui.s4eInputBoxAddNegativeButton("Cancel", 0);
		gui.s4eInputBoxShow();
		Dialog input = shown("input box");
		// InputDialogEditText_1 and _2 follow the order of the s4eInputBoxAddField calls, so
		// "alice" fills Name and "secret" fills Password.
		System.out.println("type: alice, secret");
		((EditText) input.findViewById(activity.getResources().getIdentifier("InputDialogEditText_1", "id", activity.getPackageName()))).setText("alice");
		((EditText) input.findViewById(activity.getResources().getIdentifier("InputDialogEditText_2", "id", activity.getPackageName()))).setText("secret");
		labelled(input, "Sign in").performClick();
		gui.s4eInputBoxRemove();

		gui.s4ePairPromocodeShow("Pair devices", "Share this code", "ABC123", "Copy", "Enter code", "Close");
		Dialog pair = shown("pair promocode");
		labelled(pair, "Copy").performClick();
		// "Twitter" is not one of the strings passed to s4ePairPromocodeShow. labelled also
		// matches content descriptions, which lets it find a button labelled only in the layout.
		labelled(pair, "Twitter").performClick();
		gui.s4ePairPromocodeRemove();
	}
}
