/*
 * Lets the user write an email subject and body that contain placeholder labels, then save it as a
 * new template, update it or delete it through EmailTemplateViewModel. Each text is kept in two
 * forms: the editors show readable labels, while subjectText and contentText hold the same text
 * with each label wrapped in "!!" markers, which the regex built from the label resources finds.
 * Picking a label in the spinner writes it into the focused editor, rebuilds the marked text and
 * recolours the labels. onCreate must bind views, create the view model, set the context, load
 * colours and compile the pattern before it reads the intent extras, because loading a passed-in
 * template uses all of them. A save, an update or a confirmed delete sets result code 1001 with a
 * "listUpdated" extra of 1, 3 or 2 for the calling screen.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.EmailTemplateDialog;
import app.listeners.LifecycleListener;
import app.viewmodel.EmailTemplateViewModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.widgits.NDSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the save dialog's listener and as the LifecycleListener handed to the view model in
 * onCreate; onSelect, onReset and onRemove are the callbacks it receives that way.
 */
public class NewTemplateActivity extends EdgeToEdgeActivity implements EmailTemplateDialog.EmailTemplateDialogListener, LifecycleListener {
    private final static String TAG = NewTemplateActivity.class.getSimpleName();

    // UI
    Toolbar toolbar;
    NDSpinner templateSpinner;
    RelativeLayout spinnerLayout;
    EditText subjectInput;
    EditText contentInput;
    CheckBox defaultCheckBox;
    Button updateButton;
    Button deleteButton;
    Button saveButton;

    /**
     * Set to this activity in onCreate before compilePlaceholderPattern, which reads the label
     * resources through it; it is null until then.
     */
    private Context context;
    /**
     * Screen name taken from the "fromScreen" extra; it picks the spinner's labels in
     * getPlaceholders and is passed both to the view model and to the save dialog.
     */
    String fromScreen;
    /**
     * Gets every label picked in the spinner, in the order picked, duplicates included, whether or
     * not an editor had focus.
     */
    private final ArrayList<String> selectedPlaceholders = new ArrayList<>();

    /**
     * Marked-up forms of the two editors' texts, with each known label wrapped in "!!". The
     * highlight, edit and restore code reads positions from these rather than from the editors.
     * Save and update rebuild them from the editor text before storing them.
     */
    String subjectText = "", contentText = "";
    /**
     * Starts at 0 and becomes 1 when the default checkbox is ticked during a save or update; no
     * code in this class sets it back to 0.
     */
    private Integer defaultFlag = 0;
    /**
     * Foreground colour for label text and background colour behind it. loadColors sets both
     * before any highlighting runs.
     */
    private int highlightColor, backgroundColor;
    /**
     * Key of the template being edited, from the "uniqueKeyEmailTemplate" extra; used to fetch,
     * update and delete that template.
     */
    private String templateKey;

    private EmailTemplateViewModel viewModel;
    /**
     * Assigned only in templateObserver, so it stays null unless a stored template was fetched. In
     * that case saveTemplate hands null to the dialog.
     */
    private List<EmailTemplateEntity> templateList;
    /**
     * Empty unless a template was passed in as text, when it becomes the R.string.template label;
     * it reaches the save dialog as its "templateName" argument.
     */
    String templateName = "";
    /**
     * Built once in compilePlaceholderPattern and stays null if compiling throws.
     */
    private Pattern placeholderPattern;

    /**
     * Appends the eight party and user labels after a screen's document labels. When isInvoice is
     * true it adds the customer labels, otherwise the supplier labels. Either way the list ends
     * with the user's person-name and company-name labels.
     */
    private void addPlaceholderLabels(boolean isInvoice, List<String> list) {
        if (isInvoice) {
            list.add(getString(R.string.placeholder_value_customer_contact_person));
            list.add(getString(R.string.placeholder_value_customer_organization_name));
            list.add(getString(R.string.placeholder_value_customer_address));
            list.add(getString(R.string.placeholder_value_customer_email));
            list.add(getString(R.string.placeholder_value_customer_contact_number));
            list.add(getString(R.string.placeholder_value_customer_gstin));
            list.add(getString(R.string.placeholder_value_user_person_name));
            list.add(getString(R.string.placeholder_value_user_company_name));
        } else {
            list.add(getString(R.string.placeholder_value_supplier_contact_person));
            list.add(getString(R.string.placeholder_value_supplier_organization_name));
            list.add(getString(R.string.placeholder_value_supplier_address));
            list.add(getString(R.string.placeholder_value_supplier_email));
            list.add(getString(R.string.placeholder_value_supplier_contact_number));
            list.add(getString(R.string.placeholder_value_supplier_gstin));
            list.add(getString(R.string.placeholder_value_user_person_name));
            list.add(getString(R.string.placeholder_value_user_company_name));
        }
    }

