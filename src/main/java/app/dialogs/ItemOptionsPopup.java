/*
 * Shows a drop-down panel of filter and display options under an anchor view and reports the
 * user's choices to a SettingsListener when Apply is tapped. Each constructor stores the initial
 * state and calls initialize, which inflates the layout into the inner contentPopup, binds views
 * and listeners, applies the stored state, relabels and hides controls by screenType, then checks
 * the mode radio. showPopup displays contentPopup. When a box is unchecked and the boxes it looks
 * at are clear, its handler checks a fallback box. For screen types 444 and 555, the handlers keep
 * the tax box opposite the primary box.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SettingsListener;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

public class ItemOptionsPopup extends PopupWindow implements View.OnClickListener {

    RadioGroup radioGroup;
    RadioButton radioMode3;
    RadioButton radioMode2;
    RadioButton radioMode1;
    CheckBox checkPrimary;
    CheckBox checkSecondary;
    CheckBox checkThird;
    CheckBox checkInventory;
    CheckBox checkTaxIncluded;
    RadioButton radioOptionA;
    RadioButton radioOptionB;
    TextView headerText;
    TextView applyButton;
    TextView footerText;
    TextView hintText;
    LinearLayout layoutA;
    LinearLayout layoutB;
    LinearLayout layoutC;
    View viewA;
    View viewB;
    View viewC;
    RadioButton radioOptionC;

    private AppCompatActivity hostActivity;
    private View anchorView;
    private DeviceSettingEntity deviceSetting;
    /**
     * Picks which labels and sections initialize shows; 444 and 555 also couple the tax box to the
     * primary box in the handlers.
     */
    private int screenType;

    private boolean pendingInit = false;
    /**
     * The window actually displayed; initialize creates it once and dismissPopup sets it to null
     * after Apply.
     */
    private PopupWindow contentPopup;
    /**
     * Only the eight-argument constructor sets this, and only the 666 branch of initialize reads
     * it.
     */
    private boolean showAlternate = false;
    /**
     * Incoming option selection: 1 or 5 checks option B, 2 or 4 checks option A, and anything else
     * checks option C.
     */
    private int filterState;

    /**
     * Initial box states applied by restoreState. inventoryChecked is set only by the constructor
     * that takes inventoryMarked, and the eight-argument constructor leaves all four false.
     */
    private boolean primaryChecked;
    private boolean secondaryChecked;
    private boolean thirdChecked;
    private boolean inventoryChecked;

    private boolean checkMarked = false;
    /**
     * Mode 1, 2 or 3, updated by the mode radio handlers and sent on Apply; a value outside 1 to 3
     * leaves every mode radio unchecked after selectModeRadio.
     */
    private int selectedMode;
    private SettingsListener callback;

    /**
     * Takes the box states and the tax state but no inventory state, so the inventory box starts
     * unchecked. A mode of 0 is treated as 1; any other value is kept as given.
     */
    public ItemOptionsPopup(AppCompatActivity activity, View anchor, DeviceSettingEntity setting, int type, int mode, boolean primary, boolean secondary, int filter, SettingsListener callback, boolean thirdChecked, boolean markedChecked) {
        this.hostActivity = activity;
        this.anchorView = anchor;
        this.deviceSetting = setting;
        this.screenType = type;
        this.selectedMode = mode == 0 ? 1 : mode;

        this.primaryChecked = primary;
        this.secondaryChecked = secondary;
        this.filterState = filter;
        this.callback = callback;
        this.thirdChecked = thirdChecked;
        this.checkMarked = markedChecked;
        initialize();
    }

    /**
     * Dismisses on ACTION_OUTSIDE but returns false in every case, so the popup's own touch
     * handling still runs.
     */
    private boolean onTouchOutside(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismissIfShowing();
            return false;
        }
        return false;
    }

    /**
     * These are bound before restoreState runs, so each setChecked there that changes a state
     * fires its handler and can adjust neighbouring boxes while the initial state is applied.
     */
    private void bindListeners() {
        try {
            checkPrimary.setOnCheckedChangeListener(this::onPrimaryCheckChanged);
            checkSecondary.setOnCheckedChangeListener(this::onSecondaryCheckChanged);
            checkThird.setOnCheckedChangeListener(this::onThirdCheckChanged);
            checkTaxIncluded.setOnCheckedChangeListener(this::onTaxCheckChanged);
            radioMode3.setOnCheckedChangeListener(this::onMode3Checked);
            radioMode2.setOnCheckedChangeListener(this::onMode2Checked);
            radioMode1.setOnCheckedChangeListener(this::onMode1Checked);
            radioOptionA.setOnCheckedChangeListener(this::onRadioOptionAChecked);
            radioOptionC.setOnCheckedChangeListener(this::onRadioOptionCChecked);
            radioOptionB.setOnCheckedChangeListener(this::onRadioOptionBChecked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen mode's radio gets melon text and the other two get dove grey; nothing changes for
     * a mode outside 1 to 3.
     */
    private void updateModeColors() {
        if (this.selectedMode == 3) {
            this.radioMode3.setTextColor(hostActivity.getResources().getColor(R.color.melon));
            this.radioMode2.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            this.radioMode1.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
        } else if (this.selectedMode == 2) {
            this.radioMode3.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            this.radioMode2.setTextColor(hostActivity.getResources().getColor(R.color.melon));
            this.radioMode1.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
        } else if (this.selectedMode == 1) {
            this.radioMode3.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            this.radioMode2.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            this.radioMode1.setTextColor(hostActivity.getResources().getColor(R.color.melon));
        }
    }

    /**
     * The option radio chosen by filterState gets a dove grey background with melon text and is
     * checked, while the other two get the reverse colours and are cleared. For example,
     * filterState 5 checks option B, which Apply then reports as 1.
     */
    private void restoreState() {
        checkPrimary.setChecked(this.primaryChecked);
        this.checkSecondary.setChecked(this.secondaryChecked);
        this.checkThird.setChecked(this.thirdChecked);
        this.checkInventory.setChecked(this.inventoryChecked);

        int currentOption = this.filterState;
        if (currentOption == 1 || currentOption == 5) {
            radioOptionA.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionA.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionA.setChecked(false);
            radioOptionC.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionC.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionC.setChecked(false);
            radioOptionB.setBackgroundColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionB.setTextColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionB.setChecked(true);
        } else if (currentOption == 2 || currentOption == 4) {
            radioOptionB.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionB.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionB.setChecked(false);
            radioOptionC.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionC.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionC.setChecked(false);
            radioOptionA.setBackgroundColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionA.setTextColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionA.setChecked(true);
        } else {
            radioOptionA.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionA.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionA.setChecked(false);
            radioOptionB.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionB.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionB.setChecked(false);
            radioOptionC.setBackgroundColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionC.setTextColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionC.setChecked(true);
        }

        // Set last, after the primary box. With screen type 444 and checkMarked true, a change
        // here runs the tax handler, which clears the primary box even if primaryChecked was true.
        checkTaxIncluded.setChecked(checkMarked);
    }

    /**
     * Checking a radio also fires its mode handler, which sets the same selectedMode. The explicit
     * updateModeColors covers a radio that was already checked, where no change event fires.
     */
    private void selectModeRadio() {
        if (this.selectedMode == 3) {
            this.radioMode3.setChecked(true);
            updateModeColors();
        } else if (this.selectedMode == 2) {
            this.radioMode2.setChecked(true);
            updateModeColors();
        } else if (this.selectedMode == 1) {
            this.radioMode1.setChecked(true);
            updateModeColors();
        }
    }

    private void bindApplyClick(View root) {
        applyButton.setOnClickListener(this);
    }

    /**
     * Dismisses the popup and drops contentPopup, so a later showPopup on this instance has
     * nothing to show; dismissIfShowing keeps the reference.
     */
    private void dismissPopup() {
        if (contentPopup != null && contentPopup.isShowing()) {
            contentPopup.dismiss();
            contentPopup = null;
        }
    }

    /**
     * The null guard makes inflating, binding and relabelling run once per instance;
     * selectModeRadio runs either way.
     */
    private void initialize() {
        if (contentPopup == null) {
            View root = hostActivity.getLayoutInflater().inflate(R.layout.pu_item_options, null);
            // Full width and content height; the view was inflated with a null parent, so these
            // values set its size.
            this.contentPopup = new PopupWindow(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            bindViews(root);
            bindApplyClick(root);
            bindListeners();
            restoreState();

            // Each screen type shows its own labels and options
            if (screenType == 111) {
                radioOptionA.setText(hostActivity.getString(R.string.label_income));
                checkPrimary.setText(hostActivity.getString(R.string.label_expense));
                checkSecondary.setText(hostActivity.getString(R.string.label_transfer));
                checkThird.setText(hostActivity.getString(R.string.label_adjustment));
                checkSecondary.setVisibility(View.VISIBLE);
                layoutC.setVisibility(View.VISIBLE);
                viewA.setVisibility(View.VISIBLE);
            } else if (screenType == 222) {
                radioOptionA.setText(hostActivity.getString(R.string.label_all));
                checkPrimary.setText(hostActivity.getString(R.string.label_POS));
                checkSecondary.setText(hostActivity.getString(R.string.label_quotation));
                checkThird.setVisibility(View.VISIBLE);
                layoutC.setVisibility(View.VISIBLE);
                viewA.setVisibility(View.VISIBLE);
                hintText.setText(R.string.label_tax_included);
                checkTaxIncluded.setText(R.string.label_tax_included);
            } else if (screenType == 444 || screenType == 555) {
                radioOptionA.setText(screenType != 444 ? R.string.label_all : R.string.label_income);
                radioOptionB.setText(R.string.label_A);
                checkPrimary.setText(R.string.label_primary_filter);

                String checkSecondaryText = hostActivity.getString(R.string.label_H) + " " + hostActivity.getString(R.string.label_filter_suffix);
                String checkThirdText = hostActivity.getString(R.string.label_L) + " " + hostActivity.getString(R.string.label_filter_suffix);
                checkSecondary.setText(checkSecondaryText);
                checkThird.setText(checkThirdText);

                hintText.setVisibility(View.GONE);
                // The inventory box is shown only when the device setting exists and has inventory
                // enabled; otherwise it keeps its layout visibility.
                if (deviceSetting != null && deviceSetting.isInventoryEnable()) {
                    checkInventory.setVisibility(View.VISIBLE);
                }
                if (hostActivity != null) {
                    // The tax label formats label_taxI with the In string for 444 and the Out
                    // string for 555.
                    String taxText = screenType == 444 ? hostActivity.getString(R.string.label_In) : hostActivity.getString(R.string.label_Out);
                    checkTaxIncluded.setText(hostActivity.getString(R.string.label_taxI, taxText));
                } else {
                    checkTaxIncluded.setText(R.string.label_In);
                }
                layoutC.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.GONE);
            } else if (screenType == 666) {
                radioOptionA.setText(hostActivity.getString(R.string.label_brief));
                checkPrimary.setText(hostActivity.getString(R.string.label_detailed));

                // Screen type 666 hides layoutA, layoutC and viewB and clears the secondary and
                // third boxes. Clearing them fires the handlers above, which may check a fallback
                // box.
                layoutA.setVisibility(View.GONE);
                viewB.setVisibility(View.GONE);
                checkThird.setChecked(false);
                layoutC.setVisibility(View.GONE);
                checkSecondary.setChecked(false);
                // showAlternate, which only the eight-argument constructor sets, also reveals
                // option C and viewC and hides layoutB.
                if (this.showAlternate) {
                    radioOptionC.setVisibility(View.VISIBLE);
                    layoutB.setVisibility(View.GONE);
                    viewC.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other screen type hides and clears the third box, so handlers that prefer
                // the third box when it is visible fall back to the primary or secondary box.
                radioOptionA.setText(hostActivity.getString(R.string.label_A));
                checkPrimary.setText(hostActivity.getString(R.string.label_P));
                checkSecondary.setText(hostActivity.getString(R.string.label_T));
                checkThird.setVisibility(View.GONE);
                checkThird.setChecked(false);
                layoutC.setVisibility(View.GONE);
            }
        }
        selectModeRadio();
    }

    /**
     * Leaves contentPopup in place, unlike dismissPopup, and logs any exception instead of
     * throwing it.
     */
    private void dismissIfShowing() {
        try {
            if (Utils.isObjNotNull(contentPopup) && contentPopup.isShowing()) {
                contentPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews(View root) {
        radioGroup = root.findViewById(R.id.radio_group);
        radioMode3 = root.findViewById(R.id.system_season);
        radioMode2 = root.findViewById(R.id.device_season);
        radioMode1 = root.findViewById(R.id.local_season);
        checkPrimary = root.findViewById(R.id.check_primary);
        checkSecondary = root.findViewById(R.id.check_secondary);
        checkThird = root.findViewById(R.id.check_third);
        checkInventory = root.findViewById(R.id.check_inventory);
        checkTaxIncluded = root.findViewById(R.id.check_tax_included);
        radioOptionA = root.findViewById(R.id.radio_first);
        radioOptionB = root.findViewById(R.id.radio_second);
        headerText = root.findViewById(R.id.header_text);
        applyButton = root.findViewById(R.id.apply);
        footerText = root.findViewById(R.id.footer_text);
        hintText = root.findViewById(R.id.tv_hint);
        layoutA = root.findViewById(R.id.linear_layout_a);
        layoutB = root.findViewById(R.id.linear_layout_b);
        layoutC = root.findViewById(R.id.linear_layout_c);
        viewA = root.findViewById(R.id.view_a);
        viewB = root.findViewById(R.id.view_b);
        viewC = root.findViewById(R.id.view_c);
        radioOptionC = root.findViewById(R.id.radio_third);
    }

    /**
     * Unchecking primary while secondary is clear checks third when it is visible, otherwise
     * secondary. For 444 and 555, unchecking primary checks tax and checking primary clears tax.
     * Example with 444, primary checked and tax clear: checking tax runs onTaxCheckChanged, which
     * clears primary. This handler then checks a fallback box if secondary is clear and sets tax
     * to true. Tax is already true, so no further event fires and the chain stops.
     */
    private void onPrimaryCheckChanged(CompoundButton buttonView, boolean isChecked) {
        boolean isPrimaryChecked = isChecked;
        if (!isPrimaryChecked) {
            if (!checkSecondary.isChecked()) {
                if (checkThird.getVisibility() == View.VISIBLE) {
                    checkThird.setChecked(true);
                } else {
                    checkSecondary.setChecked(true);
                }
            }
            if (screenType == 444 || screenType == 555) {
                checkTaxIncluded.setChecked(true);
            }
        } else if (screenType == 444 || screenType == 555) {
            checkTaxIncluded.setChecked(false);
        }
    }

    /**
     * Unchecking secondary while primary is clear checks third if it is visible, otherwise
     * primary.
     */
    private void onSecondaryCheckChanged(CompoundButton buttonView, boolean isChecked) {
        boolean isSecondaryChecked = isChecked;
        if (!isSecondaryChecked && !checkPrimary.isChecked()) {
            if (checkThird.getVisibility() == View.VISIBLE) {
                checkThird.setChecked(true);
            } else {
                checkPrimary.setChecked(true);
            }
        }
    }

    /**
     * Primary is checked again only when all three boxes end up clear.
     */
    private void onThirdCheckChanged(CompoundButton buttonView, boolean isChecked) {
        boolean isThirdChecked = isChecked;

        if (!isThirdChecked && !checkSecondary.isChecked() && !checkPrimary.isChecked()) {
            checkPrimary.setChecked(true);
        }
    }

    /**
     * For 444 and 555, tax and primary stay opposite: clearing tax checks primary and makes it
     * clickable, and checking tax clears primary. Other screen types ignore the tax box here.
     */
    private void onTaxCheckChanged(CompoundButton buttonView, boolean isChecked) {
        boolean isTaxChecked = isChecked;
        if (!isTaxChecked) {
            if (screenType == 444 || screenType == 555) {
                this.checkPrimary.setChecked(true);
                this.checkPrimary.setClickable(true);
            }
        } else if (screenType == 444 || screenType == 555) {
            this.checkPrimary.setChecked(false);
        }
    }

    /**
     * Each mode handler reacts only to being checked, so the unchecked event from the radio being
     * left does not overwrite selectedMode.
     */
    private void onMode3Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.selectedMode = 3;
            updateModeColors();
        }
    }

    private void onMode2Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.selectedMode = 2;
            updateModeColors();
        }
    }

    private void onMode1Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.selectedMode = 1;
            updateModeColors();
        }
    }

    /**
     * The three option radios are kept exclusive by hand: the checked one gets a dove grey
     * background and melon text, and the others get the reverse and are cleared. Their unchecked
     * events are ignored by the matching handlers, and setChecked(true) on this radio fires
     * nothing because it is already checked.
     */
    private void onRadioOptionAChecked(CompoundButton buttonView, boolean isChecked) {
        boolean isOptionAChecked = isChecked;
        if (isOptionAChecked) {
            radioOptionB.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionB.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionB.setChecked(false);
            radioOptionC.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionC.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionC.setChecked(false);
            radioOptionA.setBackgroundColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionA.setTextColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionA.setChecked(true);
        }
    }

    /**
     * Same exclusive pattern as option A, with option C as the chosen one.
     */
    private void onRadioOptionCChecked(CompoundButton buttonView, boolean isChecked) {
        boolean isOptionCChecked = isChecked;
        if (isOptionCChecked) {
            radioOptionA.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionA.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionA.setChecked(false);
            radioOptionB.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionB.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionB.setChecked(false);
            radioOptionC.setBackgroundColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionC.setTextColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionC.setChecked(true);
        }
    }

    /**
     * Same pattern, with option B chosen.
     */
    private void onRadioOptionBChecked(CompoundButton buttonView, boolean isChecked) {
        boolean isOptionBChecked = isChecked;
        if (isOptionBChecked) {
            radioOptionA.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionA.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionA.setChecked(false);
            radioOptionC.setBackgroundColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionC.setTextColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionC.setChecked(false);
            radioOptionB.setBackgroundColor(hostActivity.getResources().getColor(R.color.dove_grey));
            radioOptionB.setTextColor(hostActivity.getResources().getColor(R.color.melon));
            radioOptionB.setChecked(true);
        }
    }

    /**
     * Does nothing when contentPopup is null or already showing. The focusable and
     * outside-touchable settings let the popup take input and receive ACTION_OUTSIDE for
     * onTouchOutside. The transparent drawable keeps the layout's own background visible, and the
     * panel opens below the anchor.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showPopup() {
        try {
            if (Utils.isObjNotNull(contentPopup) && !contentPopup.isShowing()) {
                this.contentPopup.setOutsideTouchable(true);
                this.contentPopup.setFocusable(true);
                this.contentPopup.setTouchInterceptor(this::onTouchOutside);
                this.contentPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.contentPopup.showAsDropDown(anchorView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Option B maps to 1, A to 2, and anything else, including C, to 3. On input, restoreState
        // also accepts 5 for B and 4 for A, so those values come back as 1 and 2. The arguments go
        // out as primary, secondary, filter, mode, third, tax and inventory, read from the
        // controls rather than from the stored fields.
        if (v.getId() == R.id.apply) {
            int filterSelection;
            if (radioOptionB.isChecked()) {
                filterSelection = 1;
            } else if (radioOptionA.isChecked()) {
                filterSelection = 2;
            } else {
                filterSelection = 3;
            }
            callback.onSettingsChanged(checkPrimary.isChecked(), checkSecondary.isChecked(), filterSelection, selectedMode, checkThird.isChecked(), checkTaxIncluded.isChecked(), checkInventory.isChecked());
            dismissPopup();
        }
    }

    /**
     * Same as the first constructor plus an initial inventory state; a mode of 0 again becomes 1.
     */
    public ItemOptionsPopup(AppCompatActivity activity, View anchor, DeviceSettingEntity setting, int type, int mode, boolean primary, boolean secondary, int filter, SettingsListener callback, boolean thirdChecked, boolean markedChecked, boolean inventoryMarked) {
        this.hostActivity = activity;
        this.anchorView = anchor;
        this.deviceSetting = setting;
        this.screenType = type;
        this.selectedMode = mode == 0 ? 1 : mode;

        this.primaryChecked = primary;
        this.secondaryChecked = secondary;
        this.thirdChecked = thirdChecked;
        this.inventoryChecked = inventoryMarked;
        this.filterState = filter;
        this.checkMarked = markedChecked;
        this.callback = callback;
        initialize();
    }

    /**
     * Takes no box states, so primary, secondary, third, tax and inventory all start false. Adds
     * shouldShowAlternate, which the 666 branch of initialize reads.
     */
    public ItemOptionsPopup(AppCompatActivity activity, View anchor, DeviceSettingEntity setting, int type, int mode, int filter, boolean shouldShowAlternate, SettingsListener callback) {
        this.hostActivity = activity;
        this.anchorView = anchor;
        this.deviceSetting = setting;
        this.selectedMode = mode == 0 ? 1 : mode;
        this.filterState = filter;
        this.screenType = type;
        this.showAlternate = shouldShowAlternate;
        this.callback = callback;
        initialize();
    }

}
