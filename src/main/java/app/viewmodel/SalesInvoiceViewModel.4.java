package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

// Loads a sale order's products, taxes, other charges, discount and terms into the invoice state,
// and saves sale products.
public class SalesInvoiceViewModel extends a_2 {

  private final long organisationId;

  private final AccountingAppDatabase database;

  private final z_2<List<String>> termsLiveData = new z_2<>();
  private final z_2<List<ProductEntity>> productsLiveData = new z_2<>();
  private final z_2<List<TaxEntity>> taxesLiveData = new z_2<>();
  private final z_2<List<TaxEntity>> appliedTaxesLiveData = new z_2<>();
  private final z_2<List<OtherChargeEntity>> otherChargesLiveData = new z_2<>();
  private final z_2<List<InvoiceCustomFieldModel>> customFieldsLiveData = new z_2<>();

  private final z_2<DiscountEntity> discountLiveData = new z_2<>();
  private final z_2<Boolean> enabled2 = new z_2<>();
  private String filterText = "";
  private SalesEntity sales;
  private List<OrderProdEntity> orderProducts;
  private final Application application;
  private final z_2<List<AccountsEntity>> accountsLiveData = new z_2<>();

  private AccountsEntity selectedAccount;

  private final z_2<Boolean> isLoading = new z_2<>(false);
  private RoundOffEntity roundOffEntity;

  private boolean invoiceGenerated = true;

