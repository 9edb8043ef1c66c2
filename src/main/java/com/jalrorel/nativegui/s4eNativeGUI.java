/*
 * Builds and shows the game's native Android dialogs for native code and reports each user choice
 * back through the static native callbacks. Layouts, styles and view ids are looked up by name at
 * run time with getIdentifier, so each named resource must exist in the app package. Views and
 * builders are prepared on the calling thread, while dialogs are created and shown through
 * runOnUiThread. The message and input boxes are stateful: Init inflates a layout kept in a field,
 * the add methods fill it, Show displays it, and Remove clears the fields. The select box,
 * progress indicator and promocode dialog are each built and shown in one call.
 */
package com.jalrorel.nativegui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.ArrayList;
import java.util.List;

class s4eNativeGUI
{	
	/**
	 * Captured once, when the instance is created, and used for resource lookups; inflaters,
	 * builders and runOnUiThread read LoaderActivity.m_Activity again at call time.
	 */
	Activity activity													= LoaderActivity.m_Activity;
	
	/**
	 * The current list dialog, assigned on the UI thread by s4eSelectBoxShow and cleared by
	 * s4eSelectBoxRemove.
	 */
	AlertDialog 			selectBox;
	/**
	 * The current progress dialog; s4eProgressIndicatorShow dismisses any earlier one before it
	 * posts a new one.
	 */
	AlertDialog 			loadingIndicator;
	
	/**
	 * Message box state: Init sets the layout and builder, Show creates messageBox from them, and
	 * Remove clears all four; progressBar is set only when Init is asked for a progress bar.
	 */
	AlertDialog 			messageBox;
	AlertDialog.Builder		messageBoxBuilder;
	View					messageBoxLayout;
	ProgressBar				progressBar;
	
	/**
	 * Input box state, shared in the same way by the input box Init, add, field, Show and Remove
	 * methods.
	 */
	AlertDialog 			inputBox;
	AlertDialog.Builder		inputBoxBuilder;
	View					inputBoxLayout;
	
	/**
	 * The dialog from the most recent s4ePairPromocodeShow, cleared by s4ePairPromocodeRemove.
	 */
	AlertDialog 			pairPromocode;

	// --------------------------------------------------------
	// ------------------- CALLBACKS JAVA TO C++ --------------
	// --------------------------------------------------------	

	public static native void s4eNativeGUIInputBoxPressedItem(String[] input, int index);
	/**
	 * Receives the index the clicked button was added with, not its position in the layout.
	 */
	public static native void s4eNativeGUIMessageBoxPressedItem(int index);	
	/**
	 * Receives the clicked row's position, which is also the index of that item in the array
	 * passed to s4eSelectBoxShow.
	 */
	public static native void s4eNativeGUISelectBoxPressedItem(int index);
	/**
	 * Receives a fixed string per button: the text buttons and the mail button send their own
	 * names, and the other three image buttons send "1", "2" or "0".
	 */
	public static native void s4eNativeGUIPairPromocodePressedItem(String bName);

	// --------------------------------------------------------
	// -------------------------- GAME LOGIC ------------------
	// --------------------------------------------------------	
	
