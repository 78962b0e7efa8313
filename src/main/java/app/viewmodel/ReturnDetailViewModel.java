/*
 * Builds the rows of a return report for a date range. loadReturns reads either purchase returns
 * or sales returns on a new background thread and attaches each return's product lines. It then
 * hands the list to populatePurchaseReturns or populateSalesReturns, which flatten each return
 * into display rows: one per returned product, or one for the whole return when it has none,
 * followed by optional rows for the tax and discount summary, other charges and round-off. The
 * finished list replaces returnDetailList and is posted to returnDetails. setReturnType and
 * setContext must be called before loadReturns, because the first picks the branch and the second
 * supplies several row labels.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnDetailData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.ReturnDetailModel;
import com.cydanex.bookkeeping.models.ReturnProductsModel;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AndroidViewModel so the Application arrives through the constructor. The database
 * handle, the organisation id and the device settings are read once there and reused by every
 * load.
 */
public class ReturnDetailViewModel extends AndroidViewModel {

    public MutableLiveData<List<SalesReturnDetailData>> salesReturnData = new MutableLiveData<>();
    public MutableLiveData<List<PurchaseReturnDetailData>> purchaseReturnData = new MutableLiveData<>();
    /**
     * Receives one post per finished load, sent from the worker thread through postValue, so
     * observers get each list on the main thread.
     */
    public MutableLiveData<List<ReturnDetailModel>> returnDetails = new MutableLiveData<>();
    /**
     * Points at the list of the last finished load. The populate methods swap this reference for a
     * new list instead of changing the old one.
     */
    List<ReturnDetailModel> returnDetailList = new ArrayList<>();

    /**
     * Read once from preferences at construction, with 0 when unset. It is passed to every DAO
     * query here, so all rows belong to this one organisation.
     */
    private long organisationId;
    /**
     * Picks the branch in loadReturns. The value 4 loads purchase returns; any other value,
     * including the default 0, loads sales returns.
     */
    private int returnType;
    // taxInclExcl value of a tax that is already included in the price
    private int inclusiveTaxType = 1;
    public MutableLiveData<List<TaxEntity>> taxList = new MutableLiveData<>();
    private OrganizationEntity organization;
    /**
     * Taken from the application object at construction. It supplies the bookkeeping start date
     * passed to both list queries and the date-format flag used for every date shown in the rows.
     */
    DeviceSettingEntity deviceSettings;
    /**
     * Stays null until setContext is called. Both populate methods call getString on it from the
     * worker thread for most row labels, so it must be set before loadReturns.
     */
    private Context context;

    private AccountingAppDatabase database;
    private Application application;

    /**
     * Runs once per ViewModel instance. Organisation id, organization and device settings are
     * copied into fields here, so a load always uses the values read at construction.
     */
    public ReturnDetailViewModel(Application application) {
        super(application);
        this.application = application;
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        organization = AccountingApplication.getInstance().getOrganization();
        deviceSettings = AccountingApplication.getInstance().getDeviceSetting();
    }

    public MutableLiveData<List<ReturnDetailModel>> getReturnDetails() {
        return returnDetails;
    }

    /**
     * Returns the list of the last finished load; each load builds a new one.
     */
    public List<ReturnDetailModel>getReturnDetailList() {
        return returnDetailList;
    }
    public MutableLiveData<List<TaxEntity>> getTaxList() {
        return taxList;
    }


