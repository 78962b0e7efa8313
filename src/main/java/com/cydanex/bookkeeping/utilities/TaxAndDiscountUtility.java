/*
 * Computes the totals for an invoice or for its line items: base amount, discount, exclusive and
 * inclusive taxes, and other charges. initializeUtils must run first, because every other method
 * reads only the fields it sets. calculateTaxExclusive and calculateTaxInclusive write each tax's
 * amount back onto its TaxEntity through setCalculateTax. getListOfTaxExclusive and
 * getListOfTaxInclusive then read those stored amounts and merge entries that share an account key
 * and a percentage. getInvoiceCalculation and getLineItemCalculation pack the results into a
 * TaxDiscountCalculationModel, and nearly every amount passes through Utils.roundOffByType with
 * TYPE_AMOUNT or TYPE_PERCENT.
 */
package com.cydanex.bookkeeping.utilities;

import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.OtherChargeCalculation;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no cached results, so each calculate or get call works again from the current fields and
 * the current state of the entities they point to.
 */
public class TaxAndDiscountUtility implements Serializable {
    /**
     * The same TaxEntity objects the caller passed in, not copies, so the setCalculateTax writes
     * made by the tax methods are visible to the caller afterwards.
     */
    private List<TaxEntity> selectedInvoiceTaxEntity;
    private List<OtherChargeEntity> selectedInvoiceOtherChargeEntity;
    private double discountPercentage;
    private double discountAmount;
    /**
     * A value of 0 means discountPercentage is applied to the product total; any other value means
     * discountAmount is used unchanged.
     */
    private int discountFlag;
    /**
     * When true, totals come from selectedLineItem; when false, productPrice stands for the whole
     * amount and the line items are not summed.
     */
    private boolean isInvoiceRequired;
    private double productPrice;
    private List<ProductEntity> selectedLineItem;
    /**
     * Decides in getBaseAmount whether each line is priced by its rate or by its purchase rate.
     */
    private int isFrom;
    /**
     * Replaces every field on each call, so one instance can be reused for another calculation by
     * calling this again before the calculate or get methods.
     */
    public void initializeUtils(List<ProductEntity> selectedLineItem,double discountAmount,double discountPercentage,int discountFlag,List<TaxEntity> selectedInvoiceTaxEntity,
                                boolean isInvoiceRequired,double productPrice,List<OtherChargeEntity> selectedInvoiceOtherChargeEntity,int isFrom){
        this.selectedLineItem = selectedLineItem;
        this.discountAmount = discountAmount;
        this.discountPercentage = discountPercentage;
        this.discountFlag = discountFlag;
        this.selectedInvoiceTaxEntity = selectedInvoiceTaxEntity;
        this.selectedInvoiceOtherChargeEntity = selectedInvoiceOtherChargeEntity;
        this.isInvoiceRequired = isInvoiceRequired;
        this.productPrice = productPrice;
        this.isFrom = isFrom;
        Utils.printLogVerbose("data_match","=="+isInvoiceRequired +"=="+discountPercentage+"=="+discountFlag);
    }

    /*
    This function return total product price without tax and charges
     */

    private double getBaseAmount(){
        if(isInvoiceRequired){
            double productCost = 0.0;
            if(selectedLineItem != null){
                for (int i = 0; i < selectedLineItem.size(); i++) {
                    // Rounds each line's price times quantity before adding it to the sum, for
                    // example 2 × 5.00 plus 1 × 7.50 gives 17.50. The rate is used for the isFrom
                    // values listed here, and the purchase rate for any other value. This reads
                    // rate × qty rather than getTotal, so it can differ from
                    // calculateProductTotal.
                    productCost = productCost + Utils.roundOffByType(((isFrom == 111 || isFrom == 333 || isFrom == 444 || isFrom == 999 || isFrom == 1002)?
                            selectedLineItem.get(i).getRate():selectedLineItem.get(i).getPurchaseRate())*
                            selectedLineItem.get(i).getQty(), Constance.TYPE_AMOUNT);
                }
            }
            return Utils.roundOffByType(productCost, Constance.TYPE_AMOUNT);
        }
        // Without an invoice, the base amount is just productPrice, rounded.
        return Utils.roundOffByType(productPrice, Constance.TYPE_AMOUNT);
    }

    /*
    This function return total percentage of discount applied on line items
     */

