/*
 * Unit tests for s4eNativeGUI under Robolectric. Each test creates a fresh LoaderActivity and a
 * fresh s4eNativeGUI, shows a dialog, finds its views by resource name and clicks them. It then
 * compares the native callbacks, which EngineNatives records in order, with the expected lines.
 * Dialogs appear only after the main looper is idled, so every check on a shown dialog goes
 * through shown().
 */
package com.jalrorel.nativegui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ideaworks3d.marmalade.EngineNatives;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class s4eNativeGUITest
{
	private Activity activity;
	private s4eNativeGUI gui;

	/**
	 * EngineNatives.calls is static and outlives each test, so it is cleared after the activity
	 * starts and before any s4eNativeGUI call.
	 */
	@Before
	public void startEngine()
	{
		activity = Robolectric.buildActivity(LoaderActivity.class).setup().get();
		EngineNatives.calls.clear();
		gui = new s4eNativeGUI();
	}

	/**
	 * This idles the main looper so that posted show work runs, then fails the test unless the
	 * latest dialog is on screen.
	 */
	private Dialog shown()
	{
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * T is inferred from the assignment target, so a wrong view type fails with a
	 * ClassCastException at the caller.
	 */
	private <T extends View> T view(Dialog dialog, String name)
	{
		return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	/**
	 * Unlike the example's version, this matches text only and returns null when nothing matches,
	 * so tests can assert that a button was left out.
	 */
	private static View labelled(Dialog dialog, String text)
	{
		ArrayList<View> found = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * The comparison is exact and ordered. Each recorded line is the name followed by its
	 * arguments, with an array shown in brackets. For example, String[]{"alice","secret"} and 1
	 * become "s4eNativeGUIInputBoxPressedItem([alice, secret], 1)".
	 */
	private static void assertCalls(String... expected)
	{
		assertEquals(Arrays.asList(expected), EngineNatives.calls);
	}

	@Test
	public void selectBoxListsItemsReportsTappedPositionAndCloses()
	{
		gui.s4eSelectBoxShow(new String[] {"Easy", "Normal", "Hard"}, 0, 0);
		Dialog dialog = shown();
		ListView list = view(dialog, "ListContent");
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Hard", ((TextView) row.findViewById(activity.getResources().getIdentifier("ListTextView", "id", activity.getPackageName()))).getText().toString());

		// Position 2 is passed both as position and as id, and the reported index is 2, the
		// position of "Hard".
		list.performItemClick(row, 2, 2);
		assertCalls("s4eNativeGUISelectBoxPressedItem(2)");

		gui.s4eSelectBoxRemove();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void selectBoxOnFinishingActivityShowsNothing()
	{
		// Once the activity is finishing, showing a select box must create no dialog at all, even
		// after the looper runs.
		activity.finish();
		gui.s4eSelectBoxShow(new String[] {"Easy"}, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void popUpShowsToastWithTitleAndDuration()
	{
		gui.s4ePopUpBoxShow("Saved", 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// The duration argument reaches the Toast unchanged; 1 is Toast.LENGTH_LONG.
		assertEquals(1, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void progressIndicatorShowsAndRemoveClosesIt()
	{
		gui.s4eProgressIndicatorShow();
		Dialog dialog = shown();
		gui.s4eProgressIndicatorRemove();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void messageBoxShowsProgressAndReportsTappedButtonIndex()
	{
		gui.s4eMessageBoxInit("Download", "Fetching map", true);
		gui.s4eMessageBoxAddPositiveButton("OK", 2);
		gui.s4eMessageBoxAddNegativeButton("Cancel", 5);
		gui.s4eMessageBoxSetProgress(40);
		gui.s4eMessageBoxShow();
		// Show is called twice, and s4eMessageBoxRemove must still close the latest dialog.
		gui.s4eMessageBoxShow();
		Dialog dialog = shown();
		ProgressBar progress = view(dialog, "MessageDialogProgress");
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(40, progress.getProgress());

		labelled(dialog, "Cancel").performClick();
		// The value reported is 5, the index given with the Cancel button, not the button's
		// position.
		assertCalls("s4eNativeGUIMessageBoxPressedItem(5)");

		gui.s4eMessageBoxRemove();
		assertFalse(dialog.isShowing());
	}

	/**
	 * The second neutral button does not replace the first, and only four stacked buttons appear.
	 * Each tap reports the index passed in, so "Stacked 3" reports 10 + 3 = 13 and "Later" reports
	 * 7.
	 */
	@Test
	public void buttonsReportCallersIndexNotSlotAndFifthStackedButtonIsIgnored()
	{
		gui.s4eMessageBoxInit("Choose", "", false);
		gui.s4eMessageBoxAddNeutralButton("Later", 7);
		gui.s4eMessageBoxAddNeutralButton("Never", 8);
		for (int i = 1; i <= 5; i++)
		{
			gui.s4eMessageBoxAddStackedButton("Stacked " + i, 10 + i);
		}
		gui.s4eMessageBoxShow();
		Dialog dialog = shown();
		assertNull(labelled(dialog, "Never"));
		assertNull(labelled(dialog, "Stacked 5"));

		labelled(dialog, "Stacked 3").performClick();
		labelled(dialog, "Later").performClick();
		assertCalls("s4eNativeGUIMessageBoxPressedItem(13)", "s4eNativeGUIMessageBoxPressedItem(7)");
	}

	/**
	 * Without a progress bar, s4eMessageBoxSetProgress(50) leaves the bar hidden and at 0.
	 */
	@Test
	public void messageBoxWithoutProgressBarIgnoresSetProgress()
	{
		gui.s4eMessageBoxInit("Note", "No progress", false);
		gui.s4eMessageBoxSetProgress(50);
		gui.s4eMessageBoxShow();
		ProgressBar progress = view(shown(), "MessageDialogProgress");
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(0, progress.getProgress());
	}

	/**
	 * The calls come from a second thread, which is joined before the looper runs. Each Remove
	 * therefore happens before the posted show work, and no dialog may open afterwards.
	 */
	@Test
	public void boxesRemovedByTheEngineBeforeTheirShowRunsStayClosed() throws InterruptedException
	{
		Thread engine = new Thread(() -> {
			gui.s4eMessageBoxInit("Note", "", false);
			gui.s4eMessageBoxShow();
			gui.s4eMessageBoxRemove();
			gui.s4eInputBoxInit("Name", "");
			gui.s4eInputBoxShow();
			gui.s4eInputBoxRemove();
		});
		engine.start();
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void inputBoxReportsTypedTextsAndTappedButtonIndex()
	{
		gui.s4eInputBoxInit("Login", "Enter your account");
		gui.s4eInputBoxAddField("Name", 0);
		gui.s4eInputBoxAddField("Password", 1);
		gui.s4eInputBoxAddPositiveButton("OK", 1);
		gui.s4eInputBoxAddNegativeButton("Cancel", 0);
		gui.s4eInputBoxShow();
		gui.s4eInputBoxShow();
		Dialog dialog = shown();
		((EditText) view(dialog, "InputDialogEditText_1")).setText("alice");
		((EditText) view(dialog, "InputDialogEditText_2")).setText("secret");

		labelled(dialog, "OK").performClick();
		// The typed texts come back in the order the fields were added, followed by the index
		// given with the positive button.
		assertCalls("s4eNativeGUIInputBoxPressedItem([alice, secret], 1)");

		gui.s4eInputBoxRemove();
		assertFalse(dialog.isShowing());
	}

	/**
	 * A field added with type 1 becomes a password field. Only one field was added, so the
	 * reported array has one entry.
	 */
	@Test
	public void inputBoxReportsOnlyVisibleFieldsAndHidesPassword()
	{
		gui.s4eInputBoxInit("PIN", "");
		gui.s4eInputBoxAddField("PIN", 1);
		gui.s4eInputBoxAddStackedButton("Unlock", 4);
		gui.s4eInputBoxShow();
		Dialog dialog = shown();
		EditText pin = view(dialog, "InputDialogEditText_1");
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pin.getInputType());
		assertTrue(pin.getTransformationMethod() instanceof PasswordTransformationMethod);
		pin.setText("1234");

		labelled(dialog, "Unlock").performClick();
		assertCalls("s4eNativeGUIInputBoxPressedItem([1234], 4)");
	}

	@Test
	public void pairPromocodeShowsCodeAndEachButtonReportsItsTag()
	{
		gui.s4ePairPromocodeShow("Pair", "Share this code", "ABC123", "Copy", "Enter code", "Cancel");
		Dialog dialog = shown();
		assertEquals("ABC123", ((EditText) view(dialog, "PairPromocodeTextField")).getText().toString());

		// Taps follow this order, so the recorded tags follow it too: Enter reports bECode, and
		// Facebook, Twitter and Vk report 1, 2 and 0.
		for (String button : new String[] {"Copy", "Enter", "Cancel", "Mail", "Facebook", "Twitter", "Vk"})
		{
			view(dialog, "PairPromocodeButton" + button).performClick();
		}
		assertCalls("s4eNativeGUIPairPromocodePressedItem(bCopy)", "s4eNativeGUIPairPromocodePressedItem(bECode)",
				"s4eNativeGUIPairPromocodePressedItem(bCancel)", "s4eNativeGUIPairPromocodePressedItem(bMail)",
				"s4eNativeGUIPairPromocodePressedItem(1)", "s4eNativeGUIPairPromocodePressedItem(2)",
				"s4eNativeGUIPairPromocodePressedItem(0)");

		gui.s4ePairPromocodeRemove();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Every Remove is called with nothing shown, and the test expects no dialog and no callback.
	 */
	@Test
	public void removeWithNothingShownDoesNoHarm()
	{
		gui.s4eSelectBoxRemove();
		gui.s4eProgressIndicatorRemove();
		gui.s4eMessageBoxRemove();
		gui.s4eInputBoxRemove();
		gui.s4ePairPromocodeRemove();
		assertNull(ShadowDialog.getLatestDialog());
		assertCalls();
	}
}
