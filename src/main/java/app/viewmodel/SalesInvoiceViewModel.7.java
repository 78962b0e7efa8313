package app.viewmodel;
import android.text.TextUtils;
import androidx.lifecycle.a_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.z_2;
import app.listeners.NavigationActions;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.models.ListItemCustomFieldModel;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.SriLankaTaxInvoiceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** ViewModel for a sales invoice: holds its products, taxes, other charges, payments and totals.**/
/**@noinspection unused*/
public class SalesInvoiceViewModel extends a_2 {
    private final Gson gson;

    private final AccountingAppDatabase database;
    private SalesEntity sales;
    private w_2<List<ProductEntity>> allProducts;
    private NavigationActions view;
    private ClientEntity client;
    private boolean firstLoad = true;
    private final z_2<List<ProductEntity>> productsLiveData = new z_2<>();
    private double discountAmount;
    private RoundOffEntity roundOffEntity;
    private DiscountEntity discountEntity;
    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> attachmentsCopy;
    private final z_2<List<PaymentLinkModel>> paymentLinks = new z_2<>();
    private final z_2<List<PaymentLinkModel>> adjustmentLinks = new z_2<>();
    private List<AccountsEntity> accounts;
    private final z_2<List<String>> termsLiveData = new z_2<>();

    private final z_2<String> errorMessage2 = new z_2<>();
    private AccountsEntity selectedAccount;
    private boolean autoCalculate = true;
    private int taxMode, discountTypeIndex = 0;
    private final z_2<List<TaxEntity>> taxesLiveData = new z_2<>();
    private final z_2<List<TaxEntity>> appliedTaxesLiveData = new z_2<>();

    private final z_2<List<OtherChargeEntity>> otherChargesLiveData = new z_2<>();
    private double roundOffAmount = 0;
    private Date invoiceDate, transactionDate;
    private final z_2<SalesEntity> salesLiveData = new z_2<>();
    private final z_2<SalesEntity> savedSalesLiveData = new z_2<>();
    private final z_2<DiscountEntity> discountLiveData = new z_2<>();
    private final z_2<Boolean> flagLiveData = new z_2<>();
    private final z_2<SalesAllData> salesDataLiveData = new z_2<>();
    private String estimateKey;
    private String filterText = "";
    private boolean invoiceGenerated = true;
    private final z_2<Boolean> isFormValid = new z_2<>();
    private final z_2<CalculatedValueModel> calculatedValueLiveData = new z_2<>();
    private String invoiceNote = "", invoiceRefNo = "";
    private String headerInvoice = "", footerInvoice = "", notes = "";
    private final HashMap<String, Double> amountByKey = new HashMap<>();
    private HashMap<Integer, CustomDashboardModel> dashboardModels;
    private String poNumber;
    public String clientKey = "";
    private DeviceSettingEntity deviceSetting;
    private FormatNoEntity formatNo;
    private final z_2<Boolean> isLoading = new z_2<>(false);
    private boolean hasChanges = false;
    private final Comparator<ListItemCustomFieldModel> customFieldComparator = (model, model1) -> compareCustomFields(model, model1);

    public void setTaxMode(int taxMode) {
        this.taxMode = taxMode;
    }

    public void setSelectedTaxes(List<TaxEntity> multi) {
        taxesLiveData.n(multi);
    }

    public double getExclusiveTaxTotal() {
        double tax = 0;
        try {
            List<TaxEntity> appliedTaxes = appliedTaxesLiveData.f();
            if (appliedTaxes != null) {
                for (TaxEntity t : appliedTaxes) {
                    if (!t.isTaxSelected()) continue;
                    if (t.getTaxInclExcl() == 0) {
                        // The base here comes from getLineTotal() and getTaxAmount() rather than
                        // the product total. Each tax's value is rounded and stored on its entity
                        // before it is added to the total.
                        double taxValue = (getLineTotal() - getTaxAmount()) * t.getPercentage() / 100.0;
                        taxValue = Utils.roundOffByType(taxValue, 11);
                        t.setCalculateTax(taxValue);
                        tax += taxValue;
                    }
                }
            }

        } catch (Exception t) {
            Utils.printLogVerbose("TaxListError", " Tax " + t + " ==== " + t.getMessage());
        }
        return Utils.roundOffByType(tax, 11);
    }

