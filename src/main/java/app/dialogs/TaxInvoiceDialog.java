/*
 * Shows a notice that the user closes through its confirm or cancel button. onCreate sets the
 * no-title style and makes it non-cancelable, onCreateView inflates the layout, onViewCreated
 * clears the window background, binds and fills the views, wires the buttons and posts the scroll
 * height cap, and onStart sets the width. Either button stores a true flag in preferences,
 * dismisses, and then calls the listener found in onAttach.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

public class TaxInvoiceDialog extends DialogFragment
{
    TextView messageText, confirmButton, cancelButton;
    ScrollView scrollView;

    /**
     * Set in onAttach and cleared in onDetach, so it only points at a host while the fragment is
     * attached.
     */
    private TaxInvoiceListener listener;

    public interface TaxInvoiceListener
    {
        void onConfirmed();
        void onCancelled();
    }

    private void bindViews(View view)
    {
        try
        {
            messageText = view.findViewById(R.id.tax_invoice_message);
            confirmButton = view.findViewById(R.id.dialog_confirm_button);
            cancelButton = view.findViewById(R.id.dialog_cancel_button);
            scrollView = view.findViewById(R.id.dialog_message_scroll);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Caps the scroll area at 60% of the screen height
    private void limitScrollHeight()
    {
        try
        {
            // This runs from a posted callback that can fire after detachment, when getResources
            // would throw.
            if(!isAdded())
                return;

            // For example a 2000-pixel-tall screen gives 1200; content 1500 pixels tall shrinks
            // the scroll view to 1200, while 900-pixel content leaves it alone.
            int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
            View content = scrollView.getChildAt(0);
            if(content != null && content.getHeight() > maxHeight)
            {
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = maxHeight;
                scrollView.requestLayout();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void bindClickListeners()
    {
        confirmButton.setOnClickListener(view -> onConfirmClicked(view));
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
    }

    private void onConfirmClicked(View view)
    {
        try
        {
            // The listener is copied first because dismissal can detach the fragment, and onDetach
            // then nulls the field.
            TaxInvoiceListener taxListener = listener;
            // The flag is saved before dismiss since requireContext throws once the fragment is
            // detached.
            saveShownFlag();
            dismiss();
            if(Utils.isObjNotNull(taxListener))
                taxListener.onConfirmed();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onCancelClicked(View view)
    {
        try
        {
            TaxInvoiceListener taxListener = listener;
            saveShownFlag();
            dismiss();
            if(Utils.isObjNotNull(taxListener))
                taxListener.onCancelled();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void populateText()
    {
        try
        {
            Spanned messageHtml = Html.fromHtml(getString(R.string.tax_invoice_dialog_message), Html.FROM_HTML_MODE_LEGACY);
            messageText.setText(messageHtml);
            String continueLabel = getString(R.string.lbl_continue) + " " + getString(R.string.shared_preference_name);
            confirmButton.setText(continueLabel);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setDialogWidth()
    {
        try
        {
            Dialog dialog = requireDialog();
            if(dialog.getWindow() != null)
            {
                // 80% of the screen width, e.g. 864 of 1080 pixels, with height following the
                // content.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        catch (Exception e)
        {
            Utils.recordExceptionOnFirebase(e);
        }
    }

    private void saveShownFlag()
    {
        PreferenceUtils.saveToPreferences(requireContext(), "sri_lanka_tax_invoice_dialog_shown", true);
    }

    /**
     * Takes no arguments; all text comes from resources.
     */
    public static TaxInvoiceDialog newInstance()
    {
        return new TaxInvoiceDialog();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        try
        {
            Fragment parentFragment = getParentFragment();
            // No setter exists, so this lookup is the only way to get a listener; the parent
            // fragment is preferred over the host context.
            if(parentFragment instanceof TaxInvoiceListener)
                listener = (TaxInvoiceListener) parentFragment;
            else if(context instanceof TaxInvoiceListener)
                listener = (TaxInvoiceListener) context;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back presses and outside taps cannot close it, so the user leaves through the two
        // buttons.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_tax_invoice_notice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        try
        {
            Dialog dialog = requireDialog();
            Window window = dialog.getWindow();
            if(window != null)
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bindViews(view);
            populateText();
            bindClickListeners();
            if(scrollView != null)
                scrollView.post(() -> limitScrollHeight());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Run in onStart, when requireDialog has a window to size.
        setDialogWidth();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }
}
