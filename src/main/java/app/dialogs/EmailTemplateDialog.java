package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmailTemplateDialog extends AppCompatDialogFragment {

	EditText templateNameInput;
	CheckBox defaultCheckBox;
	Button saveButton, cancelButton;
	RelativeLayout optionsContainer;
	TextView accountNameText,purchaseText,invoiceText,estimateText,saleOrderText,purchaseOrderText,onlineSaleOrderText;
	LinearLayout optionsLayout;

	private Integer setDefault = 0;
	private EmailTemplateSaveListener listener;
	private String fromScreen = "";
	private String templateName = "";
	private EmailTemplateDialogListener hostListener;
	private List<EmailTemplateEntity> existingTemplates;
	public Dialog dialog;
	private int optionsVisible = 0; // 0 for hidden, 1 for visible

	public interface EmailTemplateSaveListener {
		void onTemplateSaved(String accountName, String templateName, Integer setDefault);
	}

	// DialogFragment lifecycle method
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		if (listener == null) {
			// Recreated by the system without the save listener and templates from setup: close at once
			dismissAllowingStateLoss();
			return super.onCreateDialog(savedInstanceState);
		}

		Bundle args = this.getArguments();
		// Read the dialog arguments
		setDefault = args.getInt("setDefault");
		fromScreen = args.getString("fromScreen");
		templateName = args.getString("templateName");

		dialog = new Dialog(requireContext());
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar
		dialog.setContentView(R.layout.dialog_email_templete);

		bindViews(); // Initialize UI elements

		// Set account name and template name into respective fields
		accountNameText.setText(Utils.getAccountName(getActivity(), fromScreen));
		templateNameInput.setText(templateName);

		getTemplateOptions(fromScreen);

		// Set the default template checkbox checked if applicable
		if (setDefault.equals(1)) {
			defaultCheckBox.setChecked(true);
		}

		// Setup button click listeners
		cancelButton.setOnClickListener(this::onCancelClicked);
		saveButton.setOnClickListener(this::onSaveClicked);
		templateNameInput.setOnClickListener(this::onTemplateNameClicked);

		accountNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle visibility of the options
				if (optionsVisible == 0) { // If hidden, show the options
					optionsLayout.setVisibility(View.VISIBLE);
					optionsVisible = 1;
				}
				else{
					optionsLayout.setVisibility(View.GONE);
					optionsVisible = 0;
				}
				// Highlight the option of the current screen; clicking it hides the options
				switch (fromScreen) {
					case "INVOICE":
						invoiceText.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
						invoiceText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								hideOptions();
							}
						});
						break;

					case "PURCHASE":
						purchaseText.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
						purchaseText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								hideOptions();
							}
						});
						break;

					case "ESTIMATES / QUOTATIONS":
						estimateText.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
						estimateText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								hideOptions();

							}
						});
						break;

					case "SALE ORDER":
						saleOrderText.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
						saleOrderText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								hideOptions();
							}
						});
						break;

					case "PURCHASE ORDER":
						purchaseOrderText.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
						purchaseOrderText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								hideOptions();
							}
						});
						break;

					case "ONLINE STORE SALE ORDER":
						onlineSaleOrderText.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
						onlineSaleOrderText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								hideOptions();
							}
						});
						break;
				}

			}
		});


		return dialog;
	}

	// Listener setup methods
	public void setup(EmailTemplateSaveListener listener, List<EmailTemplateEntity> templates) {
		this.listener = listener;
		this.existingTemplates = templates;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		try {
			hostListener = (EmailTemplateDialogListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context + "must implement EmailTemplateDialogListener");
		}
	}

	private void bindViews() {
		templateNameInput = dialog.findViewById(R.id.templateNameInput);
		defaultCheckBox = dialog.findViewById(R.id.defaultCheckBox);
		saveButton = dialog.findViewById(R.id.saveButton);
		cancelButton = dialog.findViewById(R.id.cancelButton);
		optionsContainer = dialog.findViewById(R.id.optionsContainer);
		accountNameText = dialog.findViewById(R.id.accountNameText);
		optionsLayout = dialog.findViewById(R.id.optionsLayout);
		invoiceText = dialog.findViewById(R.id.invoice_text);
		purchaseText = dialog.findViewById(R.id.purchase_text);
		estimateText = dialog.findViewById(R.id.estimate_text);
		saleOrderText = dialog.findViewById(R.id.sale_order_text);
		purchaseOrderText = dialog.findViewById(R.id.purchaseOrder_text);
		onlineSaleOrderText = dialog.findViewById(R.id.onlineSaleOrder_text);
	}

	// Method to hide options
	private void hideOptions() {
		optionsLayout.setVisibility(View.GONE);
		optionsVisible = 0; // Update the visibility flag
	}

	private void onSaveClicked(View view) {
		// Check if template name is empty
		if (TextUtils.isEmpty(templateNameInput.getText().toString().trim())) {
			Toast.makeText(getContext(), getContext().getResources().getString(R.string.template_name_alert), Toast.LENGTH_SHORT).show();
		} else if (isDuplicateTemplate(templateNameInput.getText().toString().trim())) {
			Toast.makeText(getContext(), getContext().getResources().getString(R.string.template_name_already_taken), Toast.LENGTH_SHORT).show();
		} else {
			// Template name is valid
			String templateName = templateNameInput.getText().toString().trim();
			if (defaultCheckBox.isChecked()) {
				setDefault = 1; // User wants to set this template as default
			} else {
				setDefault = 0;
			}

			listener.onTemplateSaved(fromScreen, templateName, setDefault);
		}
	}


	private void onCancelClicked(View view) {
		dialog.dismiss(); // Close the dialog when cancel is clicked
	}

	private void onTemplateNameClicked(View view) {
		// Intentionally empty
	}
	public List<String> getTemplateOptions(String fromScreen) {
		List<String> templates = new ArrayList<>();
		templates.add("INVOICE");
		templates.add("PURCHASE");
		templates.add("ESTIMATES / QUOTATIONS");
		templates.add("SALE ORDER");
		templates.add("PURCHASE ORDER");
		templates.add("ONLINE STORE SALE ORDER");
		return templates;
	}

	// Check for duplicate templates
	private boolean isDuplicateTemplate(String name) {
		boolean isDuplicate = false;

		// Ensure the existing templates are not null to avoid potential NullPointerExceptions
		if (Utils.isObjNotNull(existingTemplates)) {
			// Iterate over existing templates and check for duplicates
			for (EmailTemplateEntity template : existingTemplates) {
				if (template.getTemplateName().equals(name)) {
					isDuplicate = true;
				}
			}
		}

		// Check against the default template name
		if (!getString(R.string.default_template).equals(name)) {
			// If the name is not the default template name, return the duplicate check result
			return isDuplicate;
		} else {
			// If it's the default template name, we always consider it a duplicate
			return true;
		}
	}


	// Must be implemented by the host context
	public interface EmailTemplateDialogListener {
	}
}