    private double getLineItemDiscountPercentTotal(){
        double percentageTotal = 0.0;
        if(selectedLineItem!=null){
            for(int i=0;i<selectedLineItem.size();i++){
                // Only lines with discountFlag 0 count here; lines with a flat-amount discount are
                // skipped. The result is a plain sum of percentages, so lines at 10% and 5% give
                // 15.
                if(selectedLineItem.get(i).getDiscountFlag() == 0)
                    percentageTotal = percentageTotal + selectedLineItem.get(i).getDiscountPercent();
            }
        }
        return (Utils.roundOffByType(percentageTotal,Constance.TYPE_PERCENT));
    }

    /*
    This function return total discount applied on line items
     */

    private double getLineItemDiscountTotal(){
        double discountTotal = 0.0;
        if(selectedLineItem!=null){
            for(int i=0;i<selectedLineItem.size();i++){
                // Adds discountAmount from every line, whatever its discountFlag.
                discountTotal = discountTotal + selectedLineItem.get(i).getDiscountAmount();
            }
        }
        return (Utils.roundOffByType(discountTotal,Constance.TYPE_AMOUNT));
    }

    /*
   This function return all line item tax applied to line item
    */

    private List<TaxEntity> getLineItemTaxEntity(){
        List<TaxEntity> taxEntityList =  new ArrayList<>();
        if(selectedLineItem!=null){
            for(int i=0;i<selectedLineItem.size();i++){
                // Lines with a null tax list are skipped. Taxes from different lines are kept as
                // separate entries, and the grouping methods later merge them.
                if(selectedLineItem.get(i).getAppliedProductTaxList()!=null)
                    taxEntityList.addAll(selectedLineItem.get(i).getAppliedProductTaxList());
            }
        }
        return taxEntityList;
    }
    
    /*
    This function return discount amount applied on products
     */
    
    public double calculateDiscount(){
        double discount = 0.0;
        if(discountFlag==0){
            // Applies the percentage to calculateProductTotal, for example 10% of 200 gives 20.
            discount = ((calculateProductTotal() * discountPercentage) / 100);
            discount = Utils.roundOffByType(discount,Constance.TYPE_AMOUNT);
        }
        else discount = discountAmount;
        return Utils.roundOffByType(discount,Constance.TYPE_AMOUNT);
    }

    /*
    This function return total of all exclusive taxes and stores the amount of each tax
     */

    public double calculateTaxExclusive(List<TaxEntity> taxList){
        double taxAmount = 0.0;
        try {
            if (taxList != null) {
                for (TaxEntity tax : taxList) {
                    // Only taxes with taxInclExcl 0 are exclusive; all other entries are left
                    // untouched, including their stored calculateTax.
                    if (tax.getTaxInclExcl() == 0) {
                        // The taxable base is the product total minus the discount, recomputed for
                        // each tax. With a total of 200, a 10% discount and an 18% tax, that is
                        // (200 − 20) × 18 / 100 = 32.40, which is stored on the entity and added
                        // to the running sum.
                        double temp = Utils.roundOffByType((calculateProductTotal() - calculateDiscount()) * tax.getPercentage() / 100, Constance.TYPE_AMOUNT);
                        tax.setCalculateTax(temp);
                        taxAmount = Utils.roundOffByType(taxAmount + temp, Constance.TYPE_AMOUNT);
                    }

                }
            }
        }catch (Exception e){
            Utils.printLogVerbose("TaxListError"," Tax "+e+" ==== "+e.getMessage());
        }
        return (Utils.roundOffByType(taxAmount,Constance.TYPE_AMOUNT));
    }

    /*
    This function return total tax of all tax entity inclusive (Only percentage)
     */

