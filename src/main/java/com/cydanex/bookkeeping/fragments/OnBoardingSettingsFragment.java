/*
 * Runs the onboarding settings screen, where the user picks country and currency, number format,
 * date format, financial year, opening balance date and tax ID. All choices are kept in one
 * DeviceSettingEntity. The activity-scoped OnBoardingViewModel pushes a stored setting through
 * LiveData; the observer replaces that entity and calls refreshViews to repopulate every widget.
 * Dialogs opened on child fragment manager report back through the listener interfaces, and each
 * callback updates both the widgets and the entity. buildDeviceSetting reads the widgets back into
 * the entity, storing country and custom fields as Gson JSON strings that refreshViews parses
 * again.
 */
package com.cydanex.bookkeeping.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencyEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencySettingEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.CountryCurrencyList;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import listeners.FinancialYearListener;

import viewmodels.OnBoardingViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dialogs.DatePickerDialogFragment;
import dialogs.FinancialYearDialogFragment;
import dialogs.NumberFormatDialogFragment;
import dialogs.CountrySelectDialogFragment;
import dialogs.GstConfigDialogFragment;

/**
 * Implements one listener per dialog it opens, so every dialog result comes back into this
 * fragment and mutates the shared deviceSetting.
 */
public class OnBoardingSettingsFragment extends Fragment implements
		NumberFormatDialogFragment.NumberFormatListener, CountrySelectDialogFragment.CountrySelectListener
		,DatePickerDialog.OnDateSetListener,OnBoardingViewModel.OnBoardingViewModelListener,GstConfigDialogFragment.GstConfigListener,
		FinancialYearListener {

	/**
	 * ButterKnife fills these view fields in onCreateView, so they are null before that call and
	 * must not be touched earlier.
	 */
	@BindView
	TextView selectCountryTv;

	@BindView
	TextView noFormatToShow;

	@BindView
	TextView openingBalanceDateTv;

	@BindView
	TextView financialYearDateTv;

	@BindView
	ImageView licenceHelpImg;

	@BindView
	EditText currencyCodeEt;

	@BindView
	RadioButton currencySymbolRb;

	@BindView
	RadioButton currencyTextRb;

	/**
	 * Holds the currency symbol and currency text radio buttons; it is shown or hidden opposite to
	 * currencyCodeEt, depending on whether a custom currency is in use.
	 */
	@BindView
	RadioGroup discountRg;

	@BindView
	RadioButton dateMmDdYyRb;

	@BindView
	RadioButton dateDdMmYyRb;

	@BindView
	RadioGroup dateFormatRg;

	@BindView
	EditText taxIdEdt;


	/**
	 * Filled once in initData and searched linearly by id whenever a currency id has to be
	 * resolved to an entity.
	 */
	private ArrayList<CountryCurrencyEntity> currencyList;
	/**
	 * Assigned only by an id match in currencyList or by falling back to element 1 of
	 * CountryCurrencyList.
	 */
	private CountryCurrencyEntity selectedCurrency;
	private Gson gson;
	private OnBoardingViewModel viewModel;

	/**
	 * April-to-March range of the current year, computed once in initData and applied when India
	 * is chosen.
	 */
	private Date fyStartDate;
	private Date fyEndDate;
	/**
	 * January-to-December range of the current year, applied for every country other than India.
	 */
	private Date calendarYearStartDate;
	private Date calendarYearEndDate;

    /**
     * Index 0 to 4 into the number format labels; also handed to NumberFormatDialogFragment as the
     * current choice.
     */
    private int currencyFormat;

    /**
     * Starts as an empty entity and is replaced wholesale on the first non-null emission from the
     * view model, so edits made to it before that emission are dropped.
     */
    private DeviceSettingEntity deviceSetting = new DeviceSettingEntity();

	/**
	 * Null emissions are ignored, so the current entity and widgets stay as they are.
	 */
	private Observer<DeviceSettingEntity> deviceSettingObserver  = new Observer<DeviceSettingEntity>() {
		@Override
		public void onChanged(DeviceSettingEntity setting) {
			if (Utils.isObjNotNull(setting)){
				deviceSetting = setting;
				refreshViews();
			}
		}
	};

	/**
	 * Only the presence of an id matters: any non-null value opens the GST dialog, using the
	 * country code stored under "country_code" in preferences (empty when absent).
	 */
	private Observer<Integer> currencyIdObserver  = new Observer<Integer>() {
		@Override
        public void onChanged(Integer id) {
            if (Utils.isObjNotNull(id)){
				String countryCode = PreferenceUtils.readFromPreferences(getActivity(), "country_code", "");
				String title = getString(R.string.label_config_gst_setting);
				String subTitle = getString(R.string.subTitle_config_gst_setting);
				String msg = getString(R.string.msg_config_gst_setting);
				showGstSettingDialog(title, subTitle, msg, countryCode);
            }
        }
	};

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		View view = inflater.inflate(
				R.layout.fragment_onboarding_settings,
				container,
				false
		);
		ButterKnife.bind(
				this,
				view
		);

		// Scoping the provider to the activity shares one view model instance with the host;
		// registering this fragment lets the view model call back into it.
		viewModel = new ViewModelProvider(requireActivity()).get(OnBoardingViewModel.class);
		viewModel.setListener(this);


		// Must run before the observers are attached, because refreshViews relies on gson,
		// currencyList and the year ranges that initData prepares.
		initData();
		setupListeners();

		// Using the view lifecycle owner detaches the observers when the view is destroyed, so a
		// recreated view does not stack duplicate observers.
		viewModel.getDeviceSetting().observe(
				getViewLifecycleOwner(),
				deviceSettingObserver
		);

		viewModel.getCurrencyId().observe(
				getViewLifecycleOwner(),
				currencyIdObserver
		);


		return view;
	}

	/**
	 * A single click handler for several ids; each case opens a dialog whose answer arrives later
	 * through one of the listener methods.
	 */
	@OnClick(
			{
                    R.id.selectCountryTv,
                    R.id.selectNoFormatTv,
                    R.id.openingBalanceDateLayout,
					R.id.financialYearFromLayout,
					R.id.licenceHelpImg
			}
	)
	public void onClickEvent(View view) {
		switch (view.getId()) {

			case R.id.selectCountryTv:
				CountrySelectDialogFragment dialog = new CountrySelectDialogFragment();
				dialog.setListener(this);
				dialog.show(getChildFragmentManager(), "SelectCountryDialog");
				break;
			case R.id.selectNoFormatTv:
				NumberFormatDialogFragment dialogFragment = new NumberFormatDialogFragment();
				// The current format is passed in so the dialog can show the existing choice; the
				// result returns via onNumberFormatChanged.
				dialogFragment.init(this, currencyFormat);
				dialogFragment.show(getChildFragmentManager(), "NumberFormatSettingDialog");
				break;
			case R.id.openingBalanceDateLayout:
				DatePickerDialogFragment datePickerDialog = new DatePickerDialogFragment();
				// Seeded with the date text on screen and the pattern matching deviceSetting's
				// date format flag; the chosen date returns via onDateSet.
				datePickerDialog.init(
						openingBalanceDateTv.getText().toString(),
						DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()),
						this
				);
				datePickerDialog.show(
						getChildFragmentManager(),
						"DatePickerDialog"
				);
				break;
			case R.id.licenceHelpImg:
				Utils.showMessageDialogBox(
						getActivity(),
						getString(R.string.help),
						getString(R.string.msg_tax_label_id),
						getChildFragmentManager(),
						getString(R.string.cancel)
				);
				break;

			case R.id.financialYearFromLayout:
				showFinancialYearDialog();
				break;
		}

	}

	private void initData() {

		currencyList = CountryCurrencyList.getAlstCurrencyList();

		gson = new Gson();

		setFinancialYearRange();
		setCalendarYearRange();
	}

	/**
	 * Copies every non-empty label from the first argument over the second and returns the mutated
	 * second object; an empty string in the first leaves the second's value. importCountrySettings
	 * passes the imported labels first, so imported non-empty labels overwrite the existing ones.
	 */
	private CustomFieldEntity mergeCustomFields(CustomFieldEntity localSetting, CustomFieldEntity fieldsFromCsv) {
		if (!localSetting.getTermsCondition().equals("")) {
			fieldsFromCsv.setTermsCondition(localSetting.getTermsCondition());
		}
		if (!localSetting.getBillTo().equals("")) {
			fieldsFromCsv.setBillTo(localSetting.getBillTo());
		}
		if (!localSetting.getAmount().equals("")) {
			fieldsFromCsv.setAmount(localSetting.getAmount());
		}
		if (!localSetting.getBalance().equals("")) {
			fieldsFromCsv.setBalance(localSetting.getBalance());
		}
		if (!localSetting.getBankingDetails().equals("")) {
			fieldsFromCsv.setBankingDetails(localSetting.getBankingDetails());
		}
		if (!localSetting.getTaxId().equals("")) {
			fieldsFromCsv.setTaxId(localSetting.getTaxId());
		}
		if (!localSetting.getDiscount().equals("")) {
			fieldsFromCsv.setDiscount(localSetting.getDiscount());
		}
		if (!localSetting.getDueDate().equals("")) {
			fieldsFromCsv.setDueDate(localSetting.getDueDate());
		}
		if (!localSetting.getEstimate().equals("")) {
			fieldsFromCsv.setEstimate(localSetting.getEstimate());
		}
		if (!localSetting.getGrandTotal().equals("")) {
			fieldsFromCsv.setGrandTotal(localSetting.getGrandTotal());
		}
		if (!localSetting.getInvoice().equals("")) {
			fieldsFromCsv.setInvoice(localSetting.getInvoice());
		}
		if (!localSetting.getInvoiceRefNo().equals("")) {
			fieldsFromCsv.setInvoiceRefNo(localSetting.getInvoiceRefNo());
		}
		if (!localSetting.getOtherDetails().equals("")) {
			fieldsFromCsv.setOtherDetails(localSetting.getOtherDetails());
		}
		if (!localSetting.getPaid().equals("")) {
			fieldsFromCsv.setPaid(localSetting.getPaid());
		}
		if (!localSetting.getPayableTo().equals("")) {
			fieldsFromCsv.setPayableTo(localSetting.getPayableTo());
		}
		if (!localSetting.getProductCode().equals("")) {
			fieldsFromCsv.setProductCode(localSetting.getProductCode());
		}
		if (!localSetting.getProductService().equals("")) {
			fieldsFromCsv.setProductService(localSetting.getProductService());
		}
		if (!localSetting.getQuantity().equals("")) {
			fieldsFromCsv.setQuantity(localSetting.getQuantity());
		}
		if (!localSetting.getRate().equals("")) {
			fieldsFromCsv.setRate(localSetting.getRate());
		}
		if (!localSetting.getReceipt().equals("")) {
			fieldsFromCsv.setReceipt(localSetting.getReceipt());
		}
		if (!localSetting.getShipTo().equals("")) {
			fieldsFromCsv.setShipTo(localSetting.getShipTo());
		}
		if (!localSetting.getSignature().equals("")) {
			fieldsFromCsv.setSignature(localSetting.getSignature());
		}
		return fieldsFromCsv;
	}

	/**
	 * Uses the currently selected date format flag; a null date yields an empty string, which
	 * clears the text view it is written to.
	 */
	private String formatDate(Date date){
		if (Utils.isObjNotNull(date)){
		    String dateFormat = DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat());
            return DateUtil.convertDateToStringForDisplay(dateFormat, date);
        } else {
			return "";
        }
    }

	/**
	 * clear() zeroes every field, so the dates fall at midnight. For current year Y the start is 1
	 * January Y; adding a year gives 1 January Y+1, and subtracting a day gives 31 December Y.
	 */
	private void setCalendarYearRange() {
		Calendar currentCal = Calendar.getInstance();

		Calendar startCal = Calendar.getInstance();
		startCal.clear();
		startCal.set(Calendar.YEAR, currentCal.get(Calendar.YEAR));
		startCal.set(Calendar.DAY_OF_MONTH, 1);
		startCal.set(Calendar.MONTH, Calendar.JANUARY);

		Calendar endCal = Calendar.getInstance();
		endCal.clear();
		endCal.setTime(startCal.getTime());
		endCal.add(Calendar.YEAR, 1);
		endCal.add(Calendar.DAY_OF_MONTH, -1);

		calendarYearStartDate = startCal.getTime();
		calendarYearEndDate = endCal.getTime();
	}



	/**
	 * Same steps with April: 1 April Y to 31 March Y+1. Y is always the current year, even before
	 * April, so the start can lie in the future; applyFinancialYear handles that case.
	 */
	private void setFinancialYearRange() {
		Calendar currentCal = Calendar.getInstance();

		Calendar startCal = Calendar.getInstance();
		startCal.clear();
		startCal.set(Calendar.YEAR, currentCal.get(Calendar.YEAR));
		startCal.set(Calendar.DAY_OF_MONTH, 1);
		startCal.set(Calendar.MONTH, Calendar.APRIL);



		Calendar endCal = Calendar.getInstance();
		endCal.clear();
		endCal.setTime(startCal.getTime());
		endCal.add(Calendar.YEAR, 1);
		endCal.add(Calendar.DAY_OF_MONTH, -1);

		fyStartDate = startCal.getTime();
		fyEndDate = endCal.getTime();
	}

	/**
	 * The value is stored even when it is outside 0 to 4, but then the label keeps its previous
	 * text.
	 */
	@Override
	public void onNumberFormatChanged(int numberFormat) {
		currencyFormat = numberFormat;
		if (numberFormat == 0) {
			noFormatToShow.setText(getString(R.string.format_comma_three));
		} else if (numberFormat == 1) {
			noFormatToShow.setText(getString(R.string.format_comma_two));
		} else if (numberFormat == 2) {
			noFormatToShow.setText(getString(R.string.format_dot_three));
		} else if (numberFormat == 3) {
			noFormatToShow.setText(getString(R.string.format_dot_two));
		} else if (numberFormat == 4) {
			noFormatToShow.setText(getString(R.string.format_space_three));
		}
	}

	/**
	 * Writes the widget state into deviceSetting and returns that same object. Any exception stops
	 * the remaining assignments but the entity is still returned, holding whatever was set up to
	 * that point.
	 */
	@Override
	public DeviceSettingEntity buildDeviceSetting() {
        try {
            // A bookkeeping start after the financial year end is reset to the year's start date,
            // with a toast telling the user.
            if (Utils.isObjNotNull(deviceSetting) && Utils.isObjNotNull(deviceSetting.getBookKeepingStartInDate())
                    && Utils.isObjNotNull(deviceSetting.getFyYearEndInDate())
                    && deviceSetting.getBookKeepingStartInDate().after(deviceSetting.getFyYearEndInDate())){
                Utils.showToastMsg(getActivity(),getString(R.string.msg_bookkeeping_Start_date_validation));
                deviceSetting.setBookKeepingStartDate(deviceSetting.getFyYearFromDate());
            }

            // Flag 1 means MM-dd-yyyy and 0 means dd-MM-yyyy, the same mapping refreshViews and
            // onDateFormatChanged use.
            int dateFormat = dateMmDdYyRb.isChecked() ? 1 : 0;

            CountryCurrencySettingEntity currencySettingEntity = new CountryCurrencySettingEntity();
            // Id 0 marks the custom currency. A typed code is stored with flag 2; an empty field
            // falls back to element 1 of the currency list with flag 1 and that entry's currency
            // name.
            if (currencyCodeEt.getVisibility() == View.VISIBLE || selectedCurrency.getId() == 0) {
                String customCode = currencyCodeEt.getText().toString().trim();
                if (Utils.isStringNotNull(customCode)) {
                    currencySettingEntity.setTextSymbolFlag(2);
                    currencySettingEntity.setId((int) selectedCurrency.getId());
                    currencySettingEntity.setTextSymbol(customCode);
                } else {
                    currencySettingEntity.setTextSymbolFlag(1);
                    CountryCurrencyEntity inr = (CountryCurrencyEntity) CountryCurrencyList.getAlstCurrencyList().get(1);
                    currencySettingEntity.setId((int) inr.getId());
                    currencySettingEntity.setTextSymbol(inr.getCurrencyName());
                }
            } else {
                // Flag 1 stores the currency code as the symbol and flag 0 stores the currency
                // name; if neither button is checked, no flag, symbol or id is set here.
                if (currencySymbolRb.isChecked()) {
                    currencySettingEntity.setTextSymbolFlag(1);
                    currencySettingEntity.setTextSymbol(selectedCurrency.getCurrencyCode());
                    currencySettingEntity.setId((int) selectedCurrency.getId());
                } else if (currencyTextRb.isChecked()) {
                    currencySettingEntity.setTextSymbolFlag(0);
                    currencySettingEntity.setTextSymbol(selectedCurrency.getCurrencyName());
                    currencySettingEntity.setId((int) selectedCurrency.getId());
                }
            }
            currencySettingEntity.setCountryName(selectedCurrency.getCountryName());
            currencySettingEntity.setCurrencyCode(selectedCurrency.getCurrencyName());

            // The whole currency setting is kept as a JSON string in the country field;
            // refreshViews parses it back with the same class.
            String countryJson = gson.toJson(currencySettingEntity);


            // Round-trips the stored custom fields so only the tax ID changes and every other
            // label is kept.
            CustomFieldEntity customFieldEntity = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
            customFieldEntity.setTaxId(taxIdEdt.getText().toString().trim());
            String customFieldJson = gson.toJson(customFieldEntity);

            deviceSetting.setCustomFields(customFieldJson);
            deviceSetting.setDateFormat(dateFormat);
            deviceSetting.setCurrencySymbol(currencySettingEntity.getTextSymbol());
            deviceSetting.setCountry(countryJson);
            deviceSetting.setCurrencyFormat(currencyFormat);
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return deviceSetting;
	}

	/**
	 * Resolves the id against currencyList; if nothing matches, the previous selectedCurrency
	 * stays. It then updates the currency widgets, picks the financial year by country, and warns
	 * when the currency is missing from the PayPal list.
	 */
	@Override
	public void onCurrencyIdSelected(int id) {
		try {
			for (int i = 0; i < currencyList.size(); i++) {
				if (id == currencyList.get(i).getId()) {
					selectedCurrency = currencyList.get(i);
					break;
				}
			}

			// The literal "Custom" name is replaced by the localized label for display.
			if (Utils.isObjNotNull(selectedCurrency.getCountryName()) && selectedCurrency.getCountryName().equals("Custom")) {
				selectCountryTv.setText(getString(R.string.custom));
			} else {
				selectCountryTv.setText(selectedCurrency.getCountryName());
			}
			// Id 0 shows the free-text code field prefilled with the currency name; any other id
			// shows the radio group and checks the text option by default.
			if (selectedCurrency.getId() == 0) {
				currencyCodeEt.setVisibility(View.VISIBLE);
				discountRg.setVisibility(View.GONE);
				currencyCodeEt.setText(selectedCurrency.getCurrencyName());
			} else {
				currencyCodeEt.setVisibility(View.GONE);
				discountRg.setVisibility(View.VISIBLE);
				currencySymbolRb.setText(selectedCurrency.getCurrencyCode());
				currencyTextRb.setText(selectedCurrency.getCurrencyName());
				currencyTextRb.setChecked(true);
			}

			// India gets the April-to-March year and the GST dialog with "IN"; every other country
			// gets the calendar year and a currency fetch instead.
			if (selectedCurrency.getCountryName().equals("India")){
				applyFinancialYear(fyStartDate,fyEndDate);
				String title = getString(R.string.label_config_gst_setting);
				String subTitle = getString(R.string.subTitle_config_gst_setting);
				String msg = getString(R.string.msg_config_gst_setting);
				showGstSettingDialog(title,subTitle,msg,"IN");
			} else {
				applyFinancialYear(calendarYearStartDate,calendarYearEndDate);
            	viewModel.fetchCountryCurrencies();
            }


			if (isNonPayPalCurrency(selectedCurrency.getCurrencyName())){
				Utils.showMessageDialogBox(
						getActivity(),
						getString(R.string.msg_ppl_alert),
						getChildFragmentManager()
				);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(ex);
		}
	}

	/**
	 * Returns true only when the name passes Utils.isStringNotNull and is absent from
	 * R.array.pay_pal_currency. Despite its name, the local variable holds that negated result.
	 */
	private boolean isNonPayPalCurrency(String currencyName) {
		boolean isPayPalCurrency = false;
		List<String> payPalCurrencyList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.pay_pal_currency)));
		if(Utils.isStringNotNull(currencyName)){
			isPayPalCurrency = !payPalCurrencyList.contains(currencyName);
		}
		return isPayPalCurrency;
	}

	/**
	 * DatePicker's month is zero-based like Calendar.MONTH, so it is passed straight through. A
	 * date on or before the financial year end is accepted; a later one resets the opening balance
	 * to the year start and shows a toast.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		final Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.YEAR, year);

        try {
            if (c.getTime().before(deviceSetting.getFyYearEndInDate()) || c.getTime().equals(deviceSetting.getFyYearEndInDate())){
                openingBalanceDateTv.setText(formatDate(c.getTime()));
                deviceSetting.setBookKeepingStartDate(c.getTime().getTime());
            } else {
                openingBalanceDateTv.setText(formatDate(deviceSetting.getFyYearStartInDate()));
                deviceSetting.setBookKeepingStartDate(deviceSetting.getFyYearFromDate());

                Utils.showToastMsg(getActivity(),getString(R.string.msg_bookkeeping_Start_date_validation));
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
	}


    /**
     * Checking a button from code, as refreshViews does, also runs this listener. Any other id
     * leaves date null, which clears the text.
     */
    private void onDateFormatChanged(RadioGroup radioGroup, int viewId) {

		Date date = null;

		// The displayed date is still in the previous format, so it is parsed with that one
        switch (viewId){
			case R.id.dateDdMmYyRb:
                if (Utils.isObjNotNull(deviceSetting)){
                    date = DateUtil.convertStringToDateForDisplay("MM-dd-yyyy",
                            openingBalanceDateTv.getText().toString());
					// The flag is updated before formatDate runs, so the reparsed date is written
					// back in the newly selected pattern.
					deviceSetting.setDateFormat(0);
				}
                break;
			case R.id.dateMmDdYyRb:
				if (Utils.isObjNotNull(deviceSetting)){
					date = DateUtil.convertStringToDateForDisplay("dd-MM-yyyy",
							openingBalanceDateTv.getText().toString());
					deviceSetting.setDateFormat(1);
				}
				break;
         }

        openingBalanceDateTv.setText(formatDate(date));
	}

	/**
	 * Every GST prompt, from the currency observer or from an India selection, goes through this
	 * one dialog with this fragment as its listener.
	 */
	private void showGstSettingDialog(String title, String subTitle, String msg, String countryCode){
		GstConfigDialogFragment gstSettingDialogFragment = new GstConfigDialogFragment();
		gstSettingDialogFragment.init( title,  subTitle,  msg, countryCode,  this);
		gstSettingDialogFragment.show(getChildFragmentManager(), "DefaultConfigSettingDialog");
	}

	private void showFinancialYearDialog(){
		FinancialYearDialogFragment financialYearDialogFragment = new FinancialYearDialogFragment();
		financialYearDialogFragment.setListener(this);
		financialYearDialogFragment.show(getChildFragmentManager(), "FinancialYearDialog");
	}

	@Override
	public void onDialogDismissed() {

	}

	/**
	 * Restores all widgets from deviceSetting. The country JSON drives currency selection: flag 2
	 * shows the custom code field holding the stored currency symbol, 1 checks the symbol option
	 * and 0 the text option. A missing currency setting falls back to element 1 of the list. One
	 * outer try covers everything, so an exception skips every widget after it.
	 */
	private void refreshViews() {
		try {
			String country = deviceSetting.getCountry();
			if (Utils.isStringNotNull(country)) {
				CountryCurrencySettingEntity currencySettingEntity = gson.fromJson(country, CountryCurrencySettingEntity.class);

				CustomFieldEntity customFieldEntity = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);

				if (Utils.isObjNotNull(customFieldEntity)){
					if (Utils.isObjNotNull(customFieldEntity.getTaxId())){
						taxIdEdt.setText(customFieldEntity.getTaxId());
					}
				}


				// The currency part has its own try, so a failure there still lets the number
				// format, financial year and date widgets refresh.
				if (Utils.isObjNotNull(currencySettingEntity)) {
					// A failure while restoring the saved currency is only logged; the remaining settings are still shown
					try {
						for (int i = 0; i < currencyList.size(); i++) {
							if (currencySettingEntity.getId() == currencyList.get(i).getId()) {
								selectedCurrency = currencyList.get(i);
								break;
							}
						}

						if (Utils.isObjNotNull(selectedCurrency.getCountryName()) && selectedCurrency.getCountryName().equals("Custom")) {
							selectCountryTv.setText(getString(R.string.custom));
						} else {
							selectCountryTv.setText(selectedCurrency.getCountryName());
						}
						if (Utils.isObjNotNull(selectedCurrency)) {

							if (currencySettingEntity.getTextSymbolFlag() == 2) {
								currencyCodeEt.setVisibility(View.VISIBLE);
								discountRg.setVisibility(View.GONE);
								currencyCodeEt.setText(deviceSetting.getCurrencySymbol());
							} else {
								currencyCodeEt.setVisibility(View.GONE);
								discountRg.setVisibility(View.VISIBLE);
								if (currencySettingEntity.getTextSymbolFlag() == 1) {
									currencyTextRb.setChecked(false);
									currencySymbolRb.setChecked(true);
								} else if (currencySettingEntity.getTextSymbolFlag() == 0) {
									currencyTextRb.setChecked(true);
									currencySymbolRb.setChecked(false);
								}
								currencyTextRb.setText(selectedCurrency.getCurrencyName());
								currencySymbolRb.setText(selectedCurrency.getCurrencyCode());
							}
						} else {
							selectedCurrency = (CountryCurrencyEntity) CountryCurrencyList.getAlstCurrencyList().get(1);
							currencyTextRb.setChecked(true);
							currencySymbolRb.setChecked(false);
							currencyTextRb.setText(selectedCurrency.getCurrencyName());
							currencySymbolRb.setText(selectedCurrency.getCurrencyCode());
							if (Utils.isObjNotNull(selectedCurrency.getCountryName()) && selectedCurrency.getCountryName().equals("Custom")) {
								selectCountryTv.setText(getString(R.string.custom));
							} else {
								selectCountryTv.setText(selectedCurrency.getCountryName());
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}else {
					selectedCurrency = (CountryCurrencyEntity) CountryCurrencyList.getAlstCurrencyList().get(1);
					currencyTextRb.setChecked(true);
					currencySymbolRb.setChecked(false);
					currencyTextRb.setText(selectedCurrency.getCurrencyName());
					currencySymbolRb.setText(selectedCurrency.getCurrencyCode());
					if (Utils.isObjNotNull(selectedCurrency.getCountryName()) && selectedCurrency.getCountryName().equals("Custom")) {
						selectCountryTv.setText(getString(R.string.custom));
					} else {
						selectCountryTv.setText(selectedCurrency.getCountryName());
					}
				}
			}

            // Restored whether or not a country is stored; values outside 0 to 4 leave the label
            // unchanged.
            currencyFormat = deviceSetting.getCurrencyFormat();
			if (currencyFormat == 0) {
				noFormatToShow.setText(getString(R.string.format_comma_three));
			} else if (currencyFormat == 1) {
				noFormatToShow.setText(getString(R.string.format_comma_two));
			} else if (currencyFormat == 2) {
				noFormatToShow.setText(getString(R.string.format_dot_three));
			} else if (currencyFormat == 3) {
				noFormatToShow.setText(getString(R.string.format_dot_two));
			} else if (currencyFormat == 4) {
				noFormatToShow.setText(getString(R.string.format_space_three));
			}

			financialYearDateTv.setText(formatFinancialYearRange(deviceSetting.getFyYearStartInDate(),deviceSetting.getFyYearEndInDate()));

            // The radio buttons are checked before the date text is set, so this text replaces
            // whatever the date format listener wrote.
            if (deviceSetting.getDateFormat() == 1){
				dateDdMmYyRb.setChecked(false);
				dateMmDdYyRb.setChecked(true);
				openingBalanceDateTv.setText(DateUtil.convertDateToStringForDisplay("MM-dd-yyyy",
						deviceSetting.getBookKeepingStartInDate()));
            }else {
				dateDdMmYyRb.setChecked(true);
				dateMmDdYyRb.setChecked(false);
				openingBalanceDateTv.setText(DateUtil.convertDateToStringForDisplay("dd-MM-yyyy",
						deviceSetting.getBookKeepingStartInDate()));
            }
		} catch (Exception ex) {
			ex.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(ex);
		}
	}

	/**
	 * The only effect of a failed country load is to clear the loading flag.
	 */
	@Override
	public void onCountryLoadFailed(String msg) {
		viewModel.setLoading(false);
	}

	/**
	 * Acts only on "IN", compared case-insensitively. It applies the April-to-March year, then, if
	 * the asset config loads, saves it through the view model, imports it into deviceSetting and
	 * sets loading to true. Any other code does nothing.
	 */
	@Override
	public void onCountryCodeSelected(String countryCode) {
		try {
            if (countryCode.equalsIgnoreCase("IN")) {
                applyFinancialYear(fyStartDate, fyEndDate);
                String configJson = Utils.loadConfigFromAsset(requireActivity());
                if (configJson != null) {
                    viewModel.saveCountryConfig(countryCode, configJson);
                    importCountrySettings(countryCode, configJson);
                    viewModel.setLoading(true);
                }

            }
		} catch (Exception ex) {
			FirebaseCrashlytics.getInstance().recordException(ex);
		}
	}

	/**
	 * Expects the config root to have a key for the country code, holding a "DeviceSettingEntity"
	 * object. Country, currency format, date format and symbol are copied over, and custom fields
	 * are merged with imported non-empty labels winning. A missing key throws JSONException before
	 * any setter runs, leaving deviceSetting untouched.
	 */
	private void importCountrySettings(String countryCode, String configJson) {
		try {
			JSONObject root = new JSONObject(configJson);
			JSONObject countrySection = root.getJSONObject(countryCode);
			JSONObject layer1DataObject = countrySection.getJSONObject("DeviceSettingEntity");

			String objectString = layer1DataObject.toString();
			// A TypeToken for a non-generic class resolves to the same type as
			// DeviceSettingEntity.class.
			Type newEntity = new TypeToken<DeviceSettingEntity>() {
			}.getType();
			DeviceSettingEntity importedSettings = new Gson().fromJson(objectString, newEntity);

			deviceSetting.setCountry(importedSettings.getCountry());
			deviceSetting.setCurrencyFormat(importedSettings.getCurrencyFormat());
			deviceSetting.setDateFormat(importedSettings.getDateFormat());
			deviceSetting.setCurrencySymbol(importedSettings.getCurrencySymbol());

			CustomFieldEntity incoming = new Gson().fromJson(importedSettings.getCustomFields(),CustomFieldEntity.class);
			CustomFieldEntity existingCustomFields = new Gson().fromJson(deviceSetting.getCustomFields(),CustomFieldEntity.class);
			CustomFieldEntity mergedEntity = mergeCustomFields(incoming,existingCustomFields);
			String customFieldsJson = new Gson().toJson(mergedEntity) ;

			deviceSetting.setCustomFields(customFieldsJson);

			refreshViews();

		} catch (JSONException er) {

			er.printStackTrace();
		}
	}

	@Override
	public void onFinancialYearPicked(Date from, Date to) {
		applyFinancialYear(from,to);
	}

	/**
	 * Shows only day and abbreviated month for both ends, because the year is implied by the
	 * range.
	 */
	private String formatFinancialYearRange(Date from, Date to) {
		return DateUtil.getDateStringByDateFormat(from, "dd MMM") +  " - " +DateUtil.getDateStringByDateFormat(to, "dd MMM");
	}


	/**
	 * Stores both ends as UTC longs and shows the range. The opening balance date becomes the year
	 * start unless that start is still in the future. For example, running in February with the
	 * April-start range, 1 April of this year is ahead, so the opening balance moves back to 1
	 * April of the previous year.
	 */
	private void applyFinancialYear(Date startDate,Date endDate){

		financialYearDateTv.setText(formatFinancialYearRange(startDate,endDate));
		deviceSetting.setFyYearFromDate(DateUtil.convertDateToLongUTCDate(startDate));
		deviceSetting.setFyYearToDate(DateUtil.convertDateToLongUTCDate(endDate));

		if (!startDate.after(DateUtil.getCurrentDate())) {
			openingBalanceDateTv.setText(formatDate(deviceSetting.getFyYearStartInDate()));
			deviceSetting.setBookKeepingStartDate(deviceSetting.getFyYearFromDate());
		} else {
			Date previousYearDate = DateUtil.getDateOneYearBefore(startDate);
			openingBalanceDateTv.setText(formatDate(previousYearDate));
			deviceSetting.setBookKeepingStartDate(DateUtil.convertDateToLongUTCDate(previousYearDate));
		}
	}

	/**
	 * Registered once per view creation; the handler reparses the opening balance date whenever
	 * the date format radio changes.
	 */
	private void setupListeners(){
		dateFormatRg.setOnCheckedChangeListener(this::onDateFormatChanged);
	}
}