	public void s4eSelectBoxShow(final String[] items, int style, int index)
	{
		// Returns before building anything if the activity is already finishing, so no dialog is
		// attached to an activity that is closing.
		if (LoaderActivity.m_Activity.isFinishing()) 
		{	
			return;
		}
		
		// The builder and all views are prepared on the calling thread; only create and show are
		// posted to the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, activity.getResources().getIdentifier("SDL_Dialog", "style", activity.getPackageName()));
		
		LayoutInflater inflater = LayoutInflater.from(LoaderActivity.m_Activity);
		View dialogLayout = inflater.inflate(activity.getResources().getIdentifier("native_gui_list_layout", "layout", activity.getPackageName()), null);
		ListView listView = (ListView)dialogLayout.findViewById(activity.getResources().getIdentifier("ListContent", "id", activity.getPackageName()));	
		
		// The row layout and text view ids are passed to ArrayAdapter, but the getView override
		// below inflates and binds each row itself from items.
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(LoaderActivity.m_Activity, activity.getResources().getIdentifier("native_gui_list_item_layout", "layout", activity.getPackageName()), activity.getResources().getIdentifier("ListTextView", "id", activity.getPackageName()), items)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// A new row is inflated only when no recycled view is offered; a recycled row is
				// reused and only gets new text.
				if (convertView == null)
				{
					LayoutInflater inflater = LayoutInflater.from(LoaderActivity.m_Activity);
					convertView = inflater.inflate(activity.getResources().getIdentifier("native_gui_list_item_layout", "layout", activity.getPackageName()), parent, false);
				}
		        TextView tv = (TextView) convertView.findViewById(activity.getResources().getIdentifier("ListTextView", "id", activity.getPackageName()));
		        
		        // A row layout with no ListTextView is returned as inflated, with no text set.
		        if (tv != null)
		        {
		            tv.setText(items[position]);
		        }
		        return convertView;
			}
		};
		listView.setAdapter(adapter);
			
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The dialog stays open after a click; it is closed only by s4eSelectBoxRemove,
                // because back-key and outside-touch cancels are both turned off.
                s4eNativeGUISelectBoxPressedItem(position);
            }
		});

		
		builder.setCancelable(false);
		builder.setView(dialogLayout);
		
		LoaderActivity.m_Activity.runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
                // selectBox is assigned only when this runnable runs. Remove is posted the same
                // way, so a Remove issued before then still comes after it.
                selectBox = builder.create();
                selectBox.setCanceledOnTouchOutside(false);
                selectBox.show();
            }
        });
	}
	
	public void s4eSelectBoxRemove()
	{
		// The UI-thread runnable does nothing when no dialog is set, and it clears the field, so a
		// second Remove is also a no-op.
		LoaderActivity.m_Activity.runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
                if (selectBox != null)
                {
                    selectBox.dismiss();
                    selectBox = null;
                }
            }
        });
	}	
	
	public void s4ePopUpBoxShow(final String title, final int duration)
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
                // The title becomes the toast text, and duration is handed to Toast.makeText
                // unchanged; posting to the UI thread lets native code call this from another
                // thread.
                Toast.makeText(LoaderActivity.m_Activity, title, duration).show();
            }
        });
	}
	
	public void s4eProgressIndicatorShow()
	{
		// Dismisses the earlier indicator on the calling thread, so a repeated Show replaces it
		// rather than stacking a second one on top.
		if (loadingIndicator != null)
		{
			loadingIndicator.dismiss();
		}
		
		LayoutInflater inflater = LayoutInflater.from(LoaderActivity.m_Activity);
		View dialogLayout = inflater.inflate(activity.getResources().getIdentifier("native_gui_progress_layout", "layout", activity.getPackageName()), null);
	

		AlertDialog.Builder builder = new AlertDialog.Builder(LoaderActivity.m_Activity, activity.getResources().getIdentifier("SDL_Dialog", "style", activity.getPackageName()));
		builder.setView(dialogLayout);
		
		LoaderActivity.m_Activity.runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
                // The field is assigned only when this runs; outside touches do not cancel it, but
                // unlike the select box, setCancelable(false) is not called here.
                loadingIndicator = builder.create();
                loadingIndicator.setCanceledOnTouchOutside(false);
                loadingIndicator.show();
            }
                                                                                                                   
		});   
	}
	
	public void s4eProgressIndicatorRemove()
	{		
		// Dismisses on the calling thread and clears the field, so a later Remove finds nothing to
		// dismiss.
		if (loadingIndicator != null)
		{
			loadingIndicator.dismiss();
		}
		loadingIndicator = null;
	}
	
	/**
	 * Must run before any message box add, SetProgress or Show call, since they read the fields
	 * set here; a second Init replaces them with a fresh layout.
	 */
	public void s4eMessageBoxInit(String title, String message, boolean progress)
	{
		LayoutInflater inflater = LayoutInflater.from(LoaderActivity.m_Activity);
		messageBoxLayout = inflater.inflate(activity.getResources().getIdentifier("native_gui_message_dialog_layout", "layout", activity.getPackageName()), null);
		
		// Unlike the other builders, this one gets no SDL_Dialog style id, so the activity's
		// default dialog theme applies.
		messageBoxBuilder = new AlertDialog.Builder(LoaderActivity.m_Activity);
		messageBoxBuilder.setView(messageBoxLayout);
		
		TextView titleText = (TextView) messageBoxLayout.findViewById(activity.getResources().getIdentifier("MessageDialogTitle", "id", activity.getPackageName()));
		titleText.setText(title);

		TextView messageText = (TextView) messageBoxLayout.findViewById(activity.getResources().getIdentifier("MessageDialogMessage", "id", activity.getPackageName()));
		messageText.setText(message);
		
		// The bar is looked up, shown and kept only when progress is true; otherwise the
		// progressBar field is left as it was.
		if (progress)
		{
			progressBar = (ProgressBar) messageBoxLayout.findViewById(activity.getResources().getIdentifier("MessageDialogProgress", "id", activity.getPackageName()));
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Shared by the positive, negative and neutral adders: buttonType is the resource id of one
	 * button in the default row, and that row is made visible even when the button is missing.
	 */
	public void addMessageBoxButton(String title, int index, int buttonType)
	{
		RelativeLayout layout = (RelativeLayout) messageBoxLayout.findViewById(activity.getResources().getIdentifier("sdl_buttons_default", "id", activity.getPackageName()));
		layout.setVisibility(View.VISIBLE);
		
		Button button = (Button) messageBoxLayout.findViewById(buttonType);
		
		// Only a button still GONE is filled. After setId, a lookup by buttonType either no longer
		// finds the button or finds it visible, so a repeated add of the same type is ignored.
		if (button != null && button.getVisibility() == View.GONE)
		{
			button.setVisibility(View.VISIBLE);
			button.setText(title);
			// The view id is replaced by index, which the click handler reads back; two buttons
			// added with the same index both report that index.
			button.setId(index);

			button.setOnClickListener(new View.OnClickListener()
			{
	            @Override
	            public void onClick(View view)
	            {
	            	s4eNativeGUIMessageBoxPressedItem(view.getId());
	            }
            });
		}
	}
	
	public void s4eMessageBoxAddPositiveButton(String title, int index)
	{
		// The three adders differ only in the button id name they resolve and pass on.
		int buttonType = activity.getResources().getIdentifier("sdl_button_positive", "id", activity.getPackageName());
		
		addMessageBoxButton(title, index, buttonType);
	}
	
	public void s4eMessageBoxAddNegativeButton(String title, int index)
	{
		int buttonType = activity.getResources().getIdentifier("sdl_button_negative", "id", activity.getPackageName());
		
		addMessageBoxButton(title, index, buttonType);
	}
	
	public void s4eMessageBoxAddNeutralButton(String title, int index)
	{
		int buttonType = activity.getResources().getIdentifier("sdl_button_neutral", "id", activity.getPackageName());
		
		addMessageBoxButton(title, index, buttonType);
	}
	
	public void s4eMessageBoxAddStackedButton(String title, int index)
	{
		// Fills the next free slot, MessageDialogButtonStacked_1 to _4, in order. For example,
		// three calls fill slots 1, 2 and 3, a fourth fills slot 4, and a fifth finds no free
		// slot; the container is still made visible.
		LinearLayout layout = (LinearLayout) messageBoxLayout.findViewById(activity.getResources().getIdentifier("MessageDialogButtonsLayout", "id", activity.getPackageName()));
		layout.setVisibility(View.VISIBLE);
		
		for (int i = 1; i <= 4; i++)
		{
			int buttonType = activity.getResources().getIdentifier("MessageDialogButtonStacked_" + i, "id", activity.getPackageName());
			
			Button button = (Button) messageBoxLayout.findViewById(buttonType);		
			
			if (button != null && button.getVisibility() == View.GONE)
			{
				button.setVisibility(View.VISIBLE);
				button.setText(title);
				button.setId(index);
				button.setOnClickListener(new View.OnClickListener()
				{
		            @Override
		            public void onClick(View view)
		            {
		            	s4eNativeGUIMessageBoxPressedItem(view.getId());
		            }
	            });
				
				// Stops after the first free slot, so each call adds at most one button.
				break;
			}
		}
	}
	
	public void s4eMessageBoxSetProgress(int progress)
	{
		if (progressBar != null)
		{
			// Takes effect only after an Init with progress true and before Remove;
			// ProgressBar.setProgress clamps the value to the bar's range.
			progressBar.setProgress(progress);
		}
	}
	
	public void s4eMessageBoxShow()
	{
		// Does nothing before Init or after Remove, even when Remove comes before the posted
		// runnable runs. The layout fits in one dialog only, so the first call creates it and a
		// later call shows that dialog again.
		if (messageBoxBuilder != null)
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable()
			{
	            @Override
	            public void run()
	            {
	                if (messageBoxBuilder != null)
	                {
	                    if (messageBoxLayout.getParent() == null)
	                    {
	                        messageBox = messageBoxBuilder.create();
	                        messageBox.setCanceledOnTouchOutside(false);
	                    }
	                    messageBox.show();
	                }
	            }
	        });
		}
	}
	
	public void s4eMessageBoxRemove()
	{
		// Dismisses on the calling thread. Clearing messageBox together with the builder means
		// that Show, after a new Init, creates a fresh dialog.
		if (messageBoxBuilder != null)
		{
			if (messageBox != null)
			{
				messageBox.dismiss();
			}
			messageBox = null;
			messageBoxBuilder = null;
		}
		
		// Cleared even when no Init happened, so every add method needs a new Init after Remove.
		messageBoxLayout = null;
		progressBar = null;
	}
	
	/**
	 * Follows the same pattern as s4eMessageBoxInit, but with the SDL_Dialog style and no progress
	 * bar; it must precede the input box add, field and Show calls.
	 */
	public void s4eInputBoxInit(String title, String message)
	{
		LayoutInflater inflater = LayoutInflater.from(LoaderActivity.m_Activity);
		inputBoxLayout = inflater.inflate(activity.getResources().getIdentifier("native_gui_input_dialog_layout", "layout", activity.getPackageName()), null);
		
		inputBoxBuilder = new AlertDialog.Builder(LoaderActivity.m_Activity, activity.getResources().getIdentifier("SDL_Dialog", "style", activity.getPackageName()));
		inputBoxBuilder.setView(inputBoxLayout);
		
		TextView titleText = (TextView) inputBoxLayout.findViewById(activity.getResources().getIdentifier("InputDialogTitle", "id", activity.getPackageName()));
		titleText.setText(title);

		TextView messageText = (TextView) inputBoxLayout.findViewById(activity.getResources().getIdentifier("InputDialogMessage", "id", activity.getPackageName()));
		messageText.setText(message);
	}
	
	/**
	 * Uses the same free-slot rule as addMessageBoxButton; only the click handler differs, because
	 * it also gathers the typed text.
	 */
	public void addInputBoxButton(String title, int index, int buttonType)
	{
		RelativeLayout layout = (RelativeLayout) inputBoxLayout.findViewById(activity.getResources().getIdentifier("sdl_buttons_default", "id", activity.getPackageName()));
		layout.setVisibility(View.VISIBLE);
		
		Button button = (Button) inputBoxLayout.findViewById(buttonType);
		
		if (button != null && button.getVisibility() == View.GONE)
		{
			button.setVisibility(View.VISIBLE);
			button.setText(title);
			button.setId(index);

			button.setOnClickListener(new View.OnClickListener()
			{
	            @Override
	            public void onClick(View view)
	            {
	    			// Collects text from the VISIBLE fields among InputDialogEditText_1 to _4, in
	    			// slot order. For example, with two fields added, the array holds field 1 then
	    			// field 2; with none added, it is empty.
	    			List<String> array = new ArrayList<String>();
	    			
	    			for (int i = 1; i <= 4; i++)
	    			{
	    				int id = activity.getResources().getIdentifier("InputDialogEditText_" + i, "id", activity.getPackageName());
	    				EditText editText = (EditText) inputBoxLayout.findViewById(id);
	    				
	    				if (editText != null && editText.getVisibility() == View.VISIBLE)
	    				{
	    					array.add(editText.getText().toString());
	    				}
	    			}
	    			
	            	// The fields are read at click time, so the strings hold what the user typed,
	            	// and the index is the button's replaced view id.
	            	s4eNativeGUIInputBoxPressedItem(array.toArray(new String[array.size()]), view.getId());
	            }
            });
		}
	}
	
	public void s4eInputBoxAddPositiveButton(String title, int index)
	{
		int buttonType = activity.getResources().getIdentifier("sdl_button_positive", "id", activity.getPackageName());
		
		addInputBoxButton(title, index, buttonType);
	}
	
	public void s4eInputBoxAddNegativeButton(String title, int index)
	{
		int buttonType = activity.getResources().getIdentifier("sdl_button_negative", "id", activity.getPackageName());
		
		addInputBoxButton(title, index, buttonType);
	}
	
	public void s4eInputBoxAddNeutralButton(String title, int index)
	{
		int buttonType = activity.getResources().getIdentifier("sdl_button_neutral", "id", activity.getPackageName());
		
		addInputBoxButton(title, index, buttonType);
	}
	
	public void s4eInputBoxAddStackedButton(String title, int index)
	{
		// Uses the same next-free-slot rule as s4eMessageBoxAddStackedButton, over
		// InputDialogButtonStacked_1 to _4, with the input box click handler.
		LinearLayout layout = (LinearLayout) inputBoxLayout.findViewById(activity.getResources().getIdentifier("InputDialogButtonsLayout", "id", activity.getPackageName()));
		layout.setVisibility(View.VISIBLE);
		
		for (int i = 1; i <= 4; i++)
		{
			int buttonType = activity.getResources().getIdentifier("InputDialogButtonStacked_" + i, "id", activity.getPackageName());
			
			Button button = (Button) inputBoxLayout.findViewById(buttonType);		
			
			if (button != null && button.getVisibility() == View.GONE)
			{
				button.setVisibility(View.VISIBLE);
				button.setText(title);
				button.setId(index);
				button.setOnClickListener(new View.OnClickListener()
				{
		            @Override
		            public void onClick(View view)
		            {
		    			List<String> array = new ArrayList<String>();
		    			
		    			for (int i = 1; i <= 4; i++)
		    			{
		    				int id = activity.getResources().getIdentifier("InputDialogEditText_" + i, "id", activity.getPackageName());
		    				EditText editText = (EditText) inputBoxLayout.findViewById(id);
		    				
		    				if (editText != null && editText.getVisibility() == View.VISIBLE)
		    				{
		    					array.add(editText.getText().toString());
		    				}
		    			}
		    			
		            	s4eNativeGUIInputBoxPressedItem(array.toArray(new String[array.size()]), view.getId());
		            }
	            });
				
				break;
			}
		}
	}
	
	public void s4eInputBoxAddField(String hint, int inputType)
	{
		// Shows the next hidden field among InputDialogEditText_1 to _4, so fields appear in call
		// order and a fifth call adds nothing; the array a button sends follows the same order.
		for (int i = 1; i <= 4; i++)
		{
			int id = activity.getResources().getIdentifier("InputDialogEditText_" + i, "id", activity.getPackageName());
			
			EditText editText = (EditText) inputBoxLayout.findViewById(id);		
			
			if (editText != null && editText.getVisibility() == View.GONE)
			{
				editText.setHint(hint);
				editText.setVisibility(View.VISIBLE);
				
				// An inputType of 1 makes the field a masked password field; any other value keeps
				// the layout's own input type.
				if (inputType == 1)
				{
					editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				break;
			}
		}
	}
	
	public void s4eInputBoxShow()
	{
		// As with the message box: nothing after Remove, and one dialog per layout.
		if (inputBoxBuilder != null)
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable()
			{
	            @Override
	            public void run()
	            {
	                if (inputBoxBuilder != null)
	                {
	                    if (inputBoxLayout.getParent() == null)
	                    {
	                        inputBox = inputBoxBuilder.create();
	                        inputBox.setCanceledOnTouchOutside(false);
	                    }
	                    inputBox.show();
	                }
	            }
	        });
		}
	}
	
	public void s4eInputBoxRemove()
	{
		// Dismisses on the calling thread; the layout is cleared only inside this check, so a
		// Remove without a prior Init leaves inputBoxLayout as it was.
		if (inputBoxBuilder != null)
		{
			if (inputBox != null)
			{
				inputBox.dismiss();
			}
			inputBox = null;
			inputBoxBuilder = null;
			inputBoxLayout = null;
		}
	}	
	
	public void s4ePairPromocodeShow(String title, String description, String code, String bCopy, String bECode, String bCancel)
	{
		// Builds the whole dialog on the calling thread and posts only create and show. Each view
		// found by name is used without a null check, so every one must exist in this layout.
		LayoutInflater inflater = LayoutInflater.from(LoaderActivity.m_Activity);
		View dialogLayout = inflater.inflate(activity.getResources().getIdentifier("native_gui_pair_promocode_layout", "layout", activity.getPackageName()), null);
	

		AlertDialog.Builder builder = new AlertDialog.Builder(LoaderActivity.m_Activity, activity.getResources().getIdentifier("SDL_Dialog", "style", activity.getPackageName()));
		builder.setView(dialogLayout);
		
		TextView titleText = (TextView) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeTitle", "id", activity.getPackageName()));
		titleText.setText(title);
		
		EditText editText = (EditText) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeTextField", "id", activity.getPackageName()));
		// The code is placed in an editable field; nothing in this class reads it back, and the
		// copy button only reports "bCopy".
		editText.setText(code);
		
		Button buttonCopy = (Button) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeButtonCopy", "id", activity.getPackageName()));
		buttonCopy.setText(bCopy);
		buttonCopy.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {
        		s4eNativeGUIPairPromocodePressedItem("bCopy");
            }
        });
		
		TextView descriptionText = (TextView) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeTextView", "id", activity.getPackageName()));
		descriptionText.setText(description);
		
		Button buttonECode = (Button) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeButtonEnter", "id", activity.getPackageName()));
		buttonECode.setText(bECode);
		buttonECode.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {
        		s4eNativeGUIPairPromocodePressedItem("bECode");
            }
        });

		Button buttonCancel = (Button) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeButtonCancel", "id", activity.getPackageName()));
		buttonCancel.setText(bCancel);
		buttonCancel.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {
        		s4eNativeGUIPairPromocodePressedItem("bCancel");
            }
        });
		
		// The mail image button gets no text, only a click handler.
		ImageButton buttonMail = (ImageButton) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeButtonMail", "id", activity.getPackageName()));
		buttonMail.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {            	
            	s4eNativeGUIPairPromocodePressedItem("bMail");
            }
        });
		
		ImageButton buttonFacebook = (ImageButton) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeButtonFacebook", "id", activity.getPackageName()));
		buttonFacebook.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {
            	s4eNativeGUIPairPromocodePressedItem("1");
            }
        });
		
		ImageButton buttonTwitter = (ImageButton) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeButtonTwitter", "id", activity.getPackageName()));
		buttonTwitter.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {
            	s4eNativeGUIPairPromocodePressedItem("2");
            }
        });
		
		ImageButton buttonVk = (ImageButton) dialogLayout.findViewById(activity.getResources().getIdentifier("PairPromocodeButtonVk", "id", activity.getPackageName()));
		buttonVk.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View view)
            {      
            	s4eNativeGUIPairPromocodePressedItem("0");
            }
        });
		
		LoaderActivity.m_Activity.runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
                // Each Show assigns a new dialog here. None of the buttons dismisses it, so
                // closing it is left to s4ePairPromocodeRemove.
                pairPromocode = builder.create();
                pairPromocode.setCanceledOnTouchOutside(false);
                pairPromocode.show();
            }                                                                                                       
		});   
	}
	
	public void s4ePairPromocodeRemove()
	{		
		// Dismisses on the calling thread and clears the field; with no dialog shown, nothing
		// happens.
		if (pairPromocode != null)
		{
			pairPromocode.dismiss();
			pairPromocode = null;
		}
	}	
}