    public double calculateTaxInclusive(List<TaxEntity> taxList){
        double taxAmount= 0.0;
        try{
            if(taxList!=null)
                for(TaxEntity tax : taxList){
                    if(tax.getTaxInclExcl()==1){
                        // Inclusive taxes are already inside the price, so each tax's share is
                        // taken out of the discounted total rather than added on top of it.
                        double reverseCalculation = Utils.roundOffByType((calculateProductTotal() - calculateDiscount()),Constance.TYPE_AMOUNT);
                        double totalPercentage = getTotalInclusiveTax(taxList);
                        // The share is base × rate / (100 + sum of all inclusive rates). With 118
                        // and a single 18% tax that gives 118 × 18 / 118 = 18. With 9% and 9% on
                        // 118, each gives 118 × 9 / 118 = 9.
                        double basePrice = Utils.roundOffByType(Utils.roundOffByType(reverseCalculation * tax.getPercentage(),Constance.TYPE_AMOUNT)/ (100.0 + totalPercentage),Constance.TYPE_AMOUNT);
                        tax.setCalculateTax(basePrice);
                        // The sum is rounded only on return, not at each step as the exclusive sum
                        // is.
                        taxAmount = taxAmount + basePrice;
                    }
                }
        }catch (Exception e){
            Utils.printLogVerbose("TaxListError"," Tax "+e+" ==== "+e.getMessage());
        }
        return (Utils.roundOffByType(taxAmount,Constance.TYPE_AMOUNT));
    }

    /*
    This function return total of all other charges (only amount)
     */
    public double calculateOtherCharge(List<OtherChargeEntity> otherChargeList){
        double totalOtherCharge = 0.0;
        try{
            if(otherChargeList!=null)
                for(OtherChargeEntity otherCharge : otherChargeList){
                    // Adds only chargeAmount; no percentage-based charge is worked out here.
                    totalOtherCharge = Utils.roundOffByType(totalOtherCharge +otherCharge.getChargeAmount(),Constance.TYPE_AMOUNT);
                }
        }catch (Exception e){
            Utils.printLogVerbose("TaxListError", " Tax "+e+" ==== "+e.getMessage());
        }
        return Utils.roundOffByType(totalOtherCharge,Constance.TYPE_AMOUNT);
    }

    /*
    This function return total percentage of inclusive tax
     */

    private double getTotalInclusiveTax(List<TaxEntity> taxList){
        double totalInclusive = 0.0;
        if(taxList!=null){
            for(TaxEntity tax : taxList){
                // Adds the rates of the inclusive taxes only, for example 9 + 9 = 18, which
                // becomes the divisor offset in calculateTaxInclusive.
                if(tax.getTaxInclExcl()==1)
                    totalInclusive = totalInclusive+tax.getPercentage();
            }
        }
        return (Utils.roundOffByType(totalInclusive,Constance.TYPE_PERCENT));
    }

    /*
    This function return sum of line item totals, or the product price when no invoice is required
     */

    public double calculateProductTotal(){
        if(isInvoiceRequired){
            double productCost = 0.0;
            if(Utils.isObjNotNull(selectedLineItem)) {
                for (ProductEntity itemsCarry : selectedLineItem) {
                    // Sums each line's getTotal, unlike getBaseAmount, which uses rate × qty.
                    productCost += itemsCarry.getTotal();
                }
            }
            return (Utils.roundOffByType(productCost,Constance.TYPE_AMOUNT));
        }else{
            // Returns productPrice unrounded, while getBaseAmount rounds the same value.
            return productPrice;
        }

    }

    /*
    This function return list of tax to show on invoice
     */

    public TaxDiscountCalculationModel getInvoiceCalculation(){
        // The calculateTaxExclusive and calculateTaxInclusive calls store each tax's fresh amount
        // on its entity, so they run before the two tax lists that read those amounts.
        TaxDiscountCalculationModel taxDiscountCalculationModel = new TaxDiscountCalculationModel();
        taxDiscountCalculationModel.setBaseAmount(getBaseAmount());
        // Stores the raw discount inputs, not the result of calculateDiscount.
        taxDiscountCalculationModel.setDiscountAmount(discountAmount);
        taxDiscountCalculationModel.setDiscountPercentage(discountPercentage);
        taxDiscountCalculationModel.setDiscountFlag(discountFlag);
        taxDiscountCalculationModel.setTotalTaxExclusive(calculateTaxExclusive(selectedInvoiceTaxEntity));
        taxDiscountCalculationModel.setTotalTaxInclusive(calculateTaxInclusive(selectedInvoiceTaxEntity));
        taxDiscountCalculationModel.setTaxExclusive(getListOfTaxExclusive(selectedInvoiceTaxEntity));
        taxDiscountCalculationModel.setTaxInclusive(getListOfTaxInclusive(selectedInvoiceTaxEntity));
        taxDiscountCalculationModel.setOtherChargeCalculationList(getListOfOtherCharge(selectedInvoiceOtherChargeEntity));
        taxDiscountCalculationModel.setTotalOtherCharge(calculateOtherCharge(selectedInvoiceOtherChargeEntity));
        return taxDiscountCalculationModel;
    }