  /**
   * Builds the invoice from the pending order lines in orderProducts. When those lines reference
   * orders, it reads the orders and merges their header, footer, notes, terms, taxes, discount,
   * round-off and other charges. With several orders, a value is kept only where all of them
   * agree.
   */
  private void loadFromSaleOrder()
  {
    List<TaxEntity> taxEntities = new ArrayList<>();
    Set<String> orderNo = new HashSet<>();
    if (this.orderProducts != null)
    {
      ArrayList<ProductEntity> productEntities = new ArrayList<>();
      for (int i = 0; i < this.orderProducts.size(); i++)
      {
        // Each order line's product must resolve for this organisation, because the result is used
        // without a null check.
        ProductEntity productEntity = this.database.Z1().r(this.orderProducts.get(i).getUniqueFKProduct(), this.organisationId);

        productEntity.setProdUniqueKeyInOtherTable(this.orderProducts.get(i).getUniqueKeySOProdEntity());
        // Quantity is the line's pending quantity, not the ordered one.
        productEntity.setQty(this.orderProducts.get(i).getPendingQty());
        productEntity.setDescription(this.orderProducts.get(i).getDescription());
        productEntity.setRate(this.orderProducts.get(i).getRate());
        productEntity.setOrderId(this.orderProducts.get(i).getUniqueFKOrder());

        productEntity.setDiscountPercent(this.orderProducts.get(i).getDiscount());
        productEntity.setDiscountFlag(this.orderProducts.get(i).getDiscountFlag());
        productEntity.setListCustomFields(Utils.getLineTemcustomFieldList(this.orderProducts.get(i).getListItemCustomField()));
        productEntity.setDiscountAmount(this.calculateOrderProductDiscount(this.orderProducts.get(i)));

        List<TaxEntity> productTaxes = Utils.getLineItemTaxList(this.orderProducts.get(i).getAppliedTax());
        productEntity.setAppliedProductTaxList(productTaxes);
        this.calculateProductTotal(productEntity);
        productEntities.add(productEntity);
        // Collects every line's taxes, duplicates included. The second tax pass below uses this
        // list to pull line-level taxes out of taxList.
        taxEntities.addAll(productTaxes);
        // A set, so an order shared by several lines is queried once.
        orderNo.add(this.orderProducts.get(i).getUniqueFKOrder());
        this.adjustCustomValue(this.orderProducts.get(i).getUniqueFKProduct(), -this.orderProducts.get(i).getPendingQty());
      }
      this.reconcileProductTaxes(productEntities, taxEntities);
      this.productsLiveData.n(productEntities);
    }
    // A null or empty orderProducts leaves taxes, terms, discount and custom fields untouched.
    if (!orderNo.isEmpty())
    {
      List<SaleOrderAllData> saleOrderAllData = this.database.I1().P(new ArrayList<>(orderNo), this.organisationId);
      if (saleOrderAllData != null && !saleOrderAllData.isEmpty())
      {
        // Client and tax mode come from the first order only.
        this.setClient(saleOrderAllData.get(0).getOrdClientEntities());
        SaleOrderEntity saleOrderEntity = saleOrderAllData.get(0).getSaleOrderEntity();
        this.setTaxMode(saleOrderEntity.getDiscountOnFlag());
        List<String> terms = new ArrayList<>();
        String header = "";
        String footer = "";
        String notes = "";
        if (Utils.isObjNotNull(saleOrderEntity))
        {
          header = saleOrderEntity.getHeader();
          footer = saleOrderEntity.getFooter();
          notes = saleOrderEntity.getNotes();
          this.setCurrencySymbol(saleOrderEntity.getPoNumber());
          this.setFromDate(saleOrderEntity.getPoDate());
          if (Utils.isStringNotNull(saleOrderEntity.getTermAndCondition()))
          {
            // Parsed as a raw List. The elements are Strings only when the stored JSON is an array
            // of strings.
            terms = new Gson().fromJson(saleOrderEntity.getTermAndCondition(), List.class);
          }
        }
        // Expects a JSON array of objects, and every key becomes one field. For example,
        // [{"A":1},{"B":"x","C":2}] gives three fields. On any parse error the fields read so far
        // are dropped, and the existing custom fields stay.
        if (saleOrderEntity.getUserCustomFields() != null)
        {
          try
          {
            JSONArray array = new JSONArray(saleOrderEntity.getUserCustomFields());
            List<InvoiceCustomFieldModel> customFieldModels = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
            {
              JSONObject object = array.getJSONObject(i);
              Iterator<String> keys = object.keys();
              while (keys.hasNext())
              {
                String key = keys.next();
                InvoiceCustomFieldModel customFieldModel = new InvoiceCustomFieldModel();
                customFieldModel.setFieldName(key);
                customFieldModel.setFieldValue(object.get(key).toString());
                customFieldModels.add(customFieldModel);
              }
            }
            // An empty result does not clear earlier custom fields.
            if (Utils.isListNotNull(customFieldModels))
            {
              this.customFieldsLiveData.n(customFieldModels);
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        List<TaxEntity> taxList = this.taxesLiveData.f();
        List<TaxEntity> unSelectedTaxList = this.appliedTaxesLiveData.f();

        // Null lists become empty ones so the passes below can run.
        if (taxList == null)
        {
          taxList = new ArrayList<>();
        }
        if (unSelectedTaxList == null)
        {
          unSelectedTaxList = new ArrayList<>();
        }
        EstDiscEntity estDiscEntity = saleOrderAllData.get(0).getOrdDiscEntities();
        List<EstOrdTaxEntity> estOrdTaxEntityList = saleOrderAllData.get(0).getOrdTaxEntitiesList();
        // First pass: each tax stored on the first order moves from unSelectedTaxList to taxList
        // and takes the order's inclusive/exclusive mode. The j-- after removal re-checks the
        // element that shifted into slot j.
        if (estOrdTaxEntityList != null)
        {
          for (int i = 0; i < estOrdTaxEntityList.size(); i++)
          {
            for (int j = 0; j < unSelectedTaxList.size(); j++)
            {
              unSelectedTaxList.get(j).setTaxSelected(false);
              if (estOrdTaxEntityList.get(i).getUniqueFKTaxAccountEntry().equals(unSelectedTaxList.get(j).getUniqueKeyTaxAccountEntry()))
              {
                unSelectedTaxList.get(j).setTaxDisable(false);
                unSelectedTaxList.get(j).setTaxInclExcl(estOrdTaxEntityList.get(i).getTaxInclExcl());
                taxList.add(unSelectedTaxList.get(j));
                unSelectedTaxList.remove(j);
                j--;
              }
            }
          }
        }
        // Second pass: any tax that also appears on a product line moves from taxList to
        // unSelectedTaxList. A tax on both the order and a line therefore ends up unselected.
        for (int i = 0; i < taxEntities.size(); i++)
        {
          for (int j = 0; j < taxList.size(); j++)
          {
            taxList.get(j).setTaxSelected(false);
            if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(taxList.get(j).getUniqueKeyTaxAccountEntry()))
            {
              taxList.get(j).setTaxDisable(false);
              taxList.get(j).setTaxInclExcl(taxEntities.get(i).getTaxInclExcl());
              unSelectedTaxList.add(taxList.get(j));
              taxList.remove(j);
              j--;
            }
          }
        }
        // Every tax left in taxList is added. Those matching a first-order tax take its
        // percentage, mode and calculated amount and are marked selected. The list stays empty
        // when the first order has no tax list.
        ArrayList<TaxEntity> selectedTaxList = new ArrayList<>();
        if (Utils.isObjNotNull(taxList) && estOrdTaxEntityList != null)

        {
          for (TaxEntity taxEntity : taxList)
          {
            taxEntity.setTaxSelected(false);
            for (EstOrdTaxEntity estOrdTaxEntity : estOrdTaxEntityList)
            {
              if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry()))
              {
                taxEntity.setPercentage(estOrdTaxEntity.getPercentage());
                taxEntity.setTaxInclExcl(estOrdTaxEntity.getTaxInclExcl());
                taxEntity.setTaxDisable(false);
                taxEntity.setTaxSelected(true);
                taxEntity.setCalculateTax(estOrdTaxEntity.getCalculatedTaxAmt());
              }
            }
            selectedTaxList.add(taxEntity);
          }
        }
        // Header, footer and notes are applied only if every later order matches the first,
        // ignoring case. After one mismatch a flag stays false, and the existing text is kept.
        boolean isheader = true;
        boolean isfooter = true;
        boolean isNotes = true;
        if (saleOrderAllData.size() > 1)
        {
          for (int i = 1; i < saleOrderAllData.size(); i++)
          {
            SaleOrderAllData data = saleOrderAllData.get(i);
            SaleOrderEntity entity = data.getSaleOrderEntity();
            if (entity != null)
            {
              if (isheader)
              {
                isheader = entity.getHeader().equalsIgnoreCase(header);
              }
              if (isfooter)
              {
                isfooter = entity.getFooter().equalsIgnoreCase(footer);
              }
              if (isNotes)
              {
                isNotes = entity.getNotes().equalsIgnoreCase(notes);
              }
            }
            // Terms shrink to the intersection across orders. For example, [A,B,C], [B,C,D] and
            // [C] give [C]. An order without terms leaves the list unchanged.
            if (terms != null && Utils.isStringNotNull(data.getSaleOrderEntity().getTermAndCondition()))
            {
              List<String> terms1 = new Gson().fromJson(data.getSaleOrderEntity().getTermAndCondition(), List.class);
              if (terms1 != null && !terms1.isEmpty())
              {
                for (int j = 0; j < terms.size(); j++)
                {
                  String s = terms.get(j);
                  if (!terms1.contains(s))
                  {
                    terms.remove(s);
                    j--;
                  }
                }
              }
            }
            EstDiscEntity estDiscEntity1 = data.getOrdDiscEntities();
            // The order-level discount survives only if every order has one with exactly equal
            // amount and percentage. This is a plain double comparison, so 10.0 against 10.000001
            // drops it.
            if (estDiscEntity == null || estDiscEntity1 == null || estDiscEntity.getDiscAmount() != estDiscEntity1.getDiscAmount()
                || estDiscEntity.getDiscPercentage() != estDiscEntity1.getDiscPercentage())
            {
              estDiscEntity = null;
            }
            List<EstOrdTaxEntity> innerEstOrdTaxEntityList = data.getOrdTaxEntitiesList();
            // A selected tax is kept only if each later order carries the same tax. A missing tax
            // is unselected with its percentage set to 0. A tax that is already unselected breaks
            // out at once and is zeroed the same way.
            for (TaxEntity taxEntity : selectedTaxList)
            {
              boolean isAvailable = false;

              for (EstOrdTaxEntity estOrdTaxEntity : innerEstOrdTaxEntityList)
              {
                if (!taxEntity.isTaxSelected())
                {
                  break;
                }
                else if (taxEntity.getUniqueKeyTaxAccountEntry().equals(estOrdTaxEntity.getUniqueFKTaxAccountEntry()))
                {
                  isAvailable = true;
                  if (taxEntity.getPercentage() != estOrdTaxEntity.getPercentage() && taxEntity.getTaxInclExcl() != estOrdTaxEntity.getTaxInclExcl())
                  {
                    taxEntity.setTaxSelected(false);
                    taxEntity.setPercentage(0);
                    break;
                  }
                }
              }
              if (!isAvailable)
              {
                taxEntity.setTaxSelected(false);
                taxEntity.setPercentage(0);
              }
            }
          }
        }
        if (isheader)
        {
          this.setTaxText(header);
        }
        if (isfooter)
        {
          this.setAdjustText(footer);
        }
        if (isNotes)
        {
          this.setChargeText(notes);
        }
        // Round-off is copied only for a single order. With several orders, roundOffEntity keeps
        // its earlier value.
        if (saleOrderAllData.size() == 1)
        {
          if (saleOrderAllData.get(0).getOrdRoundOffEntity() != null)
          {
            this.roundOffEntity = new RoundOffEntity();
            this.roundOffEntity.setAmount(saleOrderAllData.get(0).getOrdRoundOffEntity().getAmount());
            this.roundOffEntity.setCrDrType(saleOrderAllData.get(0).getOrdRoundOffEntity().getCrDrType());
          }
        }
        checkTaxEnabled(selectedTaxList, unSelectedTaxList);

        this.taxesLiveData.n(selectedTaxList);
        this.appliedTaxesLiveData.n(unSelectedTaxList);
        this.termsLiveData.n(terms);

        // Other charges are merged only for a single order. Charges whose key matches one of the
        // order's take its amount, and the rest keep theirs.
        if (saleOrderAllData.size() == 1)
        {
          List<EstOtherChargeEntity> otherChargeEntityList = saleOrderAllData.get(0).getOtherChargeEntitiesList();
          this.mergeOtherCharges(Utils.convertIntoOtherChargeEntity(otherChargeEntityList));
          ArrayList<OtherChargeEntity> otherChargeEntities = new ArrayList<>();
          if (this.otherChargesLiveData.f() != null)
          {
            for (OtherChargeEntity otherChargeEntity : this.otherChargesLiveData.f())
            {
              for (EstOtherChargeEntity estOtherChargeEntity : otherChargeEntityList)
              {
                if (otherChargeEntity.getUniqueKeyOtherChargeAccountEntry().equals(estOtherChargeEntity.getUniqueFKOtherChargeAccountEntry()))
                {
                  otherChargeEntity.setChargeAmount(estOtherChargeEntity.getChargeAmount());
                }
              }
              otherChargeEntities.add(otherChargeEntity);
            }
            this.otherChargesLiveData.n(otherChargeEntities);
          }
        }
        // A null discount is posted when the first order has none or the orders disagree.
        if (estDiscEntity != null)
        {
          DiscountEntity discountEntity = new DiscountEntity();
          discountEntity.setDiscountFlag(estDiscEntity.getDiscFlag());
          discountEntity.setDiscountAmount(estDiscEntity.getDiscAmount());
          discountEntity.setPercentage(estDiscEntity.getDiscPercentage());
          this.discountLiveData.n(discountEntity);
        }
        else
        {
          this.discountLiveData.n(null);
        }
      }
    }
  }