    /**
     * Puts highlight spans on the editor at the places of the marked labels in subjectText or
     * contentText, turning each marked position into its position in the readable editor text.
     * Spans from earlier calls are removed first, so that repeated calls do not pile up colours.
     * Any exception is printed, and the spans are left as they are at that moment.
     */
    private void highlightPlaceholders(EditText editText) {
        try {
            // Collect the color spans set earlier so they can be cleared before highlighting again.
            ForegroundColorSpan[] foregroundColorArray = editText.getText().getSpans(0, editText.getText().length(), ForegroundColorSpan.class);
            BackgroundColorSpan[] backgroundColorArray = editText.getText().getSpans(0, editText.getText().length(), BackgroundColorSpan.class);
            for (int i = 0; i < foregroundColorArray.length; i++) { // Loop to all the available colors spans present in edit text and clear them.
                editText.getText().removeSpan(foregroundColorArray[i]);
                editText.getText().removeSpan(backgroundColorArray[i]);
            }

            // One-based number of the current match. In the editor text, match k starts 4*(k-1)
            // characters earlier than in the marked text, from the four '!' of each earlier label.
            // Its end moves 4*k characters, because its own four markers drop out too.
            int matchIndex = 1;
            switch (editText.getId()) {
                case R.id.content_input:
                    // Example: contentText "Hi !!User - Person Name!! and !!Customer - Email!!"
                    // has matches 3..25 and 30..50. The spans go on 3..21 and 26..42 of the editor
                    // text "Hi User - Person Name and Customer - Email".
                    Matcher matcherEmailContent = placeholderPattern.matcher(contentText);
                    while (matcherEmailContent.find()) { // Highlight each match, shifted left by the "!!" markers of this and the earlier matches, which the editor does not show.
                        editText.getText().setSpan(new ForegroundColorSpan(highlightColor), matcherEmailContent.start() - 4 * (matchIndex - 1), matcherEmailContent.end() - 4 * matchIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        editText.getText().setSpan(new BackgroundColorSpan(backgroundColor), matcherEmailContent.start() - 4 * (matchIndex - 1), matcherEmailContent.end() - 4 * matchIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        matchIndex++;
                    }
                    break;
                // The subject branch uses the same offset arithmetic over subjectText. An editor
                // whose id matches neither case has its old spans removed and gets no new ones.
                case R.id.subject_input:
                    Matcher matcherSubjectTitle = placeholderPattern.matcher(subjectText);
                    while (matcherSubjectTitle.find()) {
                        editText.getText().setSpan(new ForegroundColorSpan(highlightColor), matcherSubjectTitle.start() - 4 * (matchIndex - 1), matcherSubjectTitle.end() - 4 * matchIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        editText.getText().setSpan(new BackgroundColorSpan(backgroundColor), matcherSubjectTitle.start() - 4 * (matchIndex - 1), matcherSubjectTitle.end() - 4 * matchIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        matchIndex++;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        // finish() only asks the activity to close and does not return, so the method returns
        // here and onCreate stops once the activity is finishing.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        // The extras read here are the key, edit mode, subject, content, default flag and screen
        // name.
        templateKey = getIntent().getStringExtra("uniqueKeyEmailTemplate");
        String editMode = getIntent().getStringExtra("editMode");
        // These locals hide the fields of the same name. The fields are filled only through
        // loadTemplate or templateObserver.
        String subjectText = getIntent().getStringExtra("templateSubject");
        String contentText = getIntent().getStringExtra("templateContent");
        boolean defaultCheckFlag = getIntent().getBooleanExtra("isDefaultTemplate", false);
        fromScreen = getIntent().getStringExtra("fromScreen");
        // Hands the view model the screen name read just above.
        viewModel.setTemplateKey(fromScreen);
        // Edit mode is the string "1". A missing or different value means an empty new template.
        if ("1".equals(editMode)) {
            // The stored template is fetched only when both texts are absent; if either was
            // passed, the passed values are loaded instead.
            if (subjectText == null && contentText == null) {
                deleteButton.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.VISIBLE);
                // The observer is registered before the fetch starts. When the list arrives,
                // templateObserver fills the editors and templateList.
                viewModel.getTemplateList().observe(this, templateObserver);
                viewModel.fetchTemplates(templateKey);
            } else {
                // loadTemplate makes the update button visible, and the next line hides it again
                // because it runs afterwards. The delete button stays invisible.
                loadTemplate(subjectText, contentText);
                updateButton.setVisibility(View.GONE);
                templateName = getString(R.string.template);
            }
        } else {
            updateButton.setVisibility(View.GONE);
        }
        // Applied in every mode; it is unchecked when the extra is missing.
        defaultCheckBox.setChecked(defaultCheckFlag);
    }

    /**
     * Compiles the pattern matching every placeholder label wrapped in "!!" markers.
     */
    private void compilePlaceholderPattern() {
        try {
            // Builds one alternation of all labels from the resources, each between two literal
            // "!!" pairs ([!]{2} matches exactly two '!'). The labels are not passed through
            // Pattern.quote, so a regex metacharacter inside a label string would change what the
            // pattern matches.
            placeholderPattern = Pattern.compile(
                    "[!]{2}" + context.getResources().getString(R.string.placeholder_value_invoice_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_invoice_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_invoice_ref_no) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_invoice_amount) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_invoice_balance) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_invoice_paid) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_invoice_due_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_ref_no) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_amount) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_balance) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_paid) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_due_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_estimate_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_estimate_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_estimate_amount) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_sale_order_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_sale_order_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_sale_order_amount) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_order_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_order_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_order_amount) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_sales_return_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_sales_return_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_sales_return_amount) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_sales_return_balance) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_sales_return_paid) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_return_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_return_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_return_amount) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_return_balance) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_purchase_return_paid) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_customer_contact_person) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_customer_organization_name) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_customer_address) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_customer_email) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_customer_contact_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_customer_gstin) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_user_person_name) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_user_company_name) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_supplier_contact_person) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_supplier_organization_name) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_supplier_address) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_supplier_email) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_supplier_contact_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_supplier_gstin) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_user_person_name) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_online_store_number) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_online_store_amount) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_online_store_balance) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_online_store_paid) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_online_store_date) + "[!]{2}|" +
                            "[!]{2}" + context.getResources().getString(R.string.placeholder_value_user_company_name) + "[!]{2}");
        } catch (Exception e) {
            // If compiling fails, the exception is printed and placeholderPattern stays null.
            e.printStackTrace();
        }
    }

    /**
     * Applies an insertion or deletion made at a position of the visible content text to the marked-up content text.
     *
     * @param pos   : the position in the editor at which the text is to be inserted/deleted.
     * @param count : the number of characters to delete.
     */
    private void editContent(String text, int pos, int count, boolean delete) {
        // Maps the readable-text position pos in contentInput to an index in contentText and
        // applies the edit there. It then copies the editor text back into contentText and
        // rehighlights.
        try {
            // Walks the marked labels in order. numPlaceholder is one more than the number of
            // labels already passed, so label n starts at start - 4*(n-1) in the editor text.
            Matcher matcherEmail = placeholderPattern.matcher(contentText);
            int ix = pos;
            int numPlaceholder = 1;
            while (matcherEmail.find()) {
                boolean isPlaceholder = false;
                // True when the cursor lies strictly inside label n in the editor text: past its
                // visible start and before its visible end, end - 4*n.
                if( pos > matcherEmail.start() -  4 * (numPlaceholder - 1 )) {
                    if (pos < matcherEmail.end() - 4 * (numPlaceholder-1) - 4) {
                        // Editing inside a label turns it back into plain text. The opening "!!"
                        // is deleted first, which moves the closing pair two places to the left,
                        // hence end - 4 to end - 2. Example: "Hi !!User - Person Name!! x" with
                        // pos 5 becomes "Hi User - Person Name x", and the edit goes in at index
                        // 5.
                        StringBuilder sb = new StringBuilder(contentText);
                        if (sb.length() >= matcherEmail.start()) {
                            sb.delete(matcherEmail.start(), matcherEmail.start() + 2);
                            if (sb.length() >= matcherEmail.end() - 2) {
                                sb.delete(matcherEmail.end() - 4, matcherEmail.end() - 2);
                                isPlaceholder = true;
                            }
                        }
                        contentText = sb.toString();
                    }
                }
                // A label that starts before pos and is not being unwrapped adds its four markers
                // to the index. The first label at or after pos ends the walk. Example: with
                // visible "Hi User - Person Name x" and pos 22, ix becomes 26, which is the index
                // of "x" in "Hi !!User - Person Name!! x".
                if(pos >  matcherEmail.start() -  4 * (numPlaceholder - 1 )){
                    if (!isPlaceholder) {
                        ix = pos + (numPlaceholder * 4);
                        numPlaceholder++;
                    }
                }else{
                    break;
                }
            }
            StringBuilder sb = new StringBuilder(contentText);
            // A deletion happens only when the whole range ix..ix+|count| lies inside contentText;
            // otherwise the text is left unchanged. An insertion puts text at ix.
            if(delete) {
                if ((ix < contentText.length()) && (ix + Math.abs(count)) <= contentText.length()) { // Check to safely deleting the characters.
                    sb.delete(ix, ix + Math.abs(count));
                }
            }else {
                sb.insert(ix, text);
            }
            contentText = sb.toString();
            // restorePlaceholders copies the editor's text between labels into contentText before
            // highlightPlaceholders reads positions from it.
            restorePlaceholders(contentInput);
            highlightPlaceholders(contentInput);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies an insertion or deletion made at a position of the visible subject text to the marked-up subject text.
     * @param pos : the position in the editor at which the text is to be inserted/deleted.
     * @param count : the number of characters to delete.
     * @param shouldDelete : true if characters are to be deleted instead of inserted.
     */
    private void editSubject(String text, int pos, int count, boolean shouldDelete) {
        // Same mapping as editContent for subjectText. The conditions here shift pos right instead
        // of shifting the match left.
        try {
            Matcher matcherSubjectTitle = placeholderPattern.matcher(subjectText);
            int ix = pos;
            int numPlaceholder = 1;
            while (matcherSubjectTitle.find()) {
                boolean isPlaceholder = false;
                // pos + 4*(n-1) > start is the same test as pos > start - 4*(n-1), and the next
                // line is the same as pos < end - 4*n. Together they mean the cursor lies inside
                // label n.
                if( (pos + (4 * (numPlaceholder - 1) )) > matcherSubjectTitle.start()){
                    if( (pos + (4 * (numPlaceholder - 1) + 4 )) < matcherSubjectTitle.end()) {
                        StringBuilder sb = new StringBuilder(subjectText);
                        if(sb.length() >= matcherSubjectTitle.start()) {
                            sb.delete(matcherSubjectTitle.start(), matcherSubjectTitle.start() + 2);
                            if(sb.length() >= matcherSubjectTitle.end() - 2) {
                                sb.delete(matcherSubjectTitle.end() - 4, matcherSubjectTitle.end() - 2);
                                isPlaceholder = true;
                            }
                        }
                        subjectText = sb.toString();
                    }
                }
                if(pos > matcherSubjectTitle.start() -  4 * (numPlaceholder - 1 )){
                    if (!isPlaceholder) {
                        ix = pos + (numPlaceholder * 4);
                        numPlaceholder++;
                    }
                }else{
                    break;
                }
            }

            StringBuilder sb = new StringBuilder(subjectText);
            if(shouldDelete) {
                // Same bounds rule as for the content: a deletion that would run past the end of
                // subjectText is dropped.
                if ((ix < subjectText.length()) && (ix + Math.abs(count)) <= subjectText.length()) { // Check to safely deleting the characters.
                    sb.delete(ix, ix + Math.abs(count));
                }
            }else {
                sb.insert(ix, text);
            }
            subjectText = sb.toString();
            // Syncs subjectText with the subject editor before it is highlighted again.
            restorePlaceholders(subjectInput);
            highlightPlaceholders(subjectInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins two strings with a single space between them, unless the first already ends in a space
     * or a newline. Example: "Dear" and "Customer - Email" give "Dear Customer - Email", and "Dear
     * " gives the same text without a second space. When Utils.isStringNotNull rejects the first
     * string, the two are joined directly. If anything throws, the result is an empty string.
     */
    private String appendWithSpace(String originalContent, String input) {
        String appendedValues = "";
        try {
            if (Utils.isStringNotNull(originalContent)) {
                char lastChar = originalContent.charAt(originalContent.length() - 1);
                if ((lastChar == ' ') || (lastChar == '\n')) {
                    appendedValues = originalContent + input;
                } else {
                    appendedValues = originalContent + " " + input;
                }
            } else
                appendedValues = originalContent + input;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appendedValues;
    }

    /**
     * Shows the string resource with the given id as a toast.
     */
    @Override
    public void onSelect(int id) {
        Utils.showToastMsg(this, getString(id));
    }

    /**
     * A reset callback closes the activity.
     */
    @Override
    public void onReset() {
        finish();
    }

    /**
     * Removals are ignored here.
     */
    @Override
    public void onRemove(int status) {
    }

    /**
     * Save button handler; all checks are done in saveTemplate.
     */
    private void onSaveClicked(View view) {
        saveTemplate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_template);
        // Views must be bound right after setContentView, before setUpToolbar uses the toolbar and
        // before readIntentExtras touches the buttons and editors.
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();


        // The view model has to exist before readIntentExtras, which calls setTemplateKey and may
        // start a fetch.
        viewModel = new ViewModelProvider(this).get(EmailTemplateViewModel.class);
        viewModel.setView(this);

        // Context, colours and pattern come before readIntentExtras. loadTemplate there highlights
        // with highlightColor and placeholderPattern, and the pattern is compiled through context.
        this.context = this;
        loadColors(this);
        compilePlaceholderPattern();
        readIntentExtras();
        if (isFinishing()) return;
        // The spinner's labels depend on fromScreen, so the spinner is built only after the extras
        // are read.
        setupPlaceholderSpinner(getPlaceholders(fromScreen));

        saveButton.setOnClickListener(view -> onSaveClicked(view));

        // Returning false lets the spinner handle the touch itself and open its list; this
        // listener only hides the keyboard first.
        templateSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideKeyboard(NewTemplateActivity.this);
                return false;
            }
        });
        
        // A tap anywhere on the surrounding layout opens the spinner, as if the spinner itself had
        // been tapped.
        spinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(NewTemplateActivity.this);
                templateSpinner.performClick();
            }
        });

        // Delete asks for confirmation first; the deletion runs in the dialog's OK handler.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(true);
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update needs non-blank text in both editors. These toast texts are literal
                // strings, while saveTemplate uses string resources.
                if (TextUtils.isEmpty(subjectInput.getText().toString().trim())) {
                    Toast.makeText(context, "Subject not be empty", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    Toast.makeText(context, "Content not be empty", Toast.LENGTH_SHORT).show();
                } else {
                    // Both marked forms are rebuilt from the editor text rather than taken from
                    // the fields, so the update stores the labels as they appear in the editors.
                    subjectText = toPlaceholderMarkup(subjectInput.getText().toString());
                    contentText = toPlaceholderMarkup(contentInput.getText().toString());
                    if (defaultCheckBox.isChecked()) {
                        defaultFlag = 1;
                    }
                    // The result is set before the update call. This handler does not call
                    // finish().
                    Intent intent = new Intent();
                    intent.putExtra("listUpdated", 3);
                    setResult(1001, intent);
                    viewModel.updateTemplate(defaultFlag, templateKey, subjectText, contentText);
                }
            }
        });
    }

    /**
     * Shows the confirmation dialog about deletion.
     *
     * @param clearEdit : true if the template is to be deleted on confirmation.
     */
    private void showConfirmDialog(boolean clearEdit) {

        // The dialog cannot be cancelled, so only its two buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(NewTemplateActivity.this);

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.Delete));
        builder.setMessage(getString(R.string.template_dialog_message));
        // OK closes the activity whether or not clearEdit is set. The delete call and the
        // "listUpdated" 2 result happen only when it is set.
        builder.setPositiveButton(getString(R.string.ok), (dialog1, which) -> {
            if (clearEdit) {
                Intent intent = new Intent();
                intent.putExtra("listUpdated", 2);
                setResult(1001, intent);
                viewModel.deleteTemplate(templateKey);
            }
            dialog1.dismiss();
            finish();
        });
        // Cancel closes only the dialog and leaves the editor open.
        builder.setNegativeButton(getString(R.string.cancel), (dialog12, which) -> {
            dialog12.dismiss();
        });

        builder.show();
    }

    /**
     * Fills the editors with the stored template once it is loaded.
     */
    private final Observer<List<EmailTemplateEntity>> templateObserver = new Observer<List<EmailTemplateEntity>>() {
        @Override
        public void onChanged(List<EmailTemplateEntity> templates) {
            // A null list is ignored. A non-null list is kept for saveTemplate, which passes it to
            // the save dialog.
            if (templates != null) {
                templateList = templates;
                showTemplates(templateList);
            }
        }
    };
    /**
     * Checks that subject and body are non-blank, rebuilds the marked forms from the editors and
     * opens EmailTemplateDialog. The template is written only from the dialog's save callback,
     * using the name, accounting value and default flag the dialog returns, and the activity then
     * closes.
     */
    private void saveTemplate() {
        if (TextUtils.isEmpty(subjectInput.getText().toString().trim())) {
            Utils.showToastMsg(this, this.getResources().getString(R.string.subject_not_be_empty));
        } else if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
            Utils.showToastMsg(this, this.getResources().getString(R.string.content_not_be_empty));
        } else {
            // Logs the readable editor subject and the previously stored marked subject, before
            // the stored one is rebuilt below.
            Log.d(TAG, "openDialog: " + subjectInput.getText().toString());
            Log.d(TAG, "openDialog1: " + subjectText);
            subjectText = toPlaceholderMarkup(subjectInput.getText().toString());
            contentText = toPlaceholderMarkup(contentInput.getText().toString());
            if (defaultCheckBox.isChecked()) {
                defaultFlag = 1;
            }

            EmailTemplateDialog dialog = new EmailTemplateDialog();
            // The callback reads subjectText and contentText when it runs, not when the dialog
            // opens.
            dialog.setup(new EmailTemplateDialog.EmailTemplateSaveListener() {
                @Override
                public void onTemplateSaved(String templateName, String accounting, Integer setDefault) {
                    Intent intent = new Intent();
                    intent.putExtra("listUpdated", 1);
                    setResult(1001, intent);
                    // setDefault is the dialog's value; defaultFlag only seeds the dialog through
                    // its arguments.
                    viewModel.addTemplate(subjectText, contentText, setDefault, templateName, accounting);
                    dialog.dismiss();
                    finish();
                }
            },templateList);
            // The arguments pass the default flag, screen name and template name to the dialog.
            Bundle bundle = new Bundle();
            bundle.putInt("setDefault", defaultFlag);
            bundle.putString("fromScreen", fromScreen);
            bundle.putString("templateName", templateName);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "Email Template Dialog");

        }

    }

    /**
     * Copies the text the user typed between placeholders from the editor back into the marked-up text.
     *
     * @param editText : The editext whose text is to be copied
     */
    private void restorePlaceholders(EditText editText) {
        // Rebuilds the marked text from the editor. Each stretch of plain text before a marked
        // label is copied out of the editor into the matching stretch of the marked text, and the
        // marked labels stay as they are. When the marked text has no labels, the editor text
        // replaces it outright.
        String originalText = editText.getText().toString();
        switch (editText.getId()) {
            case R.id.content_input:
                try {
                    int endLastBegin = 0;
                    int matchIndex = 0;
                    StringBuilder s2 = new StringBuilder(originalText);
                    StringBuilder s3 = new StringBuilder(contentText);
                    Matcher matcherEmail = placeholderPattern.matcher(contentText);
                    while (matcherEmail.find()) {
                        // No markers come before the first label, so editor and marked indices are
                        // the same here and editor[0, start) is copied.
                        if(matchIndex == 0 && s2.length() >= matcherEmail.start()) {
                            String subString2 = s2.substring(endLastBegin, endLastBegin + matcherEmail.start());
                            s3.replace(endLastBegin, matcherEmail.start(), subString2);
                        }else{
                            // Later stretches run from the previous label's end to this label's
                            // start in the marked text, and both bounds sit 4*matchIndex
                            // characters earlier in the editor. Example: in "Hi !!User - Person
                            // Name!! and !!Customer - Email!!" the second match starts at 30 after
                            // a label ending at 25, so editor[21, 26) = " and " replaces
                            // marked[25, 30).
                            String subString2 = s2.substring(endLastBegin - 4 * (matchIndex), matcherEmail.start() - 4 * (matchIndex));
                            s3.replace(endLastBegin, matcherEmail.start(), subString2);
                        }
                        endLastBegin = matcherEmail.end();
                        matchIndex++;
                    }
                    if(matchIndex == 0){
                        contentText = originalText;
                    }else{
                        contentText = s3.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same copying for the subject editor and subjectText.
            case R.id.subject_input:
                int endLastBegin = 0;
                int matchIndex = 0;
                StringBuilder s2 = new StringBuilder(originalText);
                StringBuilder s3 = new StringBuilder(subjectText);
                Matcher matcherSubjectTitle = placeholderPattern.matcher(subjectText);
                while (matcherSubjectTitle.find()) {
                    if(matchIndex == 0 && s2.length() >= matcherSubjectTitle.start()) {
                        String subString2 = s2.substring(endLastBegin, endLastBegin + matcherSubjectTitle.start());
                        s3.replace(endLastBegin, matcherSubjectTitle.start(), subString2);
                    }else{
                        String subString2 = s2.substring(endLastBegin - 4 * (matchIndex), matcherSubjectTitle.start() - 4 * (matchIndex));
                        s3.replace(endLastBegin, matcherSubjectTitle.start(), subString2);
                    }
                    endLastBegin = matcherSubjectTitle.end();
                    matchIndex++;
                }
                if(matchIndex == 0){
                    subjectText = originalText;
                }else{
                    subjectText = s3.toString();
                }
                break;
        }
    }


    /**
     * Inserts a placeholder label at the cursor of the editor, adding a separating space where needed.
     *
     * @param editText : the editext in which the placeholder is to be inserted
     * @param newText  : The placeholder label to be inserted
     * @return placeholder : The placeholder in "!!" markup, including the space that was added
     */
    private String insertPlaceholder(EditText editText, String newText) {
        // Returns the marked form of what was inserted, including any space added by
        // appendWithSpace, so removePlaceholder can put the same characters into the stored text.
        String placeholder = "!!" + newText + "!!";
        try {
            int cursorIndex = editText.getSelectionStart();
            int textLength = editText.getText().toString().length();
            String originalText = editText.getText().toString();
            // Cursor inside the text: the label goes in at the cursor, with a space before the
            // following text where needed. Example: editor "Dear ," with the cursor at 5 and label
            // "Customer - Email" gives "Dear Customer - Email ,". The returned markup then ends in
            // a space, and the cursor moves to 5 + 17 = 22.
            if (cursorIndex < textLength) {
                String leftText = originalText.substring(0, cursorIndex);
                cursorIndex = leftText.length();
                String beforeCursorText = leftText + newText;
                String afterCursorText = originalText.substring(cursorIndex);
                String newText2 = appendWithSpace(beforeCursorText, afterCursorText);
                // A result longer than the plain joined length means appendWithSpace added a
                // space, so the markup has to include it.
                if (newText2.length() > beforeCursorText.length() + afterCursorText.length()) {
                    placeholder = ("!!" + newText + "!!" + " ");
                }
                editText.setText(newText2.trim());
                applyPlaceholderColor(editText);
                // The cursor offset counts the label and any added space without the '!' markers,
                // because the editor shows no markers.
                editText.setSelection((cursorIndex + placeholder.replace("!", "").length()));
            } else {
                // Cursor at the end: the label is appended, with a space before it unless the text
                // already ends in a space or newline, and that space then opens the markup.
                // Example: "Dear" and "User - Person Name" give "Dear User - Person Name" and "
                // !!User - Person Name!!".
                String newPlaceholderText = appendWithSpace(originalText,newText);
                if (newPlaceholderText.length() > originalText.length() + newText.length()) {
                    placeholder = (" " + "!!" + newText + "!!");
                }
                editText.setText(newPlaceholderText.trim());
                applyPlaceholderColor(editText);
                editText.setSelection(newPlaceholderText.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return placeholder;
    }

    /**
     * Inserts the placeholder markup into the stored subject or content text, at the place matching the editor's cursor.
     * @param editText : the editext in which the placeholder was inserted
     * @param placeholder : The placeholder markup to be inserted.
     */
    private void removePlaceholder(EditText editText, String placeholder) {
        try {
            // Runs right after insertPlaceholder, while the cursor sits just after the inserted
            // label. Subtracting the label's visible length gives the readable-text position where
            // the insertion began. Example: cursor 22 and markup "!!Customer - Email!! " (17
            // visible characters) give position 5.
            int cursorIndex = editText.getSelectionStart();
            int placeHolderLength = placeholder.replace("!", "").length();
            switch (editText.getId()) {
                case R.id.content_input:
                    // When the cursor is nearer the start than the label is long, the cursor
                    // position is used itself. The count argument has no effect on an insertion.
                    if ((placeHolderLength) > cursorIndex) {
                        editContent(placeholder,cursorIndex,cursorIndex,false);
                    } else {
                        editContent(placeholder,cursorIndex - placeHolderLength,cursorIndex,false);
                    }
                    break;
                case R.id.subject_input:
                    if ((placeHolderLength) > cursorIndex) {
                        editSubject(placeholder,cursorIndex,cursorIndex,false);
                    } else {
                        editSubject(placeholder,cursorIndex - placeHolderLength,cursorIndex,false);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies color to the placeholders in editext.
     *
     * @param editText : the editext which color is to be applied
     */
    private void applyPlaceholderColor(EditText editText) {
        // Colours only editor text that still carries "!!" markers, because every alternative of
        // the pattern needs them; labels without markers are coloured by highlightPlaceholders.
        // Spans already present are not removed first.
        try {
            Matcher matcher = placeholderPattern.matcher(editText.getText());
            while (matcher.find()) {
                editText.getText().setSpan(new ForegroundColorSpan(highlightColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolved once in onCreate; highlightPlaceholders and applyPlaceholderColor use the cached
     * values.
     */
    private void loadColors(Context context) {
        highlightColor = ContextCompat.getColor(context, R.color.dove_blue);
        backgroundColor = ContextCompat.getColor(context, R.color.white);
    }

    /**
     * Fills the label spinner and makes each selection insert the label into whichever editor has
     * focus. If neither editor has focus, the label is only recorded in selectedPlaceholders.
     */
    private void setupPlaceholderSpinner(List<String> placeholders) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.template_spinner_item, placeholders);
        spinnerAdapter.setDropDownViewResource(R.layout.template_spinner_dd_item);
        templateSpinner.setAdapter(spinnerAdapter);
        templateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Utils.hideKeyboard(NewTemplateActivity.this);
                String selected = (String) parent.getAdapter().getItem(position);
                selectedPlaceholders.add(selected);
                if (subjectInput.hasFocus()) {
                    // The label goes into the editor and its markup into subjectText at the
                    // matching index. subjectText is then rebuilt from the whole editor text, and
                    // that rebuilt form is the one kept.
                    String placeholder = insertPlaceholder(subjectInput, selected);
                    removePlaceholder(subjectInput, placeholder);
                    subjectText = toPlaceholderMarkup(subjectInput.getText().toString());
                    // Background-and-foreground spans come from the marked positions, then
                    // foreground colour goes on any text that still shows markers.
                    highlightPlaceholders(subjectInput);
                    applyPlaceholderColor(subjectInput);
                } else if (contentInput.hasFocus()) {
                    String placeholder = insertPlaceholder(contentInput, selected);
                    removePlaceholder(contentInput, placeholder);
                    contentText = toPlaceholderMarkup(contentInput.getText().toString());
                    highlightPlaceholders(contentInput);
                    applyPlaceholderColor(contentInput);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Utils.hideKeyboard(NewTemplateActivity.this);
            }
        });
    }

    /**
     * Shows a template passed in as text. The parameters hide the fields of the same name, so the
     * marked texts are stored through this., while the editors get the readable forms. With the
     * editors unchanged, the restore calls leave the marked texts as given.
     */
    private void loadTemplate(String subjectText, String contentText) {
        // INVISIBLE hides the delete button but keeps its space in the layout.
        deleteButton.setVisibility(View.INVISIBLE);
        updateButton.setVisibility(View.VISIBLE);
        String formattedPlaceholderSubjectText = fromPlaceholderMarkup(subjectText);
        String formattedPlaceholderContentText = fromPlaceholderMarkup(contentText);
        subjectInput.setText(formattedPlaceholderSubjectText);
        contentInput.setText(formattedPlaceholderContentText);
        this.subjectText = subjectText;
        this.contentText = contentText;
        restorePlaceholders(subjectInput);
        restorePlaceholders(contentInput);
        highlightPlaceholders(subjectInput);
        highlightPlaceholders(contentInput);
        applyPlaceholderColor(subjectInput);
        applyPlaceholderColor(contentInput);
    }

    private void showTemplates(List<EmailTemplateEntity> emailTemplate) {
        // The readable text is taken from the first entity only.
        String subjectTemplate = fromPlaceholderMarkup(emailTemplate.get(0).getTemplateSubject());
        String contentTemplate = fromPlaceholderMarkup(emailTemplate.get(0).getTemplateContent());

        // Each pass overwrites the marked fields, so after the loop they hold the last entity's
        // texts while the editors show the first entity's. With a single entity, both come from
        // the same template.
        for (int ix = 0; ix < emailTemplate.size(); ix++) {
            subjectInput.setText(subjectTemplate);
            contentInput.setText(contentTemplate);
            this.subjectText = emailTemplate.get(ix).getTemplateSubject();
            contentText = emailTemplate.get(ix).getTemplateContent();
            restorePlaceholders(subjectInput);
            restorePlaceholders(contentInput);
            highlightPlaceholders(subjectInput);
            highlightPlaceholders(contentInput);
            applyPlaceholderColor(subjectInput);
            applyPlaceholderColor(contentInput);
        }
    }
    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void generateIds(){
        toolbar = findViewById(R.id.toolbar);
        templateSpinner = findViewById(R.id.template_spinner);
        spinnerLayout = findViewById(R.id.spinner_layout);
        subjectInput = findViewById(R.id.subject_input);
        contentInput = findViewById(R.id.content_input);
        defaultCheckBox = findViewById(R.id.default_chk_bx);
        updateButton = findViewById(R.id.update_button);
        deleteButton = findViewById(R.id.delete_button);
        saveButton = findViewById(R.id.save_button);
    }
    /**
     * requireNonNull throws a NullPointerException if the action bar or the navigation icon is
     * missing. The icon is tinted with colorOnPrimary using SRC_ATOP, so only its drawn pixels
     * change colour.
     */
    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorOnPrimary), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitle(getString(R.string.new_template));
    }

    /**
     * The toolbar's back arrow acts like the system back button.
     */
    private void onNavigationClicked(View view){
        onBackPressed();
    }

    /**
     * Gets the placeholders available based on fromScreen extra.
     * @param fromScreen : String indicating the fromScreen extra.
     * @return the placeholders as list of strings.
     */
    public List<String> getPlaceholders(String fromScreen) {
        // Each screen name gets its own document labels followed by eight party labels. Invoice,
        // estimate, sale order, sales return and online store screens get the customer labels;
        // purchase, purchase order and purchase return screens get the supplier labels. Example:
        // "INVOICE" gives 7 + 8 = 15 labels. The tests are separate ifs but compare against
        // different strings, so at most one block runs. Any other name, compared case-sensitively,
        // gives an empty list.
        List<String> placeholder = new ArrayList<>();

        if (fromScreen.equals("INVOICE")) {
            placeholder.add(getString(R.string.placeholder_value_invoice_number));
            placeholder.add(getString(R.string.placeholder_value_invoice_date));
            placeholder.add(getString(R.string.placeholder_value_invoice_ref_no));
            placeholder.add(getString(R.string.placeholder_value_invoice_amount));
            placeholder.add(getString(R.string.placeholder_value_invoice_balance));
            placeholder.add(getString(R.string.placeholder_value_invoice_paid));
            placeholder.add(getString(R.string.placeholder_value_invoice_due_date));
            addPlaceholderLabels(true, placeholder);
        }
        if (fromScreen.equals("PURCHASE")) {
            placeholder.add(getString(R.string.placeholder_value_purchase_number));
            placeholder.add(getString(R.string.placeholder_value_purchase_date));
            placeholder.add(getString(R.string.placeholder_value_purchase_ref_no));
            placeholder.add(getString(R.string.placeholder_value_purchase_amount));
            placeholder.add(getString(R.string.placeholder_value_purchase_balance));
            placeholder.add(getString(R.string.placeholder_value_purchase_paid));
            placeholder.add(getString(R.string.placeholder_value_purchase_due_date));
            addPlaceholderLabels(false, placeholder);
        }
        if (fromScreen.equals("ESTIMATES / QUOTATIONS")) {
            placeholder.add(getString(R.string.placeholder_value_estimate_number));
            placeholder.add(getString(R.string.placeholder_value_estimate_date));
            placeholder.add(getString(R.string.placeholder_value_estimate_amount));
            addPlaceholderLabels(true, placeholder);
        }
        if (fromScreen.equals("SALE ORDER")) {
            placeholder.add(getString(R.string.placeholder_value_sale_order_number));
            placeholder.add(getString(R.string.placeholder_value_sale_order_date));
            placeholder.add(getString(R.string.placeholder_value_sale_order_amount));
            addPlaceholderLabels(true, placeholder);
        }
        if (fromScreen.equals("PURCHASE ORDER")) {
            placeholder.add(getString(R.string.placeholder_value_purchase_order_number));
            placeholder.add(getString(R.string.placeholder_value_purchase_order_date));
            placeholder.add(getString(R.string.placeholder_value_purchase_order_amount));
            addPlaceholderLabels(false, placeholder);
        }

        if (fromScreen.equals("SALES RETURN")) {
            placeholder.add(getString(R.string.placeholder_value_sales_return_number));
            placeholder.add(getString(R.string.placeholder_value_sales_return_date));
            placeholder.add(getString(R.string.placeholder_value_sales_return_amount));
            placeholder.add(getString(R.string.placeholder_value_sales_return_balance));
            placeholder.add(getString(R.string.placeholder_value_sales_return_paid));
            addPlaceholderLabels(true, placeholder);
        }
        if (fromScreen.equals("PURCHASE RETURN")) {
            placeholder.add(getString(R.string.placeholder_value_purchase_return_number));
            placeholder.add(getString(R.string.placeholder_value_purchase_return_date));
            placeholder.add(getString(R.string.placeholder_value_purchase_return_amount));
            placeholder.add(getString(R.string.placeholder_value_purchase_return_balance));
            placeholder.add(getString(R.string.placeholder_value_purchase_return_paid));
            addPlaceholderLabels(false, placeholder);
        }
        if (fromScreen.equals("ONLINE STORE SALE ORDER")) {
            placeholder.add(getString(R.string.placeholder_value_online_store_number));
            placeholder.add(getString(R.string.placeholder_value_online_store_date));
            placeholder.add(getString(R.string.placeholder_value_online_store_amount));
            placeholder.add(getString(R.string.placeholder_value_online_store_balance));
            placeholder.add(getString(R.string.placeholder_value_online_store_paid));
            addPlaceholderLabels(true, placeholder);
        }

        return placeholder;
    }

    /**
     * Wraps every placeholder label in "!!" markers so the template can be stored.
     *
     * @param templateContent : The readable text which is to be converted.
     */
    public String toPlaceholderMarkup(String templateContent) {
        // Wraps each known label literal found in readable text. Text that already has markers
        // would be wrapped again ("!!Invoice - Number!!" becomes "!!!!Invoice - Number!!!!"), so
        // only editor text should be passed in. These literals are separate from the resource
        // strings the pattern is built from, and a label is highlighted only where the two agree.
        templateContent = templateContent.replace("Invoice - Number", "!!Invoice - Number!!");
        templateContent = templateContent.replace("Invoice - Date", "!!Invoice - Date!!");
        templateContent = templateContent.replace("Invoice - Reference Number", "!!Invoice - Reference Number!!");
        templateContent = templateContent.replace("Invoice - Amount", "!!Invoice - Amount!!");
        templateContent = templateContent.replace("Invoice - Balance", "!!Invoice - Balance!!");
        templateContent = templateContent.replace("Invoice - Paid Amount", "!!Invoice - Paid Amount!!");
        templateContent = templateContent.replace("Invoice - Due Date", "!!Invoice - Due Date!!");
        templateContent = templateContent.replace("Sales Return - Number", "!!Sales Return - Number!!");
        templateContent = templateContent.replace("Sales Return - Date", "!!Sales Return - Date!!");
        templateContent = templateContent.replace("Sales Return - Amount", "!!Sales Return - Amount!!");
        templateContent = templateContent.replace("Sales Return - Balance", "!!Sales Return - Balance!!");
        templateContent = templateContent.replace("Sales Return - Paid Amount", "!!Sales Return - Paid Amount!!");
        templateContent = templateContent.replace("Purchase - Number", "!!Purchase - Number!!");
        templateContent = templateContent.replace("Purchase - Date", "!!Purchase - Date!!");
        templateContent = templateContent.replace("Purchase - Reference Number", "!!Purchase - Reference Number!!");
        templateContent = templateContent.replace("Purchase - Amount", "!!Purchase - Amount!!");
        templateContent = templateContent.replace("Purchase - Balance", "!!Purchase - Balance!!");
        templateContent = templateContent.replace("Purchase - Paid Amount", "!!Purchase - Paid Amount!!");
        templateContent = templateContent.replace("Purchase - Due Date", "!!Purchase - Due Date!!");
        templateContent = templateContent.replace("Purchase Return - Number", "!!Purchase Return - Number!!");
        templateContent = templateContent.replace("Purchase Return - Date", "!!Purchase Return - Date!!");
        templateContent = templateContent.replace("Purchase Return - Amount", "!!Purchase Return - Amount!!");
        templateContent = templateContent.replace("Purchase Return - Balance", "!!Purchase Return - Balance!!");
        templateContent = templateContent.replace("Purchase Return - Paid Amount", "!!Purchase Return - Paid Amount!!");
        templateContent = templateContent.replace("Customer - Contact Person", "!!Customer - Contact Person!!");
        templateContent = templateContent.replace("Customer - Organization Name", "!!Customer - Organization Name!!");
        templateContent = templateContent.replace("Customer - Address", "!!Customer - Address!!");
        templateContent = templateContent.replace("Customer - Email", "!!Customer - Email!!");
        templateContent = templateContent.replace("Customer - Contact Number", "!!Customer - Contact Number!!");
        templateContent = templateContent.replace("Customer - GSTIN", "!!Customer - GSTIN!!");
        templateContent = templateContent.replace("User - Person Name", "!!User - Person Name!!");
        templateContent = templateContent.replace("User - Company Name", "!!User - Company Name!!");
        templateContent = templateContent.replace("Supplier - Contact Person", "!!Supplier - Contact Person!!");
        templateContent = templateContent.replace("Supplier - Organization Name", "!!Supplier - Organization Name!!");
        templateContent = templateContent.replace("Supplier - Address", "!!Supplier - Address!!");
        templateContent = templateContent.replace("Supplier - Email", "!!Supplier - Email!!");
        templateContent = templateContent.replace("Supplier - Contact Number", "!!Supplier - Contact Number!!");
        templateContent = templateContent.replace("Supplier - GSTIN", "!!Supplier - GSTIN!!");
        templateContent = templateContent.replace("Estimate - Number", "!!Estimate - Number!!");
        templateContent = templateContent.replace("Estimate - Date", "!!Estimate - Date!!");
        templateContent = templateContent.replace("Estimate - Amount", "!!Estimate - Amount!!");
        templateContent = templateContent.replace("Purchase Order - Number", "!!Purchase Order - Number!!");
        templateContent = templateContent.replace("Purchase Order - Date", "!!Purchase Order - Date!!");
        templateContent = templateContent.replace("Purchase Order - Amount", "!!Purchase Order - Amount!!");
        templateContent = templateContent.replace("Sale Order - Number", "!!Sale Order - Number!!");
        templateContent = templateContent.replace("Sale Order - Date", "!!Sale Order - Date!!");
        templateContent = templateContent.replace("Sale Order - Amount", "!!Sale Order - Amount!!");
        templateContent = templateContent.replace("Online Store Order - Number", "!!Online Store Order - Number!!");
        templateContent = templateContent.replace("Online Store Order - Date", "!!Online Store Order - Date!!");
        templateContent = templateContent.replace("Online Store Order - Amount", "!!Online Store Order - Amount!!");

        return templateContent;
    }

    /**
     * Removes the "!!" markers around every placeholder label to get readable text.
     *
     * @param templateContent : The stored template text which is to be converted.
     */
    public String fromPlaceholderMarkup(String templateContent) {
        // Reverses toPlaceholderMarkup one literal at a time. Markers around text not in this list
        // stay in place, and a null argument throws a NullPointerException at the first replace.
        templateContent = templateContent.replace("!!Invoice - Number!!", "Invoice - Number");
        templateContent = templateContent.replace("!!Invoice - Date!!", "Invoice - Date");
        templateContent = templateContent.replace("!!Invoice - Reference Number!!", "Invoice - Reference Number");
        templateContent = templateContent.replace("!!Invoice - Amount!!", "Invoice - Amount");
        templateContent = templateContent.replace("!!Invoice - Balance!!", "Invoice - Balance");
        templateContent = templateContent.replace("!!Invoice - Paid Amount!!", "Invoice - Paid Amount");
        templateContent = templateContent.replace("!!Invoice - Due Date!!", "Invoice - Due Date");
        templateContent = templateContent.replace("!!Sales Return - Number!!", "Sales Return - Number");
        templateContent = templateContent.replace("!!Sales Return - Date!!", "Sales Return - Date");
        templateContent = templateContent.replace("!!Sales Return - Amount!!", "Sales Return - Amount");
        templateContent = templateContent.replace("!!Sales Return - Balance!!", "Sales Return - Balance");
        templateContent = templateContent.replace("!!Sales Return - Paid Amount!!", "Sales Return - Paid Amount");
        templateContent = templateContent.replace("!!Purchase - Number!!", "Purchase - Number");
        templateContent = templateContent.replace("!!Purchase - Date!!", "Purchase - Date");
        templateContent = templateContent.replace("!!Purchase - Reference Number!!", "Purchase - Reference Number");
        templateContent = templateContent.replace("!!Purchase - Amount!!", "Purchase - Amount");
        templateContent = templateContent.replace("!!Purchase - Balance!!", "Purchase - Balance");
        templateContent = templateContent.replace("!!Purchase - Paid Amount!!", "Purchase - Paid Amount");
        templateContent = templateContent.replace("!!Purchase - Due Date!!", "Purchase - Due Date");
        templateContent = templateContent.replace("!!Purchase Return - Number!!", "Purchase Return - Number");
        templateContent = templateContent.replace("!!Purchase Return - Date!!", "Purchase Return - Date");
        templateContent = templateContent.replace("!!Purchase Return - Amount!!", "Purchase Return - Amount");
        templateContent = templateContent.replace("!!Purchase Return - Balance!!", "Purchase Return - Balance");
        templateContent = templateContent.replace("!!Purchase Return - Paid Amount!!", "Purchase Return - Paid Amount");
        templateContent = templateContent.replace("!!Customer - Contact Person!!", "Customer - Contact Person");
        templateContent = templateContent.replace("!!Customer - Organization Name!!", "Customer - Organization Name");
        templateContent = templateContent.replace("!!Customer - Address!!", "Customer - Address");
        templateContent = templateContent.replace("!!Customer - Email!!", "Customer - Email");
        templateContent = templateContent.replace("!!Customer - Contact Number!!", "Customer - Contact Number");
        templateContent = templateContent.replace("!!Customer - GSTIN!!", "Customer - GSTIN");
        templateContent = templateContent.replace("!!User - Person Name!!", "User - Person Name");
        templateContent = templateContent.replace("!!User - Company Name!!", "User - Company Name");
        templateContent = templateContent.replace("!!Supplier - Contact Person!!", "Supplier - Contact Person");
        templateContent = templateContent.replace("!!Supplier - Organization Name!!", "Supplier - Organization Name");
        templateContent = templateContent.replace("!!Supplier - Address!!", "Supplier - Address");
        templateContent = templateContent.replace("!!Supplier - Email!!", "Supplier - Email");
        templateContent = templateContent.replace("!!Supplier - Contact Number!!", "Supplier - Contact Number");
        templateContent = templateContent.replace("!!Supplier - GSTIN!!", "Supplier - GSTIN");
        templateContent = templateContent.replace("!!Estimate - Number!!", "Estimate - Number");
        templateContent = templateContent.replace("!!Estimate - Date!!", "Estimate - Date");
        templateContent = templateContent.replace("!!Estimate - Amount!!", "Estimate - Amount");
        templateContent = templateContent.replace("!!Purchase Order - Number!!", "Purchase Order - Number");
        templateContent = templateContent.replace("!!Purchase Order - Date!!", "Purchase Order - Date");
        templateContent = templateContent.replace("!!Purchase Order - Amount!!", "Purchase Order - Amount");
        templateContent = templateContent.replace("!!Sale Order - Number!!", "Sale Order - Number");
        templateContent = templateContent.replace("!!Sale Order - Date!!", "Sale Order - Date");
        templateContent = templateContent.replace("!!Sale Order - Amount!!", "Sale Order - Amount");
        templateContent = templateContent.replace("!!Online Store Order - Number!!", "Online Store Order - Number");
        templateContent = templateContent.replace("!!Online Store Order - Date!!", "Online Store Order - Date");
        templateContent = templateContent.replace("!!Online Store Order - Amount!!", "Online Store Order - Amount");

        return templateContent;
    }
}