    /*
    This function return list of tax per product to show on invoice
     */

    public TaxDiscountCalculationModel getLineItemCalculation(){
        if(selectedLineItem !=null){
            for(int i=0;i<selectedLineItem.size();i++){
                // The first line with a positive discount or a non-null tax list only decides that
                // a model is built. The model's contents come from all the line items, and the
                // method returns on that first match.
                if(selectedLineItem.get(i).getDiscountAmount()>0 || (selectedLineItem.get(i).getAppliedProductTaxList()!=null)){
                    TaxDiscountCalculationModel taxDiscountCalculationModel = new TaxDiscountCalculationModel();
                    // The grouping reads the calculateTax already stored on the line items' taxes,
                    // because this method does not compute those amounts itself.
                    List<TaxEntity> taxEntity = getLineItemTaxEntity();
                    List<TaxCalculation> listOfTaxInclusive = getListOfTaxInclusive(taxEntity);
                    List<TaxCalculation> listOfTaxExclusive = getListOfTaxExclusive(taxEntity);
                    double exclusiveTotal = 0.0;double inclusiveTotal = 0.0;
                    // The totals are summed from the grouped rows rather than by calling
                    // calculateTaxExclusive or calculateTaxInclusive.
                    for(TaxCalculation ex : listOfTaxExclusive){
                        exclusiveTotal = Utils.roundOffByType(exclusiveTotal+ex.getAmount(),Constance.TYPE_AMOUNT);
                    }
                    for(TaxCalculation in : listOfTaxInclusive){
                        inclusiveTotal = Utils.roundOffByType(inclusiveTotal+in.getAmount(),Constance.TYPE_AMOUNT);
                    }

                    taxDiscountCalculationModel.setBaseAmount(getBaseAmount());
                    taxDiscountCalculationModel.setDiscountAmount(getLineItemDiscountTotal());
                    taxDiscountCalculationModel.setDiscountPercentage(getLineItemDiscountPercentTotal());
                    taxDiscountCalculationModel.setTaxExclusive(listOfTaxExclusive);
                    taxDiscountCalculationModel.setTaxInclusive(listOfTaxInclusive);
                    taxDiscountCalculationModel.setTotalTaxExclusive(Utils.roundOffByType(exclusiveTotal,Constance.TYPE_AMOUNT));
                    taxDiscountCalculationModel.setTotalTaxInclusive(Utils.roundOffByType(inclusiveTotal,Constance.TYPE_AMOUNT));
                    return taxDiscountCalculationModel;
                }

            }
        }
        // Returned when selectedLineItem is null or no line has a discount or tax list, so callers
        // must handle null.
        return null;
    }

    /*
    This function return only exclusive tax list
     */

    private List<TaxCalculation> getListOfTaxExclusive(List<TaxEntity> taxEntity){
        if(taxEntity != null){
            List<TaxCalculation> localCalculationOfTax = new ArrayList<>();
            for(int i=0;i<taxEntity.size();i++){
                if(taxEntity.get(i).getTaxInclExcl() == 0){
                    boolean isAlreadyExist = false;
                    for(TaxCalculation tax : localCalculationOfTax){
                        // Entries merge only when the account key is equal and the percentage is
                        // exactly equal as a double. Two 18% entries for one account holding 9.00
                        // and 4.50 become one row of 13.50, while a 12% entry for that account
                        // gets its own row. A null key on an entity compared against an existing
                        // row throws NullPointerException.
                        if(taxEntity.get(i).getUniqueKeyTaxAccountEntry().equals(tax.getUniqueKeyTaxAccount()) && taxEntity.get(i).getPercentage() == tax.getPercentage()) {
                            isAlreadyExist = true;
                            tax.setAmount(Utils.roundOffByType(tax.getAmount() + taxEntity.get(i).getCalculateTax(),Constance.TYPE_AMOUNT));
                            break;
                        }
                    }
                    if(!isAlreadyExist){
                        TaxCalculation taxCalculation = new TaxCalculation();
                        // The first entry for a key and percentage supplies the row's name; names
                        // on later merged entries are ignored.
                        taxCalculation.setAmount(taxEntity.get(i).getCalculateTax());
                        taxCalculation.setPercentage(taxEntity.get(i).getPercentage());
                        taxCalculation.setTaxName(taxEntity.get(i).getTaxName());
                        taxCalculation.setUniqueKeyTaxAccount(taxEntity.get(i).getUniqueKeyTaxAccountEntry());
                        localCalculationOfTax.add(taxCalculation);
                    }
                }
            }
            return localCalculationOfTax;
        }
        // Null input gives an empty list rather than null.
        return new ArrayList<>();
    }

