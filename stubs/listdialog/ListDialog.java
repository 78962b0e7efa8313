// Stand-in for the list dialog library the invoice template screen picks its colour with (served
// by no registry): the members the app calls. A dialog lists the given colours, each "#RRGGBB"
// item shown in its colour; a tap reports the colour and its text to the listener.
package listdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ListDialog {

    public interface OnItemSelectedListener {
        void onItemSelected(int color, String name);
    }

    public static class ListDialogBuilder {
        private final Context context;
        private String[] items = new String[0];
        private OnItemSelectedListener listener;

        public ListDialogBuilder(Context context) {
            this.context = context;
        }

        public ListDialogBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public ListDialogBuilder setOnItemSelectedListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog show() {
            CharSequence[] shown = new CharSequence[items.length];
            for (int i = 0; i < items.length; i++) {
                SpannableString text = new SpannableString("\u25A0 " + items[i]);
                text.setSpan(new ForegroundColorSpan(Color.parseColor(items[i])), 0, 1, 0);
                shown[i] = text;
            }
            return new AlertDialog.Builder(context)
                    .setItems(shown, (dialog, which) -> {
                        if (listener != null) {
                            listener.onItemSelected(Color.parseColor(items[which]), items[which]);
                        }
                    })
                    .show();
        }
    }
}
