/*
 * Shows a searchable list of paper sizes and passes the tapped one to a ValueCallback2 listener
 * before closing. The list comes from PaperSizeModel.getAllPaperSizeList, built from the current
 * size and the invoice flag, and the adapter reports taps back through this class's own onUpdated.
 * The constructor keeps its values in the arguments Bundle so a recreated dialog can rebuild the
 * list; the listener cannot be kept, so a recreated dialog that had one closes itself in onStart.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaperSizeAdapter;
import app.listeners.ValueCallback2;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.PaperSizeModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class PaperSizePickerDialog extends DialogFragment implements ValueCallback2, SearchView.OnQueryTextListener {
    private Dialog dialog;
    private RecyclerView paperSizeList;
    private PaperSizeAdapter paperSizeAdapter;
    private boolean dismissOnStart;
    private boolean hasCallback;
    private ValueCallback2 listener;
    private String selectedPaperSize;
    private boolean isInvoicePaperSize;

    /**
     * Used when the system recreates the fragment; values then come only from the arguments.
     */
    public PaperSizePickerDialog() { }

    public PaperSizePickerDialog(ValueCallback2 listener,
                                 String paperSize, boolean isInvoicePaperSize) {
        this.listener = listener;
        this.selectedPaperSize = paperSize;
        this.isInvoicePaperSize = isInvoicePaperSize;
        this.hasCallback = true;
        // getArguments is still null during construction, so a new Bundle is created.
        saveArguments();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void bindViews() {
        paperSizeList = dialog.findViewById(R.id.paperSizeRecyclerView);
        SearchView searchView = dialog.findViewById(R.id.paperSizeSearchView);
        searchView.setOnQueryTextListener(this);
    }

    private void restoreArguments(Bundle args) {
        selectedPaperSize = args.getString("arg_paper_size", selectedPaperSize);
        isInvoicePaperSize = args.getBoolean("arg_is_invoice_paper_size", isInvoicePaperSize);
        // Each key falls back to the field, so an instance with no arguments keeps null and false.
        hasCallback = args.getBoolean("arg_has_callback", hasCallback);
    }

    private void saveArguments() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString("arg_paper_size", selectedPaperSize);
        args.putBoolean("arg_is_invoice_paper_size", isInvoicePaperSize);
        args.putBoolean("arg_has_callback", hasCallback);
        setArguments(args);
    }

    private void setupList() {
        paperSizeAdapter = new PaperSizeAdapter(requireContext(), this);
        paperSizeList.setAdapter(paperSizeAdapter);
        paperSizeAdapter.updateItems(
                PaperSizeModel.getAllPaperSizeList(selectedPaperSize, isInvoicePaperSize), false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // false leaves submit to the SearchView's default handling; filtering already happens on
        // each change.
        return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        try {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            restoreArguments(args);
            // Recreated without the listener that was set before: close on start
            dismissOnStart = savedInstanceState != null && (hasCallback && listener == null);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.paper_size_picker_dialog);
            // Outside taps close the dialog without reporting anything.
            dialog.setCanceledOnTouchOutside(true);
            bindViews();
            setupList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (dismissOnStart) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextChange(String name) {
        if (name != null) {
            if (paperSizeAdapter != null) {
                // Lowercased and trimmed before filtering, so "A4 " and "a4" give the same query;
                // how it matches is up to the adapter's filter.
                paperSizeAdapter.getFilter()
                        .filter(name.toLowerCase().trim());
            }
        }
        return false;
    }

    @Override
    public void onUpdated(int position, int addToViewType, Object item) {
        try {
            if (item != null && Utils.isObjNotNull(listener)) {
                // Any item that is not a PaperSizeModel throws here, and the catch then skips the
                // dismiss as well.
                PaperSizeModel paperSize = (PaperSizeModel) item;
                listener.onUpdated(position, addToViewType, paperSize);
            }

            // Closes even when item is null or no listener is set.
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