  /**
   * Deletes through j2().k(uniqueKeySales) before checking invoiceGenerated, so a false flag
   * leaves only the deletion. Products without a key from another table, or with a key absent from
   * saleProductEntities, are written as new rows. Keyed matches are written with their existing id
   * and key. Matched entries are removed from the caller's saleProductEntities.
   */
  private void saveSaleProducts(long orgId, String uniqueKeySales, List<SaleProductEntity> saleProductEntities)
  {
    this.database.j2().k(uniqueKeySales);
    if (!invoiceGenerated)
    {
      return;
    }
    List<ProductEntity> productNotToUpdated = new ArrayList<>();
    List<ProductEntity> productToUpdated = new ArrayList<>();

    List<ProductEntity> productEntityList = this.cloneProducts(this.productsLiveData.f());

    if (productEntityList != null)
    {
      for (int i = 0; i < productEntityList.size(); i++)
      {

        // TextUtils.isEmpty is true for both null and "", so either one sends the product down the
        // new-row path.
        if (TextUtils.isEmpty(productEntityList.get(i).getProdUniqueKeyInOtherTable()))
        {
          productNotToUpdated.add(productEntityList.get(i));
          productEntityList.remove(i);

          // Step back so the element that shifted into slot i is checked.
          i--;
        }
      }
      for (int i = 0; i < productEntityList.size(); i++)
      {
        boolean isProductAvailable = false;
        for (int j = 0; j < saleProductEntities.size(); j++)
        {

          if (productEntityList.get(i).getProdUniqueKeyInOtherTable()
              .equals(saleProductEntities.get(j).getUniqueKeySaleProduct()))
          {
            productToUpdated.add(productEntityList.get(i));
            saleProductEntities.remove(j);
            isProductAvailable = true;
            // Step back after removal so later entries with the same key are still compared.
            j--;
          }
        }
        if (isProductAvailable)
        {
          productEntityList.remove(i);
          i--;
        }
      }
      if (!productEntityList.isEmpty())
      {
        productNotToUpdated.addAll(productEntityList);
      }
      SaleProductEntity saleProductEntity;
      for (ProductEntity productEntity : productNotToUpdated)
      {
        // The value from calculateProductTotal2 is stored as the base rate.
        double baseRate = this.calculateProductTotal2(productEntity);

        saleProductEntity = new SaleProductEntity();
        saleProductEntity.setProductName(productEntity.getProductName());
        saleProductEntity.setDescription(productEntity.getDescription());
        // Rounding types are 12 for quantity, 10 for rate, 11 for amounts and 13 for percentages.
        // Keep them identical to the update loop below.
        saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
        saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
        saleProductEntity.setProductCode(productEntity.getProductCode());
        saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
        saleProductEntity.setOrgId(orgId);
        saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
        saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
        saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
        saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
        saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
        saleProductEntity.setProductId(productEntity.getProductId());
        saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
        saleProductEntity.setUniqueKeyFKSale(this.sales.getUniqueKeySales());
        // New rows get a freshly generated unique key. Updated rows reuse
        // getProdUniqueKeyInOtherTable.
        saleProductEntity.setUniqueKeySaleProduct(Utils.getUniquekeyForTableRowId(this.application, "SaleProductEntity"));
        saleProductEntity.setUnit(productEntity.getUnit());
        saleProductEntity.setBaseRate(baseRate);
        saleProductEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
        long id = this.database.j2().t(saleProductEntity);

        Utils.printLogVerbose("SalesActivityViewModel", "saleProdId : " + id);
      }
      for (ProductEntity productEntity : productToUpdated)
      {
        double total = this.calculateProductTotal2(productEntity);
        saleProductEntity = new SaleProductEntity();
        // Carries the existing row id from getProductIdToUpdate.
        saleProductEntity.setSaleProductEntityId(productEntity.getProductIdToUpdate());
        saleProductEntity.setProductName(productEntity.getProductName());
        saleProductEntity.setDescription(productEntity.getDescription());
        saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
        saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
        saleProductEntity.setProductCode(productEntity.getProductCode());
        saleProductEntity.setOrgId(orgId);
        saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
        saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
        saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
        saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
        saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
        saleProductEntity.setProductId(productEntity.getProductId());
        saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
        saleProductEntity.setUniqueKeyFKSale(this.sales.getUniqueKeySales());
        saleProductEntity.setUniqueKeySaleProduct(productEntity.getProdUniqueKeyInOtherTable());
        saleProductEntity.setUnit(productEntity.getUnit());
        saleProductEntity.setBaseRate(total);
        saleProductEntity.setListItemCustomField(Utils.setLineItemCustomField(productEntity.getListCustomFields()));
        long id = this.database.j2().t(saleProductEntity);
        Utils.printLogVerbose("SalesActivityViewModel", "saleProdId : " + id);
      }
    }
  }

  /**
   * Returns currentTotal as a percentage of the product total, rounded by type 13. For example, 25
   * of 200 gives 12.5. A zero product total yields Infinity or NaN from double division, not an
   * exception.
   */
  private double percentageOfTotal(double currentTotal)
  {
    return Utils.roundOffByType((currentTotal * 100) / this.getProductTotal(), 13);
  }
}
