package app.viewmodel;

import app.dialogs.MessageDialogFragment;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.EstimateAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.listeners.NavigationActions;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesInvoiceViewModel extends AndroidViewModel {
    public boolean hasTax = false;
    public String clientKey = "";
    private final AccountingAppDatabase database;
    private final MutableLiveData<List<ProductEntity>> productsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> termsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TaxEntity>> taxesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<OtherChargeEntity>> otherChargesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<InvoiceCustomFieldModel>> customFieldsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ListItemCustomFieldModel>> listItemCustomFieldsLiveData = new MutableLiveData<>();
    private List<TaxEntity> products = new ArrayList<>();
    private final MutableLiveData<DiscountEntity> discountLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<AccountsEntity>> accountsLiveData = new MutableLiveData<>();
    private List<AccountsEntity> accounts;
    private AccountsEntity selectedAccount;
    private NavigationActions view;
    private final Application application;
    private String estimateKey;
    private RoundOffEntity roundOffEntity;
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final long organisationId;

    /**
     * A true dialogType refreshes and a false one recalculates inventory, on the positive button
     * only. Both buttons dismiss the dialog, and any other action id leaves it open.
     */
    private void onDialogClick(boolean dialogType, MessageDialogFragment dialog, int actionType, int position, Object data) {
        switch (actionType) {
            case R.id.tv_positive:
                if (dialogType) {
                    refreshIfChanged();
                } else {
                    updateInventoryRecalculation();
                }
                dialog.dismiss();
                break;
            case R.id.tv_negative:
                dialog.dismiss();
                break;
        }
    }

    private void showProgressMessage() {
        view.showMessage(R.string.data_not_change);
    }

    // Tax is only flagged when dashboard setting 110 is present and hidden
    private void checkTaxEnabled(List<TaxEntity> taxEntities, List<TaxEntity> products) {
        if (getDashboardModels().get(110) != null &&
                !Objects.requireNonNull(getDashboardModels().get(110)).isShow()) {
            for (TaxEntity taxEntity : taxEntities) {
                if (taxEntity.getPercentage() > 0) {
                    this.hasTax = true;
                    break;
                }
            }
            for (TaxEntity taxEntity : products) {
                if (taxEntity.getPercentage() > 0) {
                    this.hasTax = true;
                    break;
                }
            }
        }
    }

    private void loadDataAsync() {
        // The whole load runs inside one database transaction, so its reads see one consistent
        // state.
        database.runInTransaction(() -> loadData());
    }

    private void loadEstimate() {
        try {
            // With no estimate key nothing is loaded and every LiveData keeps its current value.
            if (Utils.isStringNotNull(estimateKey)) {
                EstimateEntity estimateEntityList = null;
                EstimateAllData allData = AccountingAppDatabase.getInstance(application).estimateDao().getEstimateAllData(estimateKey, organisationId);
                estimateEntityList = allData.getEstimateEntity();
                EstDiscEntity estDiscEntity = allData.getEstDiscEntities();
                List<EstProdEntity> estProdEntityList = allData.getEstProdEntitiesList();
                List<EstOrdTaxEntity> estOrdTaxEntitiesList = allData.getEstOrdTaxEntitiesList();
                List<EstOtherChargeEntity> estOtherChargeEntities = allData.getEstOtherChargeEntitiesList();
                if (Utils.isObjNotNull(estimateEntityList)) {
                    setTaxText(estimateEntityList.getHeaderEstimate());
                    setAdjustText(estimateEntityList.getFooterEstimate());
                    setChargeText(estimateEntityList.getNotes());
                    setFromDate(estimateEntityList.getPoDate());
                    setCurrencySymbol(estimateEntityList.getPoNumber());
                    if (Utils.isStringNotNull(estimateEntityList.getTermAndCondition())) {
                        // Gson with the raw List.class yields a list of whatever the stored JSON
                        // array holds. It is posted only when the stored text is non-empty.
                        List<String> termList = new Gson().fromJson(estimateEntityList.getTermAndCondition(), List.class);
                        termsLiveData.postValue(termList);
                    }
                }
                if (estimateEntityList.getUserCustomFields() != null) {
                    try {

                        // Every key of every object becomes its own field, so an object with two
                        // keys gives two models. An empty result is not posted.
                        JSONArray customFieldsJsonArray = new JSONArray(estimateEntityList.getUserCustomFields());
                        List<InvoiceCustomFieldModel> customFields = new ArrayList<>();
                        for (int i = 0; i < customFieldsJsonArray.length(); i++) {
                            JSONObject customField = customFieldsJsonArray.getJSONObject(i);
                            Iterator<String> keys = customField.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                                customFieldModel.setFieldName(key);
                                customFieldModel.setFieldValue(customField.get(key).toString());
                                customFields.add(customFieldModel);
                            }
                        }
                        if (Utils.isListNotNull(customFields)) {
                            customFieldsLiveData.postValue(customFields);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                List<TaxEntity> mListTaxes = new ArrayList<>();
                ArrayList<ProductEntity> mList = new ArrayList<>();

                for (int i = 0; i < estProdEntityList.size(); i++) {
                    ProductEntity productEntity = database.productDao().getProductByKey(estProdEntityList.get(i).getUniqueFKProduct(), organisationId);
                    productEntity.setQty(estProdEntityList.get(i).getQty());
                    productEntity.setDescription(estProdEntityList.get(i).getDescription());
                    productEntity.setRate(estProdEntityList.get(i).getRate());
                    productEntity.setDiscountFlag(estProdEntityList.get(i).getDiscountFlag());
                    productEntity.setDiscountAmount(estProdEntityList.get(i).getDiscountAmount());
                    productEntity.setDiscountPercent(estProdEntityList.get(i).getDiscountPercentage());
                    productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(estProdEntityList.get(i).getListItemCustomField()));
                    List<TaxEntity> taxEntities = Utils.getLineItemTaxList(estProdEntityList.get(i).getAppliedTax());
                    productEntity.setAppliedProductTaxList(taxEntities);
                    double rate = Utils.roundOffByType(estProdEntityList.get(i).getRate(), 10);
                    double qty = Utils.roundOffByType(estProdEntityList.get(i).getQty(), 12);
                    mListTaxes.addAll(taxEntities);
                    double taxValue = 0;
                    for (int j = 0; j < taxEntities.size(); j++) {
                        // Only exclusive taxes (mode 0) are added on top of the line amount.
                        // Inclusive ones (mode 1) are taken out in calculateInclusiveTax instead.
                        if (taxEntities.get(j).getTaxInclExcl() == 0) {
                            taxValue = taxValue + taxEntities.get(j).getCalculateTax();
                        }
                    }
                    // Line total is rate times quantity, minus the line discount, plus exclusive
                    // tax. For example, rate 10, qty 3, discount 5 and tax 2.5 give 30 - 5 + 2.5 =
                    // 27.5.
                    double totalAmount = Utils.roundOffByType(rate * qty, 11) - estProdEntityList.get(i).getDiscountAmount() + Utils.roundOffByType(taxValue, 11);

                    productEntity.setTotal(Utils.roundOffByType(totalAmount, 11));
                    mList.add(productEntity);
                    // The estimate's quantity is passed negated for each product.
                    adjustCustomValue(estProdEntityList.get(i).getUniqueFKProduct(), -estProdEntityList.get(i).getQty());
                }
                productsLiveData.postValue(mList);
                DiscountEntity discountEntity = null;
                if (estDiscEntity != null) {
                    discountEntity = new DiscountEntity();
                    discountEntity.setDiscountFlag(estDiscEntity.getDiscFlag());
                    discountEntity.setDiscountAmount(estDiscEntity.getDiscAmount());
                    discountEntity.setPercentage(estDiscEntity.getDiscPercentage());
                    discountLiveData.postValue(discountEntity);
                }
                else {
                    discountLiveData.postValue(null);
                }
                // A client key already set on the view model takes priority over the client stored
                // with the estimate.
                if (Utils.isStringNotNull(clientKey)) {
                    setClient(database.clientDao().getClientByKey(clientKey, organisationId));
                } else {
                    setClient(allData.getEstClientEntities());
                }
                mergeTaxes(estOrdTaxEntitiesList, mListTaxes);
                List<TaxEntity> list = new ArrayList<>();
                // getValue returns the value last set. A postValue from a background thread only
                // becomes visible once it is delivered on the main thread.
                if (taxesLiveData.getValue() != null) {
                    for (TaxEntity taxEntity : taxesLiveData.getValue()) {
                        for (EstOrdTaxEntity estOrdTaxEntity : estOrdTaxEntitiesList) {
                            // Taxes are matched on the account-entry key. A match takes the
                            // estimate's percentage, mode and amount and is marked selected and
                            // enabled, and a tax with no match is kept unchanged.
                            if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry())) {
                                taxEntity.setPercentage(estOrdTaxEntity.getPercentage());
                                taxEntity.setTaxInclExcl(estOrdTaxEntity.getTaxInclExcl());
                                taxEntity.setCalculateTax(estOrdTaxEntity.getCalculatedTaxAmt());
                                taxEntity.setTaxSelected(true);
                                taxEntity.setTaxDisable(false);
                            }
                        }
                        list.add(taxEntity);
                    }
                    taxesLiveData.postValue(list);
                }
                // This passes the products field, not the product list built above.
                checkTaxEnabled(list, products);
                List<OtherChargeEntity> dataList = Utils.convertIntoOtherChargeEntity(estOtherChargeEntities);
                mergeOtherCharges(dataList);
                List<OtherChargeEntity> chargeEntityList = new ArrayList<>();
                if (otherChargesLiveData.getValue() != null) {
                    for (OtherChargeEntity otherChargeEntity : otherChargesLiveData.getValue()) {
                        for (EstOtherChargeEntity estOtherChargeEntity : estOtherChargeEntities) {
                            // A matching charge takes the estimate's amount, and charges without a
                            // match keep their own.
                            if (otherChargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry())) {
                                otherChargeEntity.setChargeAmount(estOtherChargeEntity.getChargeAmount());
                            }
                        }
                        chargeEntityList.add(otherChargeEntity);
                    }
                    otherChargesLiveData.postValue(chargeEntityList);
                }
                EstOrdRoundOffEntity estOrdRoundOffEntity = allData.getEstOrdRoundOffEntity();
                // Without a stored round-off, the previous roundOffEntity is left in place.
                if (estOrdRoundOffEntity != null) {
                    roundOffEntity = new RoundOffEntity();
                    roundOffEntity.setAmount(estOrdRoundOffEntity.getAmount());
                    roundOffEntity.setCrDrType(estOrdRoundOffEntity.getCrDrType());
                }
                discountLiveData.postValue(discountEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private double calculateTaxAmount(List<TaxEntity> taxEntities, double amount, double tax) {
        // The percentage, either percentageOfTotal(tax) or the discount, is taken off the amount
        // before inclusive tax is extracted. For example, 200 with 10 gives 200 - 20 = 180.
        double subTotalAmount = Utils.roundOffByType(amount - Utils.roundOffByType((isTaxExempt() ? percentageOfTotal(tax) : getDiscountAmount2()) * amount / 100, 11), 11);
        double taxAmount = calculateInclusiveTax(taxEntities, subTotalAmount);
        taxAmount = Utils.roundOffByType(taxAmount, 11);
        return taxAmount;
    }

    private double calculateInclusiveTax(List<TaxEntity> inclusiveTax, double lineItemAmount) {
        double inclusiveTaxValue = 0;
        try {
            if (inclusiveTax != null) {
                for (TaxEntity taxEntity : inclusiveTax) {
                    if (taxEntity.getTaxInclExcl() == 1) {
                        // Each inclusive tax is taken out of a gross amount as amount × rate /
                        // (100 + total inclusive rate). For 118 with one 18% tax that is 118 × 18
                        // / 118 = 18. For 117 with 5% and 12% it gives 5 and 12.
                        inclusiveTaxValue = inclusiveTaxValue + Utils.roundOffByType(Utils.roundOffByType(Utils.roundOffByType(lineItemAmount, 11) * taxEntity.getPercentage(), 11)
                                / (100 + Utils.getTotalInclusiveTaxPercentage(inclusiveTax)), 11);
                    }
                }
            }
        } catch (Exception e) {
            Utils.printLogVerbose("TaxListError", " Tax " + e + " ==== " + e.getMessage());
        }
        return Utils.roundOffByType(inclusiveTaxValue, 11);
    }

    private void showProgress() {
        if (Utils.isObjNotNull(view)) {
            view.showMessage(R.string.please_wait);
            view.setProgressState(2);
        }
    }

    /**
     * Entities are changed in place. Each initially-checked tax is marked selected and takes its
     * default value as percentage, with the last default winning when several are flagged.
     */
    private List<TaxEntity> getSelectedTaxes(List<TaxEntity> taxEntities) {
        List<TaxEntity> selectedTaxes = new ArrayList<>();
        // A null or empty input returns an empty list, never null.
        if (Utils.isListNotNull(taxEntities)) {
            for (TaxEntity taxEntity : taxEntities) {
                if (taxEntity.isInitialChecked()) {
                    taxEntity.setTaxSelected(true);
                    if (Utils.isListNotNull(taxEntity.getTaxValuesList())) {
                        for (TaxValueModel taxValueModel : taxEntity.getTaxValuesList()) {
                            if (taxValueModel.isDefault()) {
                                taxEntity.setPercentage(taxValueModel.getTaxValue());
                            }
                        }
                    }
                    selectedTaxes.add(taxEntity);
                }
            }
        }

        return selectedTaxes;
    }


}
