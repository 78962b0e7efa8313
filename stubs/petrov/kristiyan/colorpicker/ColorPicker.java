// Stand-in for the kristiyanP ColorPicker library (served by no registry): the members the app
// calls. A dialog shows the given colours as a grid of round swatches; a tap reports the position
// and colour to the fast-choose listener (the app turns the default buttons off).
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.GridLayout;
import android.widget.TextView;

public class ColorPicker {

    public interface OnFastChooseColorListener {
        void setOnFastChooseColorListener(int position, int color);

        void onCancel();
    }

    private final Activity activity;
    private String title = "";
    private boolean roundButtons;
    private boolean defaultButtonsDisabled;
    private int defaultColor;
    private int tickColor = Color.WHITE;
    private int columns = 5;
    /**
     * This stays empty until setColors is called, so the grid has no swatches, unlike the library,
     * which falls back to its own palette of colours.
     */
    private int[] colors = new int[0];
    private OnFastChooseColorListener listener;
    private AlertDialog dialog;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPicker setRoundColorButton(boolean round) {
        roundButtons = round;
        return this;
    }

    public ColorPicker disableDefaultButtons(boolean disable) {
        defaultButtonsDisabled = disable;
        return this;
    }

    /**
     * The colour resource marked as chosen when the dialog opens.
     */
    public ColorPicker setDefaultColorButton(int colorId) {
        defaultColor = activity.getResources().getColor(colorId, activity.getTheme());
        return this;
    }

    public ColorPicker setColorButtonTickColor(int color) {
        tickColor = color;
        return this;
    }

    public ColorPicker setColumns(int columns) {
        this.columns = Math.max(1, columns);
        return this;
    }

    public ColorPicker setColors(int... colors) {
        this.colors = colors != null ? colors.clone() : new int[0];
        return this;
    }

    public ColorPicker setOnFastChooseColorListener(OnFastChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        int size = Math.round(48 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length; i++) {
            final int position = i;
            final int color = colors[i];
            TextView swatch = new TextView(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(roundButtons ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(color);
            swatch.setBackground(shape);
            swatch.setGravity(android.view.Gravity.CENTER);
            swatch.setTextColor(tickColor);
            swatch.setText(color == defaultColor ? "\u2713" : "");
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.setOnFastChooseColorListener(position, color);
                }
            });
            grid.addView(swatch);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setView(grid)
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
        // This stub adds only Cancel here, unlike the library, whose default buttons also include
        // an OK button that reports the chosen colour.
        if (!defaultButtonsDisabled) {
            builder.setNegativeButton(android.R.string.cancel, (d, which) -> {
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
        dialog = builder.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