    public double getAdjustmentAmount() {
        return Utils.roundOffByType(adjustmentAmount, 12);
    }

    private double adjustmentAmount;

    /**
     * Runs on a new thread and returns at once; callers get no result from it.
     */
    public void recalculateAsync() {
        new Thread(this::refreshSalesDetails).start();
    }

    public void setDiscountAmount4(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Only charges above zero count, and each is rounded before summing. An exception during the
     * loop leaves the partial sum.
     */
    public double getOtherChargesTotal() {
        double charges = 0, chargeAmount;
        List<OtherChargeEntity> otherCharge = otherChargesLiveData.f();
        if (otherCharge != null) {
            try {
                for (OtherChargeEntity oc : otherCharge) {
                    if (oc.getChargeAmount() > 0) {
                        chargeAmount = Utils.roundOffByType(oc.getChargeAmount(), 11);
                        charges = charges + chargeAmount;
                    }
                }
            } catch (Exception e) {
                Utils.printLogVerbose("checkkk", " charge " + e + " ==== " + e.getMessage());
            }
        }
        return Utils.roundOffByType(charges, 11);
    }

    public z_2<List<OtherChargeEntity>> getOtherChargesLiveData() {
        return otherChargesLiveData;
    }

    public void setAutoCalculate(boolean autoCalculate) {
        this.autoCalculate = autoCalculate;
    }

    /**
     * When invoiceGenerated is false, the total is the amount typed into invoiceNote, parsed with
     * the device currency format. An empty note gives 0. That branch needs deviceSetting to be
     * set.
     */
    public double getProductTotal() {
        double total = 0;
        if (invoiceGenerated) {
            if (Utils.isObjNotNull(productsLiveData.f())) {
                for (ProductEntity p : productsLiveData.f()) {
                    total = total + p.getTotal();
                }
            }
        } else {
            // A manually entered amount is returned as parsed, without rounding
            if (!TextUtils.isEmpty(invoiceNote))
                return Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), invoiceNote, 11);
        }
        return Utils.roundOffByType(total, 11);
    }

    public DiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * The sign of the round-off depends on discountTypeIndex: 1 subtracts it, 2 adds it, and any
     * other index yields 0. Example: roundOffAmount 0.4 with index 1 gives −0.4.
     */
    public double getPaymentAmountSigned() {
        double total = 0;
        if (roundOffAmount != 0) {
            if (discountTypeIndex == 1)
                total = roundOffAmount * -1;
            else if (discountTypeIndex == 2)
                total = roundOffAmount;
        }
        return total;
    }

    public int getTaxMode() {
        return taxMode;
    }

    /**
     * Adjustment links come first and are listed whatever their amount. Link type 2 marks an entry
     * as adjusted and leaves its account name null. Payment links are listed only when their
     * amount is above zero.
     */
    public List<PaymentDetailModel> getPaymentDetails() {
        List<PaymentDetailModel> paymentDetails = new ArrayList<>();
        PaymentDetailModel paymentDetailModel;
        List<PaymentLinkModel> paymentLinkModels = paymentLinks.f();
        List<PaymentLinkModel> adjustmentLinkModels = adjustmentLinks.f();
        if (adjustmentLinkModels != null) {
            for (int i = 0; i < adjustmentLinkModels.size(); i++) {
                paymentDetailModel = new PaymentDetailModel();
                paymentDetailModel.setPaymentDate(adjustmentLinkModels.get(i).getDateOfPayment());
                paymentDetailModel.setInvNo(adjustmentLinkModels.get(i).getPaymentNo());
                paymentDetailModel.setAmount(adjustmentLinkModels.get(i).getInvoiceAmount());
                paymentDetailModel.setAdjusted(adjustmentLinkModels.get(i).getTransactionLinkType() == 2);
                paymentDetailModel.setAccountName(paymentDetailModel.isAdjusted() ? null : adjustmentLinkModels.get(i).getBankName());
                paymentDetails.add(paymentDetailModel);
            }
        }
        if (paymentLinkModels != null) {
            for (int i = 0; i < paymentLinkModels.size(); i++) {
                if (paymentLinkModels.get(i).getInvoiceAmount() > 0) {
                    paymentDetailModel = new PaymentDetailModel();
                    paymentDetailModel.setPaymentDate(paymentLinkModels.get(i).getDateOfPayment());
                    paymentDetailModel.setInvNo(paymentLinkModels.get(i).getPaymentNo());
                    paymentDetailModel.setAmount(paymentLinkModels.get(i).getInvoiceAmount());
                    paymentDetailModel.setAdjusted(false);
                    paymentDetailModel.setAccountName(paymentLinkModels.get(i).getBankName());
                    paymentDetails.add(paymentDetailModel);
                }
            }
        }
        return paymentDetails;
    }

    public void setQuickSale(boolean quickSale) {
        this.hasChanges = quickSale;
    }

    /**
     * Only the first line whose key equals the given product's key is updated. Lines that fail
     * Utils.isStringNotNull are skipped. setProducts runs even when nothing matched.
     */
    public void updateProductQty(ProductEntity productEntity, double qty) {
        List<ProductEntity> lineItems = productsLiveData.f();
        if (Utils.isObjNotNull(productEntity) && Utils.isListNotNull(lineItems)) {
            for (int i = 0; i < lineItems.size(); i++) {
                if (Utils.isStringNotNull(lineItems.get(i).getUniqueKeyProduct())) {
                    if (lineItems.get(i).getUniqueKeyProduct().equals(productEntity.getUniqueKeyProduct())) {
                        lineItems.get(i).setQty(qty);
                        calculateProductTotal(lineItems.get(i));
                        break;
                    }
                }
            }
        }
        setProducts(lineItems);
    }

    /**
     * Only selected taxes with getTaxInclExcl() == 0 count. Each value is rounded before summing
     * and stored back on its TaxEntity. If an exception occurs, it is logged and the sum reached
     * so far is returned.
     */
    public double calculateExclusiveTaxes(List<TaxEntity> list) {
        double tax = 0;
        if (list != null) {
            try {
                for (TaxEntity t : list) {
                    if (!t.isTaxSelected()) continue;
                    if (t.getTaxInclExcl() == 0) {
                        // The base is the product total less the invoice discount. Products 1000,
                        // discount 100 and an 18% exclusive tax give 162.
                        double taxValue = (getProductTotal() - computeDiscountAmount()) * t.getPercentage() / 100.0;
                        taxValue = Utils.roundOffByType(taxValue, 11);
                        t.setCalculateTax(taxValue);
                        tax += taxValue;
                    }
                }
            } catch (Exception t) {
                Utils.printLogVerbose("TaxListError", " Tax " + t + " ==== " + t.getMessage());
            }
        }
        return Utils.roundOffByType(tax, 11);
    }

    public double getDiscountAmount2() {
        return Utils.roundOffByType(discountAmount, 13);
    }

    public Date getInvoiceDate2() {
        return invoiceDate;
    }

    public void setIncludeTaxFlag(boolean value) {
        this.includeTaxFlag = value;
    }

    private boolean includeTaxFlag;

    /**
     * Only selected taxes with getTaxInclExcl() == 1 count. Each value is written back to its
     * TaxEntity, so calling this changes the list passed in.
     */
    public double calculateInclusiveTaxes(List<TaxEntity> list) {
        double inclExclTax = 0;
        if (list != null) {
            try {
                for (TaxEntity t : list) {
                    if (!t.isTaxSelected()) continue;
                    if (t.getTaxInclExcl() == 1) {
                        // The base and the inclusive rate sum are computed again for every
                        // inclusive tax. Each tax's share therefore comes from the same discounted
                        // total.
                        double productPrice = (Utils.roundOffByType(getProductTotal() - computeDiscountAmount(), 11));
                        double totalTax = sumSelectedInclTax(list);
                        // Inclusive tax is taken out of a price that already contains it: price ×
                        // rate / (100 + the value from sumSelectedInclTax). With a price of 1180
                        // after discount, one selected 18% tax and a sum of 18, the tax is 1180 ×
                        // 18 / 118 = 180. With two 9% taxes, each gets 1180 × 9 / 118 = 90.
                        double taxValue = Utils.roundOffByType((productPrice * t.getPercentage()), 11) / (totalTax + 100);
                        taxValue = Utils.roundOffByType(taxValue, 11);
                        t.setCalculateTax(taxValue);
                        inclExclTax = inclExclTax + taxValue;
                    }
                }
            } catch (Exception t) {
                Utils.printLogVerbose("TaxListError", " Tax " + t + " ==== " + t.getMessage());
            }
        }
        return Utils.roundOffByType(inclExclTax, 11);
    }

    public String getInvoiceNo() {
        return poNumber;
    }

    public void refreshTaxesAsync() {
        new Thread(this::loadEstimate).start();
    }

    /**
     * Only keys already present are adjusted. A missing key or an empty map leaves everything
     * unchanged.
     */
    public void adjustCustomValue(String loadKey, double value) {
        if (!Utils.isObjNotNull(amountByKey) || amountByKey.isEmpty()) return;
        Double existing = amountByKey.get(loadKey);
        if (existing != null) amountByKey.put(loadKey, existing + value);
    }

    public double getGrandTotal() {
        // Grand total = products + exclusive taxes − discount + signed round-off + other charges.
        // Inclusive taxes are never added because they already sit inside the product total.
        // Example: 1000 + 162 − 100 − 0.4 + 20 = 1081.6.
        return Utils.roundOffByType(getProductTotal() + calculateExclusiveTaxes(taxesLiveData.f()) - computeDiscountAmount() + getPaymentAmountSigned() + getOtherChargesTotal(), 11);
    }


    public Date getTransactionDate() {
        return transactionDate;
    }

    public w_2<List<ProductEntity>> getProductsSource() {
        return allProducts;
    }

    public void setNotes(String notes) {
        this.clientKey = notes;
    }

    /**
     * This also updates the calculated value stored on each selected exclusive tax.
     */
    public double getTaxAfterDiscount() {
        return Utils.roundOffByType(calculateExclusiveTaxes(taxesLiveData.f()) - computeDiscountAmount(), 11);
    }

    public z_2<SalesEntity> getSaleUpdateLiveData() {
        return savedSalesLiveData;
    }

    /**
     * Each line total is rebuilt from stored values. Rate, qty and product are rounded separately,
     * the stored discount is subtracted and only exclusive line taxes are added. Example: rate 50
     * × qty 3 = 150, minus discount 10, plus exclusive tax 14, gives 154. A null input gives an
     * empty list.
     */
    public List<ProductEntity> mapSaleProducts(SalesAllData salesAllData) {
        List<SaleProductEntity> saleProductEntities;
        List<ProductEntity> productsTemp = new ArrayList<>();
        ProductEntity productModel;
        if (salesAllData != null) {
            saleProductEntities = salesAllData.getSaleProductEntities();
            for (int i = 0; i < saleProductEntities.size(); i++) {
                productModel = new ProductEntity();
                productModel.setProductName(saleProductEntities.get(i).getProductName());
                productModel.setProductCode(saleProductEntities.get(i).getProductCode());
                productModel.setProductIdToUpdate(saleProductEntities.get(i).getSaleProductEntityId());
                productModel.setUnit(saleProductEntities.get(i).getUnit());
                productModel.setQty(saleProductEntities.get(i).getQty());
                productModel.setDescription(saleProductEntities.get(i).getDescription());
                productModel.setRate(saleProductEntities.get(i).getRate());
                productModel.setDiscountFlag(saleProductEntities.get(i).getDiscountFlag());
                productModel.setDiscountPercent(saleProductEntities.get(i).getDiscountPercentage());
                productModel.setProdUniqueKeyInOtherTable(saleProductEntities.get(i).getUniqueKeySaleProduct());
                productModel.setDiscountAmount(saleProductEntities.get(i).getDiscountAmount());
                productModel.setListCustomFields(Utils.getLineTemcustomFieldList(saleProductEntities.get(i).getListItemCustomField()));

                List<TaxEntity> taxEntities = Utils.getLineItemTaxList(saleProductEntities.get(i).getAppliedTax());
                productModel.setAppliedProductTaxList(taxEntities);
                double amount = Utils.roundOffByType(saleProductEntities.get(i).getRate(), 10);
                double qty = Utils.roundOffByType(saleProductEntities.get(i).getQty(), 12);
                double total = Utils.roundOffByType(amount * qty, 11);
                double discountAmount = saleProductEntities.get(i).getDiscountAmount();
                double taxAmount = 0;
                for (int k = 0; k < taxEntities.size(); k++) {
                    if (taxEntities.get(k).getTaxInclExcl() == 0)
                        taxAmount = taxAmount + taxEntities.get(k).getCalculateTax();
                }
                total = total - discountAmount + Utils.roundOffByType(taxAmount, 11);
                total = Utils.roundOffByType(total, 11);
                productModel.setTotal(total);
                productsTemp.add(productModel);
            }
        }
        return productsTemp;
    }

    public void setPaymentMode(String paymentMode) {
        this.estimateKey = paymentMode;
    }

    /**
     * Adjustment amounts count only while isNewProductAdded() is false. Payment amounts always
     * count.
     */
    public double getPaymentsTotal() {
        double total = 0;
        if (!isNewProductAdded() && Utils.isObjNotNull(adjustmentLinks.f()))
            for (PaymentLinkModel pt : adjustmentLinks.f()) {
                total = total + pt.getInvoiceAmount();
            }
        if (Utils.isObjNotNull(paymentLinks.f()))
            for (PaymentLinkModel pt : paymentLinks.f()) {
                total = total + pt.getInvoiceAmount();
            }
        return Utils.roundOffByType(total, 11);
    }

    public z_2<SalesEntity> getSaleLiveData() {
        return salesLiveData;
    }

    public String getRoundOffText() {
        return filterText;
    }

    public void setFormatNo(FormatNoEntity formatNo) {
        this.formatNo = formatNo;
    }

    /**
     * Only payment links are summed here, using their full payment amount; adjustments are
     * excluded.
     */
    public double getFullPaymentTotal() {
        double total = 0;
        if (Utils.isObjNotNull(paymentLinks.f())) {
            for (PaymentLinkModel pt : paymentLinks.f()) {
                total = total + pt.getFullPaymentAmount();
            }
        }
        return Utils.roundOffByType(total, 11);
    }

    public SalesEntity getSale() {
        return sales;
    }

    /**
     * Returns 0 for a missing key or an empty map.
     */
    public double getCustomValue(String key) {
        if (!Utils.isObjNotNull(amountByKey) || amountByKey.isEmpty()) return 0;
        Double value = amountByKey.get(key);
        return value != null ? value : 0;
    }

    public void setAdjustText(String adjustText) {
        this.footerInvoice = adjustText;
    }


    /**
     * The client is checked before the line items, so only the first failure is reported. view
     * must be set whenever validation can fail.
     */
    public boolean isValidForSave() {
        if (!Utils.isObjNotNull(client)) {
            view.onTabSelected(2131887955);
            return false;
        }
        List<ProductEntity> lineItems = productsLiveData.f();
        if (!Utils.isObjNotNull(lineItems) || lineItems.isEmpty()) {
            view.onTabSelected(2131887968);
            return false;
        }
        return true;
    }


    /**
     * The loading flag is set before the worker thread starts.
     */
    public void startLoading() {
        isLoading.p(true);
        new Thread(this::computeNewProducts).start();
    }

    public HashMap<Integer, CustomDashboardModel> getDashboardModels() {
        // Never returns null. The empty map returned here is not stored, so entries put into it
        // are not kept.
        if (dashboardModels == null)
            return new HashMap<>();
        return dashboardModels;
    }

    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public void setTaxText(String taxText) {
        this.headerInvoice = taxText;
    }

    /**
     * Settings with getTaxApplicableOn() == 0 belong to the invoice-level list, and all others to
     * the line-item list. Both split lists are consumed by the loops below.
     */
    public void applyTaxSettings(List<TaxAccountDetailEntity> taxes, int priviousTaxMode) {
        List<TaxAccountDetailEntity> taxApplicableProduct = new ArrayList<>();
        List<TaxAccountDetailEntity> taxApplicableLineItem = new ArrayList<>();
        for (int i = 0; i < taxes.size(); i++) {
            if (taxes.get(i).getTaxApplicableOn() == 0) {
                taxApplicableProduct.add(taxes.get(i));
            } else {
                taxApplicableLineItem.add(taxes.get(i));
            }
        }
        // Refresh the selection state of each tax from the database in the background
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Utils.isObjNotNull(taxesLiveData.f())) {
                        int len = taxesLiveData.f().size();
                        for (int i = 0; i < len; i++) {
                            boolean tempVal = database.s2().e(taxesLiveData.f().get(i).getUniqueKeyTaxAccountEntry());
                            taxesLiveData.f().get(i).setTaxSelected(tempVal);
                        }
                    }

                    if (Utils.isObjNotNull(appliedTaxesLiveData.f())) {
                        int len = appliedTaxesLiveData.f().size();
                        for (int i = 0; i < len; i++) {
                            boolean tempVal = database.s2().e(appliedTaxesLiveData.f().get(i).getUniqueKeyTaxAccountEntry());
                            appliedTaxesLiveData.f().get(i).setTaxSelected(tempVal);
                        }
                    }

                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }).start();

        List<TaxEntity> list = taxesLiveData.f();
        List<TaxEntity> templist = appliedTaxesLiveData.f();
        if (list == null) list = new ArrayList<>();
        if (templist == null) templist = new ArrayList<>();
        boolean b = false;
        // Taxes now configured as line-item taxes are dropped from the invoice-level list. The
        // index steps back after each removal so the element that shifts into place is not
        // skipped.
        for (int i = 0; i < list.size(); i++) {
            b = false;
            for (int j = 0; j < taxApplicableLineItem.size(); j++) {
                if (list.get(i).getUniqueKeyTaxAccountEntry().equals(taxApplicableLineItem.get(j).getUniqueKeyAccountEntity()))
                    b = true;
            }
            if (b) {
                list.remove(i);
                --i;
            }
        }
        // A matched setting copies incl/excl mode and default tax values from its JSON. Enable ==
        // 1 marks the tax disabled and unselected. The setting is then removed, so whatever
        // remains afterwards is a tax with no existing entry.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < taxApplicableProduct.size(); j++) {
                if (list.get(i).getUniqueKeyTaxAccountEntry().equals(taxApplicableProduct.get(j).getUniqueKeyAccountEntity())) {
                    list.get(i).setTaxInclExcl(taxApplicableProduct.get(j).getTaxInclExcl());
                    Type taxValuesType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValuesList = gson.fromJson(taxApplicableProduct.get(j).getDefaultTaxes(), taxValuesType);
                    list.get(i).setTaxValuesList(taxValuesList);
                    if (taxApplicableProduct.get(j).getEnable() == 1) {
                        list.get(i).setTaxDisable(true);
                        list.get(i).setTaxSelected(false);
                    } else {
                        list.get(i).setTaxDisable(false);
                    }
                    taxApplicableProduct.remove(j);
                    --j;
                }
            }
        }

        // This mirrors the step above for line-item taxes: entries now configured at invoice level
        // are dropped.
        for (int i = 0; i < templist.size(); i++) {
            b = false;
            for (int j = 0; j < taxApplicableProduct.size(); j++) {
                if (templist.get(i).getUniqueKeyTaxAccountEntry().equals(taxApplicableProduct.get(j).getUniqueKeyAccountEntity()))
                    b = true;
            }
            if (b) {
                templist.remove(i);
                --i;
            }
        }
        for (int i = 0; i < templist.size(); i++) {
            for (int j = 0; j < taxApplicableLineItem.size(); j++) {
                if (templist.get(i).getUniqueKeyTaxAccountEntry().equals(taxApplicableLineItem.get(j).getUniqueKeyAccountEntity())) {
                    templist.get(i).setTaxInclExcl(taxApplicableLineItem.get(j).getTaxInclExcl());
                    Type taxValuesType = new TypeToken<ArrayList<TaxValueModel>>() {
                    }.getType();
                    ArrayList<TaxValueModel> taxValuesList = gson.fromJson(taxApplicableLineItem.get(j).getDefaultTaxes(), taxValuesType);
                    templist.get(i).setTaxValuesList(taxValuesList);
                    if (taxApplicableLineItem.get(j).getEnable() == 1) {
                        templist.get(i).setTaxDisable(true);
                        templist.get(i).setTaxSelected(false);
                    } else {
                        templist.get(i).setTaxDisable(false);
                    }
                    taxApplicableLineItem.remove(j);
                    --j;
                }
            }
        }
         // Leftover line-item settings that matched no existing entry are added as new taxes.
         templist.addAll(buildProductTaxes(taxApplicableLineItem));
        // Leftover invoice-level settings that matched no existing entry are added as new taxes.
        list.addAll(buildInvoiceTaxes(taxApplicableProduct));

        List<ProductEntity> prolist = getProductsLiveData().f();
        if (prolist != null && !prolist.isEmpty()) {

            // Each product keeps a tax only if it appears in the line-item list and that entry is
            // not disabled; otherwise the tax is removed. When several entries match, the last one
            // decides.
            for (int i = 0; i < prolist.size(); i++) {
                List<TaxEntity> productTaxList = prolist.get(i).getAppliedProductTaxList();
                if(productTaxList != null && !productTaxList.isEmpty()) {
                for (int k = 0; k < productTaxList.size(); k++) {
                    boolean temp = false;
                    for (int l = 0; l < templist.size(); l++) {
                        if (productTaxList.get(k).getUniqueKeyTaxAccountEntry().equals(templist.get(l).getUniqueKeyTaxAccountEntry())) {
                            productTaxList.get(k).setTaxInclExcl(templist.get(l).getTaxInclExcl());
                            temp = !templist.get(l).isTaxDisable();
                        }
                    }
                    if (!temp) {
                        productTaxList.remove(k);
                        --k;
                    }
                }
                 }
            }

            // A change of tax mode clears every line discount. This must happen before the totals
            // below are recomputed.
            if (priviousTaxMode != getTaxMode()) {
                for (int i = 0; i < prolist.size(); i++) {
                    prolist.get(i).setDiscountAmount(0.0);
                    prolist.get(i).setDiscountPercent(0.0);
                    prolist.get(i).setDiscountFlag(0);
                }
            }

            // Line totals are recomputed only after taxes and discounts have been adjusted.
            for (int i = 0; i < prolist.size(); i++) {
                calculateProductTotal(prolist.get(i));
            }
        }
        // The lists are published even when they began as null, in which case they are new empty
        // lists.
        taxesLiveData.n(list);
        appliedTaxesLiveData.n(templist);
        productsLiveData.n(prolist);

        // Totals are recalculated here only when invoiceGenerated is false.
        if (!invoiceGenerated) {
            recalculateTotals();
        }
    }

    public z_2<DiscountEntity> getDiscountLiveData() {
        return discountLiveData;
    }

    /**
     * Outside the special format, the number is plain concatenation: "INV-" and 42 give "INV-42".
     * The Sri Lanka format is used only when it is enabled in deviceSetting and the prefix passes
     * its check.
     */
    public String formatInvoiceNumber(String manualNo, long newFormatNo) {
        if (Utils.isObjNotNull(deviceSetting) && SriLankaTaxInvoiceUtils.isSriLankaTaxInvoiceEnabled(deviceSetting)) {
            if (SriLankaTaxInvoiceUtils.isValidSriLankaPrefix(manualNo)) {
                return SriLankaTaxInvoiceUtils.formatSriLankaInvoiceNumber(manualNo, newFormatNo);
            }
        }

        return manualNo + newFormatNo;
    }

    public void setChargeText(String chargeText) {
        this.notes = chargeText;
    }
}