    /*
   This function return only inclusive tax list
    */

    private List<TaxCalculation> getListOfTaxInclusive(List<TaxEntity> taxEntity){
        if(taxEntity != null){
            List<TaxCalculation> localCalculationOfTax = new ArrayList<>();
            for(int i=0;i<taxEntity.size();i++){
                // Same grouping as getListOfTaxExclusive, but for taxInclExcl 1.
                if(taxEntity.get(i).getTaxInclExcl() == 1){
                    boolean isAlreadyExist = false;
                    for(TaxCalculation tax : localCalculationOfTax){
                        if(taxEntity.get(i).getUniqueKeyTaxAccountEntry().equals(tax.getUniqueKeyTaxAccount()) && taxEntity.get(i).getPercentage() == tax.getPercentage()) {
                            isAlreadyExist = true;
                            tax.setAmount(Utils.roundOffByType(tax.getAmount()+taxEntity.get(i).getCalculateTax(),Constance.TYPE_AMOUNT));
                            break;
                        }
                    }
                    if(!isAlreadyExist){
                        TaxCalculation taxCalculation = new TaxCalculation();
                        taxCalculation.setAmount(taxEntity.get(i).getCalculateTax());
                        taxCalculation.setPercentage(taxEntity.get(i).getPercentage());
                        taxCalculation.setTaxName(taxEntity.get(i).getTaxName());
                        taxCalculation.setUniqueKeyTaxAccount(taxEntity.get(i).getUniqueKeyTaxAccountEntry());
                        localCalculationOfTax.add(taxCalculation);
                    }
                }
            }
            return localCalculationOfTax;
        }
        return new ArrayList<>();
    }

    /*
    This function return list of all other charges with their amount
     */
    private List<OtherChargeCalculation> getListOfOtherCharge(List<OtherChargeEntity> selectedInvoiceOtherChargeEntity){
        if(selectedInvoiceOtherChargeEntity != null){
            List<OtherChargeCalculation> otherChargeCalculationList = new ArrayList<>();
            for(int i=0;i<selectedInvoiceOtherChargeEntity.size();i++){
                boolean isAlreadyAdded = false;
                for(OtherChargeCalculation otherChargeCalculation : otherChargeCalculationList){
                    // Charges merge only when both the account key and the current amount match.
                    // For charges of 50, 50 and 50 on one account, the first two merge into a row
                    // of 100, and the third no longer matches that row's amount, so it starts a
                    // new row of 50.
                    if(selectedInvoiceOtherChargeEntity.get(i).getUniqueKeyOtherChargeAccountEntry().equals(otherChargeCalculation.getUniqueKeyOtherChargeAccount())
                            && selectedInvoiceOtherChargeEntity.get(i).getChargeAmount() == otherChargeCalculation.getChargeAmount()){
                        isAlreadyAdded = true;
                        otherChargeCalculation.setChargeAmount(Utils.roundOffByType(otherChargeCalculation.getChargeAmount()+selectedInvoiceOtherChargeEntity.get(i).getChargeAmount(),Constance.TYPE_AMOUNT));
                        break;
                    }
                }
                if(!isAlreadyAdded){
                    OtherChargeCalculation otherChargeCalculation = new OtherChargeCalculation();
                    otherChargeCalculation.setChargeAmount(selectedInvoiceOtherChargeEntity.get(i).getChargeAmount());
                    otherChargeCalculation.setOtherChargeName(selectedInvoiceOtherChargeEntity.get(i).getOtherChargeName());
                    otherChargeCalculation.setUniqueKeyOtherChargeAccount(selectedInvoiceOtherChargeEntity.get(i).getUniqueKeyOtherChargeAccountEntry());
                    otherChargeCalculationList.add(otherChargeCalculation);
                }
            }
            return otherChargeCalculationList;
        }
        // Null input gives an empty list rather than null.
        return new ArrayList<>();
    }

}
