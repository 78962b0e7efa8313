/*
 * Lists printer setting entries in two kinds of row. Label rows open a font dialog and show the
 * paper width with its characters per line. Checkable rows toggle a flag on the entry. The entry
 * list is shared with the caller and changed in place, and after each change the
 * PrinterDisplayListener is told through onDataChanged. The adapter acts as the dialog's
 * PrinterFontListener, so the font and characters-per-line choices come back through
 * onCharPerLineChanged. Each holder remembers the position from its last bind, and its click
 * handlers index the list with that position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.PrinterFontDialog;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.PrinterDisplayDataSettingActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.PrinterSettingEntityToDisplay;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class PrinterDisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PrinterFontDialog.PrinterFontListener {

  /**
   * An entry whose type is 0 is a label row, and any other type value, for example 2, gives a
   * checkable row.
   */
  private final int viewTypeLabel = 0, viewTypeCheckable = 1;
  Context context;
  private DeviceSettingEntity deviceSetting;
  ArrayList<PrinterSettingEntityToDisplay> printerSettings;
  private PrinterDisplayListener listener;

  public interface PrinterDisplayListener {
    void onDataChanged();
  }

  public PrinterDisplayAdapter(Context context, DeviceSettingEntity deviceSetting,
                               ArrayList<PrinterSettingEntityToDisplay> printerSettings,
                               PrinterDisplayListener listener) {

    // With a null context the constructor returns before storing anything, so every field stays
    // null.
    if (context == null) {
      return;
    }

    this.context = context;
    this.deviceSetting = deviceSetting;
    this.printerSettings = printerSettings;
    this.listener = listener;
  }

  @Override
  public void onCharPerLineChanged(int pos, int FONT, int charPerLine) {
    if (Utils.isObjNotNull(printerSettings)) {
      printerSettings.get(pos).setCustomCharPerLine(charPerLine);
      printerSettings.get(pos).setFontType(FONT);
      notifyDataSetChanged();

      if (this.listener != null) {
        this.listener.onDataChanged();
      }
    }
  }

  @Override
  public int getItemCount() {
    return printerSettings.size();
  }

  @Override
  public int getItemViewType(int position) {

    int viewType = viewTypeLabel;

    if (printerSettings.get(position).type != viewTypeLabel) {
      viewType = viewTypeCheckable;
    }

    return viewType;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

    switch (holder.getItemViewType()) {

      // Label holders are bound with holder.getAdapterPosition(), and checkable holders are bound
      // with the position argument.
      case viewTypeLabel:
        ((PrinterLabelHolder) holder).
            bind(holder.getAdapterPosition(), printerSettings.get(position));
        break;

      case viewTypeCheckable:
        ((PrinterCheckHolder) holder).
            bind(position, printerSettings.get(position));
        break;

      // getItemViewType returns only 0 or 1, so each default branch repeats the checkable case.
      default:
        ((PrinterCheckHolder) holder).
            bind(position, printerSettings.get(position));
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder holder;
    LayoutInflater inflater = LayoutInflater.from(context);

    switch (viewType) {

      case viewTypeLabel:
        View view = inflater.inflate(R.layout.item_printer_settings_label, parent, false);
        holder = new PrinterLabelHolder(view);
        break;

      case viewTypeCheckable:
        view = inflater.inflate(R.layout.item_printer_settings_check, parent, false);
        holder = new PrinterCheckHolder(view);
        break;

      default:
        view = inflater.inflate(R.layout.item_printer_settings_check, parent, false);
        holder = new PrinterCheckHolder(view);
    }

    return holder;
  }

  /**
   * The position stored by bind selects which entry the font dialog edits when the row is tapped.
   */
  private class PrinterLabelHolder extends RecyclerView.ViewHolder {

    private int position;
    private TextView labelView, detailView;
    private LinearLayout container;

    private PrinterLabelHolder(@NonNull View view) {
      super(view);
      labelView = view.findViewById(R.id.labelTitle);
      detailView = view.findViewById(R.id.detailTitle);
      container = view.findViewById(R.id.container);

      // The context is cast to PrinterDisplayDataSettingActivity to get its fragment manager, so
      // the adapter must be created with that activity as its context.
      container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PrinterSettingEntityToDisplay printerSettingToDisplay =
              getOuter().printerSettings.get(position);
          if(Utils.isObjNotNull(printerSettingToDisplay)) {
            PrinterFontDialog dialog = new PrinterFontDialog();
            dialog.initialize(context, getOuter().deviceSetting,
                printerSettingToDisplay, position, getOuter());
            dialog.show(((PrinterDisplayDataSettingActivity) context).getSupportFragmentManager(), "PrinterDisplayItemFragment");
          }
        }
      });
    }

    private void bind(int position, PrinterSettingEntityToDisplay toDisplay) {
      if (Utils.isObjNotNull(toDisplay)) {
        this.position = position;

        if (Utils.isStringNotNull(toDisplay.getLabel())) {
          labelView.setText(toDisplay.getLabel().trim());
        } else {
          labelView.setText("");
        }

        // Printer type 3 shows 80MM with getCharPerLine(3). Every other type shows 58MM with
        // getCharPerLine(2).
        if (getOuter().deviceSetting.getThermalPrinterType() == 3) {
          detailView.setText(getOuter().context.getString(R.string.printer) + " : 80MM, " + getOuter().context.getString(R.string.char_per_line) + " " + toDisplay.getCharPerLine(3));
        } else {
          detailView.setText(getOuter().context.getString(R.string.printer) + " : 58MM, " + getOuter().context.getString(R.string.char_per_line) + " " + toDisplay.getCharPerLine(2));
        }
      }
    }

    final PrinterDisplayAdapter getOuter() {
      return PrinterDisplayAdapter.this;
    }
  }

  private class PrinterCheckHolder extends RecyclerView.ViewHolder {

    /**
     * Set in bind and read by the click listeners, so a tap acts on the entry from the most recent
     * bind.
     */
    private int position;
    private RelativeLayout rowLayout;
    private TextView labelView;
    private LinearLayout optionLayout;
    private CheckedTextView checkBox;

    private PrinterCheckHolder(@NonNull View view) {

      super(view);
      rowLayout = view.findViewById(R.id.rowLayout);
      labelView = view.findViewById(R.id.checkLabelTitle);
      optionLayout = view.findViewById(R.id.optionLayout);
      checkBox = view.findViewById(R.id.checkBox);

      rowLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // The row handler flips the check mark itself, because taps on the surrounding layout do
          // not reach the CheckedTextView.
          if (checkBox.isChecked()) {
            checkBox.setChecked(false);
          } else {
            checkBox.setChecked(true);
          }

          // A row tap updates the entity and notifies the listener, like the checkbox handler
          // below.
          if (Utils.isObjNotNull(getOuter().printerSettings.get(position))) {
            getOuter().printerSettings.get(position).setChecked(checkBox.isChecked());
          }

          if (listener != null) {
            listener.onDataChanged();
          }
        }
      });

      checkBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // CheckedTextView does not toggle itself when clicked, so this handler flips the state
          // before copying it into the entry.
          if (checkBox.isChecked()) {
            checkBox.setChecked(false);
          } else {
            checkBox.setChecked(true);
          }

          if (Utils.isObjNotNull(getOuter().printerSettings.get(position))) {
            getOuter().printerSettings.get(position).setChecked(checkBox.isChecked());
          }

          if (listener != null) {
            listener.onDataChanged();
          }
        }
      });

      // The empty listener makes the option area clickable, so taps on it do nothing.
      optionLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
      });
    }

    private void bind(int position, PrinterSettingEntityToDisplay toDisplay) {
      if (Utils.isObjNotNull(toDisplay)) {
        this.position = position;

        if (Utils.isStringNotNull(toDisplay.getLabel())) {
          labelView.setText(toDisplay.getLabel().trim());
        } else {
          labelView.setText("");
        }
        
        // The check state is set from the entry on every bind, because a recycled holder still
        // shows its previous row's state.
        if (toDisplay.isChecked()) {
          checkBox.setChecked(true);
        } else {
          checkBox.setChecked(false);
        }
      }
    }

    final PrinterDisplayAdapter getOuter() {
      return PrinterDisplayAdapter.this;
    }
  }
}
