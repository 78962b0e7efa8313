/*
 * Dialog fragment showing a title, a message and one or two buttons, reporting which button was
 * pressed to an OptionListener together with the request code the caller gave. Callers set the
 * message and code with configure, and optionally a title and listener, before the fragment builds
 * its dialog. onCreateDialog then runs init, createDialog, findViews, bindClicks and populateViews
 * in that order, each step using what the previous one set. Without an explicit listener, the host
 * activity is used if it implements OptionListener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class OptionsDialog extends DialogFragment implements View.OnClickListener {

	// Private members variables
	private Dialog dialog;
	protected Context context;
	private TextView negativeButton, positiveButton,
			titleView, messageView;
	private OptionListener listener;
	private String title = "";

	private int requestCode;
	private String message;

	/**
	 * Initialises the context and, if not set, the listener from the activity.
	 */
	private void init(){
		try{
			context = getActivity();

			if (listener == null){
				// The cast throws when the activity does not implement OptionListener; the catch
				// swallows it, leaving listener null so clicks only close the dialog.
				listener = (OptionListener) getActivity();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}



	/**
	 * Finds the views.
	 */
	private void findViews(){
		try{
			titleView = dialog.findViewById(R.id.tv_title_options);
			messageView = dialog.findViewById(R.id.tv_message_options);
			negativeButton = dialog.findViewById(R.id.tv_negative_options);
			positiveButton = dialog.findViewById(R.id.tv_positive_options);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Initialises the dialog.
	 */
	private void createDialog(){
		try{
			dialog = new Dialog(context);
			Window window = dialog.getWindow();
			Objects.requireNonNull(window);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_options);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Bind the views with click listeners.
	 */
	private void bindClicks(){
		try{
			negativeButton.setOnClickListener(this);
			positiveButton.setOnClickListener(this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Populates the views.
	 */
	private void populateViews(){
		try{
			if (Utils.isStringNotNull(title))
				titleView.setText(title);
			else
				titleView.setText(context.getResources().getString(R.string.error_text));

			// A null message makes trim throw, and the catch then skips the button texts below.
			messageView.setText(message.trim());
			positiveButton.setText(context.getResources().getString(R.string.button_retry));

			negativeButton.setText(context.getResources().getString(R.string.button_cancel));

			// Request codes 515 and 516 show only the positive button, relabelled with the
			// button_ok string.
			if (requestCode == 515
					|| requestCode == 516) {
				hideNegativeButton();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Sets the listener for the dialog options.
	 */
	public void setListener(OptionListener listener){
		this.listener = listener;
	}

	/**
	 * Hide the cancel button.
	 */
	public void hideNegativeButton(){
		// Uses the views and context set in onCreateDialog, so it only works after the dialog has
		// been built.
		negativeButton.setVisibility(View.GONE);
		positiveButton.setText(context.getResources().getString(R.string.button_ok));
	}

	/**
	 * Sets the title to the dialog.
	 */
	public void setDialogTitle(String title){
		this.title = title;
	}

	/**
	 * Configures the message and request code for the dialog. Should be called from calling activity.
	 */
	public void configure(int requestCode, String message){
		this.message = message;
		this.requestCode = requestCode;
	}

	/**
	 * Interface for handling the option selection.
	 */
	public interface OptionListener {
		void onOptionSelected(boolean type, int requestCode);
	}

	@Override
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.tv_negative_options:
				// Negative reports false and positive true; cancel closes the dialog in both
				// cases, whether or not a listener is set.
				if (listener != null)
					listener.onOptionSelected(false, requestCode);
				dialog.cancel();
				break;
			case R.id.tv_positive_options:
				if (listener != null)
					listener.onOptionSelected(true, requestCode);
				dialog.cancel();
				break;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) { 
		init();
		createDialog();
		findViews();
		bindClicks();
		populateViews();

		return dialog; 
	}
}