    /**
     * Returns at once; the result arrives later through returnDetails. Each call starts its own
     * plain Thread, so two calls can overlap, and the one that finishes last leaves its list in
     * returnDetailList and posts last.
     */
    public void loadReturns(DateRange dateRange) {
        // Both ends of the range are turned into date strings here, on the calling thread, so the
        // worker uses the values captured at call time.
        String startDate = DateUtil.getDateString(dateRange.getStart());
        String endDate = DateUtil.getDateString(dateRange.getEnd());
        // The value 4 selects the purchase branch; any other returnType falls through to the sales
        // branch below.
        if (returnType == 4) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fetches the purchase returns in range, also passing the bookkeeping start
                    // date from device settings, limited to organisationId.
                    List<PurchaseReturnDetailData>list =
                            database.purchaseReturnDao().getPurchaseReturnDetailList(startDate,endDate,deviceSettings.getBookKeepingStartInDate(), organisationId);

                    // An empty or null list skips the detail queries, but populatePurchaseReturns
                    // is still called afterwards.
                    if (list != null && !list.isEmpty()) {
                        for (PurchaseReturnDetailData data : list) {
                            // First attaches the detail rows for the return's own key. For a
                            // return linked to an invoice this list is replaced just below, so the
                            // later query wins.
                            data.setPurchaseProductEntities
                                    (database.purchaseReturnDao()
                                            .getReturnProductDetails(data.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn(),organisationId));
                            if(Utils.isObjNotNull(data.getPurchaseReturnEntity()))
                            {
                                // return linked to a purchase invoice
                                if(Utils.isStringNotNull(data.getPurchaseReturnEntity().getUniqueFKPurchaseEntity()))
                                {
                                    // Overwrites the list set above with the linked details for
                                    // the same return key, which carry the original invoice's
                                    // quantity, rate, number and date used later in the rows.
                                    data.setPurchaseProductEntities
                                            (database.purchaseReturnDao()
                                                    .getLinkedReturnProductDetails(data.getPurchaseReturnEntity().getUniqueKeyPurchaseReturn(),organisationId));
                                }

                            }
                        }
                    }
                    // Runs on the worker thread. An empty list produces and posts an empty row
                    // list, which clears the screen for a range with no returns.
                    populatePurchaseReturns(list);


                }
            }).start();

        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same flow as the purchase branch, using the sales return DAO and the same
                    // date strings, bookkeeping start and organisationId.
                    List<SalesReturnDetailData>list =
                            database.salesReturnDao().getSalesReturnDetailList(startDate,endDate,deviceSettings.getBookKeepingStartInDate(), organisationId);

                    if (list != null && !list.isEmpty()) {
                        for (SalesReturnDetailData data : list) {
                            // Own return details first; a non-empty link to a sale invoice
                            // replaces them below.
                            data.setSaleProductEntities
                                    (database.salesReturnDao()
                                            .getReturnProductDetails(data.getSalesReturnEntity().getUniqueKeySalesReturn(),organisationId));
                            if(Utils.isObjNotNull(data.getSalesReturnEntity()))
                            {
                                // return linked to a sale invoice
                                if(Utils.isStringNotNull(data.getSalesReturnEntity().getUniqueFKSaleEntity()))
                                {
                                    // Replaces the list above with the linked sale-invoice details
                                    // for this return key.
                                    data.setSaleProductEntities
                                            (database.salesReturnDao()
                                                    .getLinkedReturnProductDetails(data.getSalesReturnEntity().getUniqueKeySalesReturn(),organisationId));
                                }

                            }

                        }
                    }

                    // Called on the worker thread, so the populate step and its post also happen
                    // off the main thread.
                    populateSalesReturns(list);

                }
            }).start();

        }
    }

    /**
     * Turns purchase returns into report rows, keeping the order of the returns. For each return
     * it adds product rows, or a single whole-return row when there are none, then a summary, a
     * charge row and a round-off row, each only when its amount is nonzero.
     */
    private void populatePurchaseReturns(List<PurchaseReturnDetailData> purchaseReturnData) {
        // Each load builds its own list, so a load running beside another, or the screen holding
        // the list of an earlier load, never sees rows cleared or added under it.
        List<ReturnDetailModel> returnDetailList = new ArrayList<>();

        // Scratch lists reused for every return. They are cleared at the top of each pass so that
        // products, taxes and charges from one return never reach the next.
        List<PurchaseReturnProductEntity> purchaseReturnProductEntities = new ArrayList<>();
        List<TaxEntity> taxEntitiesList = new ArrayList<>();
        List<OtherChargeEntity> otherChargeEntities = new ArrayList<>();


        for (int i = 0; i < purchaseReturnData.size(); i++) {

            purchaseReturnProductEntities.clear();
            taxEntitiesList.clear();
            otherChargeEntities.clear();


            // Copies the return's product lines. Whether this list is empty decides between
            // per-product rows and one whole-return row.
            purchaseReturnProductEntities.addAll(purchaseReturnData.get(i).getPurchaseReturnProductEntities());
            // Return-level totals. discount comes from the discount entity, tax is the sum of all
            // tax entities, and inclTax is the part whose taxInclExcl equals inclusiveTaxType. For
            // example, taxes of 5 (inclusive) and 8 (exclusive) give tax 13 and inclTax 5.
            double discount = 0;
            double tax = 0;
            double inclTax = 0;



            if (purchaseReturnData.get(i).getDiscountEntity() != null) {
                discount = purchaseReturnData.get(i).getDiscountEntity().getCalculatedDiscount();
            }
            if (purchaseReturnData.get(i).getTaxEntities() != null) {
                taxEntitiesList.addAll(purchaseReturnData.get(i).getTaxEntities());
                for (int j = 0; j < taxEntitiesList.size(); j++) {
                    if (taxEntitiesList.get(j).getTaxInclExcl() == inclusiveTaxType) {
                        inclTax = inclTax + taxEntitiesList.get(j).getCalculateTax();
                    }
                    tax = tax + taxEntitiesList.get(j).getCalculateTax();
                }

            }

            // Sum of the line totals of this return's products, used only by the summary row after
            // the product loop.
            double productTotalReturnAmount = 0;


            // One row per returned product, each carrying the return's number, date and customer.
            if (purchaseReturnProductEntities.size() > 0) {
                for (int product = 0; product < purchaseReturnProductEntities.size(); product++) {
                    ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                    returnDetailModel.setFormatNumber(purchaseReturnData.get(i).getPurchaseReturnEntity().getPurchaseReturnFormatNumber());
                    returnDetailModel.setDeviceCreatedDate(
                            DateUtil.convertDateToStringForDisplay(
                                    DateUtil.getDateFormatByFlag(
                                            deviceSettings.getDateFormat()),
                                    purchaseReturnData.get(i).getPurchaseReturnEntity().getCreateDate()));
                    // The customer name stays unset when there is no client or the client has no
                    // org name.
                    if (purchaseReturnData.get(i).getClientEntity() != null) {
                        if (purchaseReturnData.get(i).getClientEntity().getOrgName() != null) {
                            returnDetailModel.setCustomerName(purchaseReturnData.get(i).getClientEntity().getOrgName());
                        }
                    }
                    returnDetailModel.setProductName(purchaseReturnProductEntities.get(product).getProductName());
                    returnDetailModel.setReturnQty(purchaseReturnProductEntities.get(product).getQty());
                    returnDetailModel.setReturnRate(purchaseReturnProductEntities.get(product).getRate());


                    // Both stay 0 when no linked purchase line matches this return line.
                    double purchaseRate = 0;
                    double purchaseQty = 0;
                    if (purchaseReturnData.get(i).getPurchaseProductEntities() != null 
                            && !purchaseReturnData.get(i).getPurchaseProductEntities().isEmpty()) {

                        // Matches on the return-product key. The loop has no break, so if several
                        // entries match, the last one's quantity, rate, invoice number and date
                        // are kept.
                        for (ReturnProductsModel purchaseProductEntity : purchaseReturnData.get(i).getPurchaseProductEntities()) {
                                
                            if(purchaseReturnProductEntities.get(product).getUniqueKeyPurchaseReturnProduct().equals
                                    (purchaseProductEntity.getUniqueKeyReturnProduct()))
                                
                            {
                                purchaseQty = purchaseProductEntity.getSalePurchaseQty();
                                purchaseRate = purchaseProductEntity.getSalePurchaseRate();
                                returnDetailModel.setInvoiceFormatNo(purchaseProductEntity.getFormatNumber());
                                returnDetailModel.setInvoiceDate(DateUtil.convertDateToStringForDisplay(
                                        DateUtil.getDateFormatByFlag(
                                                deviceSettings.getDateFormat()),
                                        purchaseProductEntity.getCreatedDate()));
                            }
                        }
                    }
                    returnDetailModel.setSalePurchaseQty(purchaseQty);
                    returnDetailModel.setSalePurchaseRate(purchaseRate);

                    // The line's own discount, shown on the row and subtracted in its taxable
                    // value.
                    double discountAmount = purchaseReturnProductEntities.get(product).getDiscountAmount();
                    returnDetailModel.setDiscountAmount(discountAmount);
                    double inclusiveProdTax = 0;
                    // appliedTax is read as a JSON array of objects, each with calculateTax as a
                    // numeric string and taxInclExcl as an int. taxOnItem sums every entry, while
                    // inclusiveProdTax sums only the entries marked inclusive.
                    if (purchaseReturnProductEntities.get(product).getAppliedTax() != null) {
                        String appliedTax = purchaseReturnProductEntities.get(product).getAppliedTax();
                        try {
                            JSONArray jsonArray = new JSONArray(appliedTax);
                            double taxOnItem = 0;
                            for (int s = 0; s < jsonArray.length(); s++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(s);
                                taxOnItem = taxOnItem + Double.parseDouble(jsonObject.getString("calculateTax"));
                                if (jsonObject.getInt("taxInclExcl") == inclusiveTaxType) {
                                    inclusiveProdTax = inclusiveProdTax + Double.parseDouble(jsonObject.getString("calculateTax"));
                                }
                            }

                            returnDetailModel.setTaxAppliedOnItem(taxOnItem);
                        } catch (JSONException e) {
                            // On malformed JSON the trace is printed, taxAppliedOnItem stays unset
                            // and the row is still added.
                            e.printStackTrace();
                        }

                    }
                    // Taxable is the gross line value less the line discount less tax already
                    // inside the price. For example, rate 50, qty 2, discount 10 and inclusive tax
                    // 9 give 100 - 10 - 9 = 81.
                    returnDetailModel.setTaxable
                            (((purchaseReturnProductEntities.get(product).getRate()
                                    * purchaseReturnProductEntities.get(product).getQty()) - discountAmount) - inclusiveProdTax);
                    // The stored line total is shown as the after-tax amount and is also summed
                    // into productTotalReturnAmount.
                    returnDetailModel.setAmountAfterTax(purchaseReturnProductEntities.get(product).getTotal());
                    // Every row of one return shares the index i, including the extra rows below,
                    // so the screen can group rows by return.
                    returnDetailModel.setItemPosition(i);
                    productTotalReturnAmount = productTotalReturnAmount + purchaseReturnProductEntities.get(product).getTotal();

                    returnDetailList.add(returnDetailModel);
                }
            } else {
                // Without product lines, one row stands for the whole return. It is priced from
                // the return's stored product amount together with the return-level discount and
                // taxes.
                ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                returnDetailModel.setFormatNumber(purchaseReturnData.get(i).getPurchaseReturnEntity().getPurchaseReturnFormatNumber());
                returnDetailModel.setDeviceCreatedDate(
                        DateUtil.convertDateToStringForDisplay(
                                DateUtil.getDateFormatByFlag(
                                        deviceSettings.getDateFormat()),
                                purchaseReturnData.get(i).getPurchaseReturnEntity().getCreateDate()));

                returnDetailModel.setCustomerName(purchaseReturnData.get(i).getClientEntity().getOrgName());
                // The invoice number and date come from the last entry of the linked list; if the
                // list is empty these fields stay unset.
                for (ReturnProductsModel productEntity : purchaseReturnData.get(i).getPurchaseProductEntities()) {
                    returnDetailModel.setInvoiceFormatNo(productEntity.getFormatNumber());
                    returnDetailModel.setInvoiceDate(DateUtil.convertDateToStringForDisplay(
                            DateUtil.getDateFormatByFlag(
                                    deviceSettings.getDateFormat()),
                            productEntity.getCreatedDate()));
                }

                returnDetailModel.setProductName(context.getString(2131888780));
                returnDetailModel.setDiscountAmount(discount);
                // For example, product amount 200, discount 20, inclTax 0 and tax 18 give taxable
                // 180 and after-tax 198. Inclusive tax is taken out of taxable and comes back
                // inside tax.
                returnDetailModel.setTaxable(purchaseReturnData.get(i).getPurchaseReturnEntity().getProductAmount()
                        - discount - inclTax);
                returnDetailModel.setAmountAfterTax(purchaseReturnData.get(i).getPurchaseReturnEntity()
                        .getProductAmount() - discount - inclTax + tax);
                returnDetailModel.setTaxAppliedOnItem(tax);
                returnDetailModel.setItemPosition(i);

                returnDetailList.add(returnDetailModel);

            }

            // The display date of the return, formatted once for the summary, charge and round-off
            // rows below.
            String purchaseReturnDate = DateUtil.convertDateToStringForDisplay(
                    DateUtil.getDateFormatByFlag(
                            deviceSettings.getDateFormat()),
                    purchaseReturnData.get(i).getPurchaseReturnEntity().getCreateDate());
            // The summary row appears only when product rows were built and there is a
            // return-level tax or discount. A whole-return row already carries these amounts, so
            // it gets no summary.
            if (purchaseReturnProductEntities.size() > 0 && (tax != 0 || discount != 0)) {
                ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                returnDetailModel.setFormatNumber(purchaseReturnData.get(i).getPurchaseReturnEntity().getPurchaseReturnFormatNumber());
                returnDetailModel.setDeviceCreatedDate(purchaseReturnDate);
                returnDetailModel.setCustomerName(purchaseReturnData.get(i).getClientEntity().getOrgName());
                returnDetailModel.setProductName(context.getString(2131888502));
                returnDetailModel.setDiscountAmount(discount);
                returnDetailModel.setTaxAppliedOnItem(tax);
                // For example, product totals 300, discount 30 and tax 27, of which 12 is
                // inclusive, give taxable 300 - 30 - 12 = 258 and after-tax 258 + 27 = 285.
                returnDetailModel.setTaxable(productTotalReturnAmount - discount - inclTax);
                returnDetailModel.setAmountAfterTax(productTotalReturnAmount - discount - inclTax + tax);
                returnDetailModel.setItemPosition(i);

                returnDetailList.add(returnDetailModel);
            }

            // All other charges of the return are summed. One row carries the total only when it
            // is nonzero, so charges that cancel out add no row.
            double charge = 0;
            if (purchaseReturnData.get(i).getOtherChargeEntities() != null) {
                otherChargeEntities.addAll(purchaseReturnData.get(i).getOtherChargeEntities());
                for (int s = 0; s < otherChargeEntities.size(); s++) {
                    charge = charge + otherChargeEntities.get(s).getChargeAmount();
                }
            }
            if (charge != 0) {
                ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                returnDetailModel.setFormatNumber(purchaseReturnData.get(i).getPurchaseReturnEntity().getPurchaseReturnFormatNumber());
                returnDetailModel.setDeviceCreatedDate(purchaseReturnDate);
                returnDetailModel.setCustomerName(purchaseReturnData.get(i).getClientEntity().getOrgName());
                returnDetailModel.setProductName(context.getString(2131888493));
                returnDetailModel.setAmountAfterTax(charge);
                returnDetailModel.setItemPosition(i);

                returnDetailList.add(returnDetailModel);
            }

            // Round-off sign for purchases: crDrType 2 adds the amount and 1 subtracts it. Any
            // other type leaves 0, and then no row is added.
            double crDrAmount = 0;
            if (purchaseReturnData.get(i).getRoundOffEntity() != null) {
                if (purchaseReturnData.get(i).getRoundOffEntity().getCrDrType() == 2) {
                    crDrAmount = purchaseReturnData.get(i).getRoundOffEntity().getAmount();
                } else if (purchaseReturnData.get(i).getRoundOffEntity().getCrDrType() == 1) {
                    crDrAmount = -1 * purchaseReturnData.get(i).getRoundOffEntity().getAmount();
                }
            }
            if (crDrAmount != 0) {
                ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                returnDetailModel.setFormatNumber(purchaseReturnData.get(i).getPurchaseReturnEntity().getPurchaseReturnFormatNumber());
                returnDetailModel.setDeviceCreatedDate(purchaseReturnDate);
                returnDetailModel.setCustomerName(purchaseReturnData.get(i).getClientEntity().getOrgName());
                returnDetailModel.setProductName(context.getString(2131886278));
                returnDetailModel.setAmountAfterTax(crDrAmount);
                returnDetailModel.setItemPosition(i);

                returnDetailList.add(returnDetailModel);
            }
        }
        // Runs after every row of every return is built, passing each row's customer name,
        // including ones never set, through Utils.getAccountName.
        for (ReturnDetailModel returnDetailModel : returnDetailList) {
            returnDetailModel.setCustomerName(Utils.getAccountName(application,returnDetailModel.getCustomerName()));
        }
        // Each load hands on its own list; the next load builds another.
        this.returnDetailList = returnDetailList;
        // postValue is needed because this runs on the worker thread; setValue would require the
        // main thread.
        this.returnDetails.postValue(returnDetailList);
    }
    /**
     * Builds the same row layout as populatePurchaseReturns, but for sales returns. The
     * differences are that the whole-return label comes from application instead of context, and
     * that the round-off sign is reversed.
     */
    private void populateSalesReturns(List<SalesReturnDetailData> saleReturnData) {
        // A new list for each load, as in populatePurchaseReturns.
        List<ReturnDetailModel> returnDetailList = new ArrayList<>();
        List<SaleReturnProductEntity> saleReturnProductEntities = new ArrayList<>();
        List<TaxEntity> taxEntitiesList = new ArrayList<>();
        List<OtherChargeEntity> otherChargeEntities = new ArrayList<>();

        for(int i=0;i<saleReturnData.size();i++)
        {
            // The scratch lists are cleared for each return, as in the purchase method.
            saleReturnProductEntities.clear();
            taxEntitiesList.clear();
            otherChargeEntities.clear();

            saleReturnProductEntities.addAll(saleReturnData.get(i).getSaleProductReturnEntities());
            // Return-level discount, total tax and inclusive tax, summed the same way as for
            // purchases.
            double discount = 0;
            double tax = 0;
            double inclTax = 0;

            if(saleReturnData.get(i).getDiscountEntity()!=null)
            {
                discount =  saleReturnData.get(i).getDiscountEntity().getCalculatedDiscount();
            }

            if(saleReturnData.get(i).getTaxEntities()!=null)
            {
                taxEntitiesList.addAll(saleReturnData.get(i).getTaxEntities());
                for(int j=0;j<taxEntitiesList.size();j++)
                {
                    if(taxEntitiesList.get(j).getTaxInclExcl()==inclusiveTaxType)
                    {
                        inclTax = inclTax+ taxEntitiesList.get(j).getCalculateTax();
                    }
                    tax=tax+taxEntitiesList.get(j).getCalculateTax();
                }
            }

            double productTotalReturnAmount = 0;

            // Product rows when the return has lines; otherwise a single whole-return row.
            if(saleReturnProductEntities.size()>0)
            {
                for(int product=0;product<saleReturnProductEntities.size();product++)
                {
                    ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                    returnDetailModel.setFormatNumber(saleReturnData.get(i).getSalesReturnEntity().getSalesReturnFormatNumber());
                    returnDetailModel.setDeviceCreatedDate(
                            DateUtil.convertDateToStringForDisplay(
                                    DateUtil.getDateFormatByFlag(
                                            deviceSettings.getDateFormat()),
                                    saleReturnData.get(i).getSalesReturnEntity().getCreateDate()));
                    // The customer name is left unset when the client or its org name is missing.
                    if(saleReturnData.get(i).getClientEntity()!=null)
                    {
                        if(saleReturnData.get(i).getClientEntity().getOrgName()!=null)
                        {
                            returnDetailModel.setCustomerName(saleReturnData.get(i).getClientEntity().getOrgName());
                        }

                    }


                    returnDetailModel.setProductName(saleReturnProductEntities.get(product).getProductName());
                    returnDetailModel.setReturnQty(saleReturnProductEntities.get(product).getQty());
                    returnDetailModel.setReturnRate(saleReturnProductEntities.get(product).getRate());
                    // Both stay 0 when no linked sale line matches.
                    double salePurchaseQty = 0;
                    double salePurchaseRate = 0;
                    if(saleReturnData.get(i).getSaleProductEntities()!=null && !saleReturnData.get(i).getSaleProductEntities().isEmpty())
                    {
                        // No break here either, so the last matching linked line sets the
                        // quantity, rate, invoice number and date.
                        for (ReturnProductsModel returnProductsModel:saleReturnData.get(i).getSaleProductEntities())
                        {
                            if(saleReturnProductEntities.get(product).getUniqueKeySaleReturnProduct().equals
                                    (returnProductsModel.getUniqueKeyReturnProduct()))

                            {
                                salePurchaseQty = returnProductsModel.getSalePurchaseQty();
                                salePurchaseRate = returnProductsModel.getSalePurchaseRate();
                                returnDetailModel.setInvoiceFormatNo(returnProductsModel.getFormatNumber());
                                returnDetailModel.setInvoiceDate(DateUtil.convertDateToStringForDisplay(
                                        DateUtil.getDateFormatByFlag(
                                                deviceSettings.getDateFormat()),
                                        returnProductsModel.getCreatedDate()));
                            }
                        }

                    }



                    returnDetailModel.setSalePurchaseQty(salePurchaseQty);
                    returnDetailModel.setSalePurchaseRate(salePurchaseRate);
                    double discountAmount = saleReturnProductEntities.get(product).getDiscountAmount();
                    returnDetailModel.setDiscountAmount(discountAmount);
                    double inclusiveProdTax =0;
                    // Same JSON reading as for purchases: every entry adds to taxOnItem, and only
                    // inclusive entries add to inclusiveProdTax.
                    if(saleReturnProductEntities.get(product).getAppliedTax()!=null)
                    {
                        String appliedTax = saleReturnProductEntities.get(product).getAppliedTax();
                        try {
                            JSONArray jsonArray= new JSONArray(appliedTax);
                            double taxOnItem =0;
                            for(int s=0;s<jsonArray.length();s++)
                            {
                                JSONObject jsonObject = jsonArray.getJSONObject(s);
                                taxOnItem=taxOnItem+Double.parseDouble(jsonObject.getString("calculateTax"));

                                if(jsonObject.getInt("taxInclExcl")==inclusiveTaxType)
                                {
                                    inclusiveProdTax=inclusiveProdTax+Double.parseDouble(jsonObject.getString("calculateTax"));
                                }
                            }
                            returnDetailModel.setTaxAppliedOnItem(taxOnItem);
                        } catch (JSONException e) {
                            // A parse failure prints the trace and leaves taxAppliedOnItem unset,
                            // but the row is still added.
                            e.printStackTrace();
                        }
                    }

                    // For example, rate 40, qty 3, discount 12 and inclusive tax 6 give 120 - 12 -
                    // 6 = 102.
                    returnDetailModel.setTaxable (((saleReturnProductEntities.get(product).getRate()
                            * saleReturnProductEntities.get(product).getQty())-discountAmount)-inclusiveProdTax);
                    returnDetailModel.setAmountAfterTax(saleReturnProductEntities.get(product).getTotal());
                    returnDetailModel.setItemPosition(i);
                    // The line total is shown as after-tax and summed for the summary row.
                    productTotalReturnAmount = productTotalReturnAmount+saleReturnProductEntities.get(product).getTotal();

                    returnDetailList.add(returnDetailModel);

                }
            }else
            {
                // The whole-return row for a sales return that has no product lines.
                ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                returnDetailModel.setFormatNumber(saleReturnData.get(i).getSalesReturnEntity().getSalesReturnFormatNumber());
                returnDetailModel.setDeviceCreatedDate(
                        DateUtil.convertDateToStringForDisplay(
                                DateUtil.getDateFormatByFlag(
                                        deviceSettings.getDateFormat()),
                                saleReturnData.get(i).getSalesReturnEntity().getCreateDate()));

                returnDetailModel.setCustomerName(saleReturnData.get(i).getClientEntity().getOrgName());
                // Uses application rather than context, so this label does not depend on
                // setContext.
                returnDetailModel.setProductName(application.getString(2131888972));
                returnDetailModel.setDiscountAmount(discount);
                // The last linked entry sets the invoice number and date; an empty list leaves
                // them unset.
                for (ReturnProductsModel productEntity:saleReturnData.get(i).getSaleProductEntities()) {
                    returnDetailModel.setInvoiceFormatNo(productEntity.getFormatNumber());
                    returnDetailModel.setInvoiceDate(DateUtil.convertDateToStringForDisplay(
                            DateUtil.getDateFormatByFlag(
                                    deviceSettings.getDateFormat()),
                            productEntity.getCreatedDate()));
                }
                // The same formula as the purchase whole-return row: product amount less discount
                // less inclusive tax, with all tax added back for the after-tax amount.
                returnDetailModel.setTaxable(saleReturnData.get(i).getSalesReturnEntity().getProductAmount()-discount-inclTax);
                returnDetailModel.setAmountAfterTax(saleReturnData.get(i).getSalesReturnEntity().getProductAmount()-discount-inclTax+tax);
                returnDetailModel.setTaxAppliedOnItem(tax);
                returnDetailModel.setItemPosition(i);
                returnDetailList.add(returnDetailModel);

            }
            String saleReturnDate =  DateUtil.convertDateToStringForDisplay(
                    DateUtil.getDateFormatByFlag(
                            deviceSettings.getDateFormat()),
                    saleReturnData.get(i).getSalesReturnEntity().getCreateDate());

            // The summary row appears only after product rows, and only when return-level tax or
            // discount is nonzero.
            if(saleReturnProductEntities.size()>0 && (tax!=0 || discount!=0))
            {
                ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                returnDetailModel.setFormatNumber(saleReturnData.get(i).getSalesReturnEntity().getSalesReturnFormatNumber());
                returnDetailModel.setDeviceCreatedDate(saleReturnDate);
                returnDetailModel.setCustomerName(saleReturnData.get(i).getClientEntity().getOrgName());
                returnDetailModel.setProductName(context.getString(2131888502));
                returnDetailModel.setDiscountAmount(discount);
                returnDetailModel.setTaxAppliedOnItem(tax);
                // For example, line totals 150, discount 15 and tax 9, none inclusive, give
                // taxable 135 and after-tax 144.
                returnDetailModel.setTaxable(productTotalReturnAmount-discount-inclTax);
                returnDetailModel.setAmountAfterTax(productTotalReturnAmount-discount-inclTax+tax);
                returnDetailModel.setItemPosition(i);

                returnDetailList.add(returnDetailModel);

            }

            // Charges are summed per return; a row appears only for a nonzero total.
            double charge = 0;
            if(saleReturnData.get(i).getOtherChargeEntities()!=null)
            {
                otherChargeEntities.addAll(saleReturnData.get(i).getOtherChargeEntities());
                for(int s=0;s<otherChargeEntities.size();s++)
                {
                    charge=charge+otherChargeEntities.get(s).getChargeAmount();
                }
            }
            if(charge!=0)
            {
                ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                returnDetailModel.setFormatNumber(saleReturnData.get(i).getSalesReturnEntity().getSalesReturnFormatNumber());
                returnDetailModel.setDeviceCreatedDate(saleReturnDate);
                returnDetailModel.setCustomerName(saleReturnData.get(i).getClientEntity().getOrgName());
                returnDetailModel.setProductName(context.getString(2131888493));
                returnDetailModel.setAmountAfterTax(charge);
                returnDetailModel.setItemPosition(i);

                returnDetailList.add(returnDetailModel);

            }
            double crDrAmount = 0;
            if(saleReturnData.get(i).getRoundOffEntity()!=null)
            {
                // The reverse of the purchase rule: crDrType 1 adds the amount and 2 subtracts it.
                // Other types leave 0 and add no row.
                if(saleReturnData.get(i).getRoundOffEntity().getCrDrType()==1)
                {
                    crDrAmount=saleReturnData.get(i).getRoundOffEntity().getAmount();
                }else if(saleReturnData.get(i).getRoundOffEntity().getCrDrType()==2)
                {
                    crDrAmount=-1*saleReturnData.get(i).getRoundOffEntity().getAmount();
                }
            }
            if(crDrAmount!=0)
            {
                ReturnDetailModel returnDetailModel = new ReturnDetailModel();
                returnDetailModel.setFormatNumber(saleReturnData.get(i).getSalesReturnEntity().getSalesReturnFormatNumber());
                returnDetailModel.setDeviceCreatedDate(saleReturnDate);
                returnDetailModel.setCustomerName(saleReturnData.get(i).getClientEntity().getOrgName());
                returnDetailModel.setProductName(context.getString(2131886278));
                returnDetailModel.setAmountAfterTax(crDrAmount);
                returnDetailModel.setItemPosition(i);

                returnDetailList.add(returnDetailModel);

            }

        }
        // Customer names are passed through Utils.getAccountName only after all rows exist, as in
        // the purchase method.
        for (ReturnDetailModel returnDetailModel : returnDetailList) {
            returnDetailModel.setCustomerName(Utils.getAccountName(application,returnDetailModel.getCustomerName()));
        }
        // Replaces the shared reference with this load's list before posting it.
        this.returnDetailList = returnDetailList;
        this.returnDetails.postValue(returnDetailList);

    }

    /**
     * Read when loadReturns is next called; a load already running keeps the branch it started
     * with.
     */
    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }
    /**
     * Holds the context used for getString labels. It must be set before loadReturns, since the
     * worker thread reads it while building rows.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
