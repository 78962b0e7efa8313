package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.IActivityCallbacks;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Edits an existing sale: checks edits against recorded returns, removes write-offs and rebuilds
 * payment ledgers and invoice payment links.
 */
public class SalesActivityViewModel extends AndroidViewModel {

  private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
  private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
  private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();

  private AccountingAppDatabase database;
  private Application mApplication;

  private IActivityCallbacks iSalesActivityCallbacks;

  private ClientEntity clientEntity;
  private SalesEntity salesEntityToEdt;
  /**
   * To Collect extra Write Off Amount
   */
  private double writeOffAmount = 0;

  private DeviceSettingEntity deviceSettingEntity;

  private Handler mHandler;


  /**
   * Checks the edited products against already returned quantities and rates of this sale.
   */
  private boolean validateSaleForReturn() {

    String uniqueKeySales = salesEntityToEdt.getUniqueKeySales();
    List<ReturnProductEntity> productListUsingSalesId = database.salesReturnDao()
            .getProductListUsingSalesId(uniqueKeySales);
    if (!productListUsingSalesId.isEmpty()) {
      // Requires the product LiveData to hold a non-null ArrayList. The clone is shallow, so the
      // product objects are shared with the LiveData.
      ArrayList<ProductEntity> list = (ArrayList<ProductEntity>) ((ArrayList<ProductEntity>) liveDataProductEntity.getValue()).clone();
      boolean issueInRateQty = false;
      for (int i = 0; i < list.size(); i++) {
        for (int j = 0; j < productListUsingSalesId.size(); j++) {
          // Each return row is matched to an edited product by product key. A matched row is
          // removed, and j-- keeps the next row from being skipped.
          if (list.get(i).getProdUniqueKeyInOtherTable().equals(productListUsingSalesId.get(j).getUniqueKeyReturnProduct())) {
            // This is the quantity already returned, e.g. total 10 with 4 still available gives 6.
            // The edited quantity may not drop below it.
            double availableQtyToRemove = productListUsingSalesId.get(j).getTotalQty() - productListUsingSalesId.get(j).getAvailableQty();
            double ogRate = productListUsingSalesId.get(j).getRate();
            double changeRate = list.get(i).getRate();
            double chngQyt = list.get(i).getQty();

            // The rate may not be lowered below the rate the return was recorded at.
            if (changeRate < ogRate) {
              issueInRateQty = true;
            }
            if (chngQyt < availableQtyToRemove) {
              issueInRateQty = true;
            }
            productListUsingSalesId.remove(j);
            j--;

          }

        }
      }

      // A return row that is left over means its product was removed from the sale, which also
      // blocks the update.
      if (!productListUsingSalesId.isEmpty()) {
        issueInRateQty = true;
      }

      boolean finalIssueInRateQty = issueInRateQty;
      // Only the dialog is posted through mHandler. The return value is known at once and does not
      // wait for the post.
      mHandler.post(() -> {
        if (finalIssueInRateQty) {
          String msg = mApplication.getString(R.string.msg_unable_to_update_sale);
          iSalesActivityCallbacks.showMessageDialog(msg);

        }
      });

      return issueInRateQty;
    } else {
      return false;
    }

  }


  /**
   * Runs only when no write-off is collected for the edited sale. It then removes the sale's
   * earlier write-offs, their ledgers and ledger entries, and their type-26 links.
   */
  private void deleteWriteOffEntries(List<LinkWithPaymentEntity> linkPaymentList) {

    if (writeOffAmount == 0) {
      if (salesEntityToEdt.getUniqueKeySales() != null) {
        List<String> writeOffLedgerUKListByUniqueKeyOtherFK = database.writeOffDao().getWriteOffLedgerUKListByUniqueKeyOtherFK(0, salesEntityToEdt.getUniqueKeySales());
        List<String> writeOffUKListByUniqueKeyOtherFK = database.writeOffDao().getWriteOffUKListByUniqueKeyOtherFK(0, salesEntityToEdt.getUniqueKeySales());

        if (writeOffLedgerUKListByUniqueKeyOtherFK != null && writeOffLedgerUKListByUniqueKeyOtherFK.size() > 0) {


          // Only the type-26 links are deleted here. linkPaymentList itself is left unchanged;
          // updatePaymentEntries later strips those entries from it.
          List<LinkWithPaymentEntity> writeOffPaymentLinks = new ArrayList<>();

          // 26 marks a write-off payment link
          for (LinkWithPaymentEntity entity : linkPaymentList) {
            if (entity.getTransactionLinkType() == 26) {
              writeOffPaymentLinks.add(entity);
            }

          }


          database.writeOffDao().deleteWriteOffByUniqueKeyWriteOff(writeOffUKListByUniqueKeyOtherFK);
          database.ledgerDao().deleteLedgerByLedgerId(writeOffLedgerUKListByUniqueKeyOtherFK);
          database.ledgerEntryDao().deleteAllLedgerEntryByLedgerId(writeOffLedgerUKListByUniqueKeyOtherFK);
          database.linkWithPaymentDao().deletePaymentLinks(writeOffPaymentLinks);

          //**Insert in delete tables
          new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(writeOffPaymentLinks);
          // The deletions are also recorded in the delete tables alongside the row removals.
          new EntityDeleteRepository(mApplication).deleterRecordEntry(writeOffUKListByUniqueKeyOtherFK, 25);
        }
      }
    }
  }


  /**
   * Builds ledgers, entries, payments and links for new payments, reconciles existing invoice
   * links, and writes all of them in one insert call. Both link lists passed in are modified:
   * matched links are removed, and whatever is left gets deleted.
   */
  private void updatePaymentEntries(long orgId, String uniqueKeyClientAccount, SalesEntity salesEntity,
                                    List<LinkWithPaymentEntity> linkPaymentList, List<LinkWithPaymentEntity> invoiceLinkPaymentList) {

    List<LedgerEntity> ledgerList = new ArrayList<>();
    List<LinkWithPaymentEntity> linkList = new ArrayList<>();
    List<LedgerEntryEntity> ledgerEntryList = new ArrayList<>();
    List<PaymentEntity> paymentList = new ArrayList<>();

    if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue())
            && !liveDataNewPaymentEntity.getValue().isEmpty()) {
      List<PaymentLinkModel> value = liveDataNewPaymentEntity.getValue();

      AccountingApplication.getInstance().logAnalyticsEvent("create_payment", "update", "payment_invoice");

      for (PaymentLinkModel model : value) {

        // The ledger key is shared by the ledger, both of its entries, the payment and the
        // optional link, which ties them together.
        String uniquekeyForTableRowId = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntity");
        LedgerEntity entity = new LedgerEntity();
        entity.setUniqueKeyLedger(uniquekeyForTableRowId);
        entity.setNarration(model.getNote());
        entity.setCreateDate(model.getDateOfPayment());
        entity.setOrgId(orgId);
        entity.setDeviceCreateDate(new Date());
        entity.setModifiedDate(new Date());
        entity.setPushFlag(1);
        entity.setEnable(0);
        entity.setLedgerType(5);
        entity.setTransactionNo(model.getPaymentNo());
        ledgerList.add(entity);


        LedgerEntryEntity toLedgerEntity = new LedgerEntryEntity();
        toLedgerEntity.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
        toLedgerEntity.setDrCrType(2);
        toLedgerEntity.setUniqueKeyAccount(uniqueKeyClientAccount);
        toLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
        toLedgerEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        toLedgerEntity.setOrgId(orgId);
        toLedgerEntity.setPushFlag(1);
        toLedgerEntity.setEnable(0);
        toLedgerEntity.setDeviceCreatedDate(new Date());
        toLedgerEntity.setModifiedDate(new Date());
        ledgerEntryList.add(toLedgerEntity);

        PaymentEntity paymentEntity = new PaymentEntity();
        paymentEntity.setPaymentId(model.getPaymentId());
        paymentEntity.setNote(model.getNote());
        paymentEntity.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
        paymentEntity.setUniqueKeyFKAccount(model.getUniqueKeyFKAccount());
        paymentEntity.setDateOfPayment(model.getDateOfPayment());
        paymentEntity.setDeviceCreateDate(new Date());
        paymentEntity.setAccountType(1);
        paymentEntity.setOrgId(orgId);
        paymentEntity.setPaymentAdjustmentFlag(1);
        paymentEntity.setTransactionType(0);
        paymentEntity.setCrDrType(1);
        paymentEntity.setPushFlag(1);
        paymentEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        paymentEntity.setOtherUniqueKeyFK(salesEntity.getUniqueKeySales());
        paymentEntity.setUniqueKeyPayment(model.getUniqueKeyPayment());
        paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
        paymentEntity.setPaymentNo(model.getPaymentNo());
        paymentList.add(paymentEntity);

        LedgerEntryEntity fromLedgerEntity = new LedgerEntryEntity();
        fromLedgerEntity.setAmount(Utils.roundOffByType(model.getFullPaymentAmount(), 11));
        fromLedgerEntity.setDrCrType(1);
        fromLedgerEntity.setUniqueKeyAccount(model.getUniqueKeyFKAccount());
        fromLedgerEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
        fromLedgerEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
        fromLedgerEntity.setOrgId(orgId);
        fromLedgerEntity.setPushFlag(1);
        fromLedgerEntity.setEnable(0);
        fromLedgerEntity.setDeviceCreatedDate(new Date());
        fromLedgerEntity.setModifiedDate(new Date());
        ledgerEntryList.add(fromLedgerEntity);

        // A link is only created when invoice payment tracking is on and part of the payment goes
        // to an invoice. With tracking off, linkList stays empty.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && model.getInvoiceAmount() > 0) {

          LinkWithPaymentEntity paymentLinkEntity = new LinkWithPaymentEntity();
          paymentLinkEntity.setLinkWithPaymentId(model.getLinkWithPaymentId());
          paymentLinkEntity.setEnable(0);
          paymentLinkEntity.setDeviceCreateDate(new Date());
          paymentLinkEntity.setOrgId(orgId);
          paymentLinkEntity.setTransactionLinkType(1);
          paymentLinkEntity.setPushFlag(1);
          paymentLinkEntity.setUniqueKeyFKLedger(uniquekeyForTableRowId);
          paymentLinkEntity.setUniqueKeyLink(model.getUniqueKeyLink());
          paymentLinkEntity.setAmount(Utils.roundOffByType(model.getInvoiceAmount(), 11));
          paymentLinkEntity.setUniqueKeyFKPaymentEntity(model.getUniqueKeyPayment());
          paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(salesEntity.getUniqueKeySales());
          paymentLinkEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccount);

          linkList.add(paymentLinkEntity);
        }

      }

    }

    // Write-off links are handled separately
    for (Iterator<LinkWithPaymentEntity> it = linkPaymentList.iterator(); it.hasNext(); ) {
      LinkWithPaymentEntity entity = it.next();
      if (entity.getTransactionLinkType() == 26) {
        it.remove();
      }
    }


    if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
      if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {
        List<PaymentLinkModel> value = liveDataInvoiceLinkedPaymentEntity.getValue();

        if (value != null) {
          // An existing link whose key matches a model passes its row id and invoice key on to
          // that model, so the rewritten link keeps them. Links left unmatched in either list are
          // deleted below.
          for (int i = 0; i < value.size(); i++) {
            for (int j = 0; j < linkPaymentList.size(); j++) {
              if (linkPaymentList.get(j).getUniqueKeyLink().equals(value.get(i).getUniqueKeyLink())) {
                value.get(i).setLinkWithPaymentId(linkPaymentList.get(j).getLinkWithPaymentId());

                value.get(i).setUniqueKeyInvoice(linkPaymentList.get(j).getUniqueKeyLinkWithAccountEntity());
                linkPaymentList.remove(j);
                j--;
              }
            }
          }

          for (int i = 0; i < value.size(); i++) {
            for (int j = 0; j < invoiceLinkPaymentList.size(); j++) {
              // Matches from the invoice link list also set transaction type 2. If a model matches
              // in both lists, the values from this loop win.
              if (invoiceLinkPaymentList.get(j).getUniqueKeyLink().equals(value.get(i).getUniqueKeyLink())) {
                value.get(i).setLinkWithPaymentId(invoiceLinkPaymentList.get(j).getLinkWithPaymentId());

                value.get(i).setUniqueKeyInvoice(invoiceLinkPaymentList.get(j).getUniqueKeyLinkWithAccountEntity());
                value.get(i).setTransactionType(2);
                invoiceLinkPaymentList.remove(j);
                j--;
              }
            }
          }

        }


        database.linkWithPaymentDao().deletePaymentLinks(linkPaymentList);
        database.linkWithPaymentDao().deletePaymentLinks(invoiceLinkPaymentList);
        //**Insert in delete tables
        new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkPaymentList);
        new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(invoiceLinkPaymentList);

        if (value != null) {
          for (int i = 0; i < value.size(); i++) {
            LinkWithPaymentEntity paymentLinkEntity = new LinkWithPaymentEntity();
            paymentLinkEntity.setLinkWithPaymentId(value.get(i).getLinkWithPaymentId());
            paymentLinkEntity.setEnable(0);
            paymentLinkEntity.setDeviceCreateDate(new Date());
            paymentLinkEntity.setOrgId(orgId);
            // A link type of 0 is stored as 1.
            paymentLinkEntity.setTransactionLinkType((value.get(i).getTransactionLinkType() == 0) ? 1 : value.get(i).getTransactionLinkType());
            paymentLinkEntity.setPushFlag(2);
            paymentLinkEntity.setUniqueKeyFKLedger(value.get(i).getUniqueKeyFKLedger());
            paymentLinkEntity.setUniqueKeyLink(value.get(i).getUniqueKeyLink());
            paymentLinkEntity.setAmount(Utils.roundOffByType(value.get(i).getInvoiceAmount(), 11));
            paymentLinkEntity.setUniqueKeyFKPaymentEntity(value.get(i).getUniqueKeyPayment());
            // A missing or empty invoice key falls back to the sale being edited.
            if (value.get(i).getUniqueKeyInvoice() == null || value.get(i).getUniqueKeyInvoice().isEmpty()) {
              paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(salesEntityToEdt.getUniqueKeySales());
            } else {
              paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(value.get(i).getUniqueKeyInvoice());
            }
            paymentLinkEntity.setLinkType(value.get(i).getLinkType());
            paymentLinkEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccount);
            linkList.add(paymentLinkEntity);
          }
        }

      }
      // The adjusted advance is first applied to payments that already have invoice links here,
      // then spread over the other available payments.
      if (getAdvanceAmountAdjusted() > 0) {
        List<PaymentAvailableEntity> value = getLiveDataPaymentAvailableList().getValue();
        if (value != null && !value.isEmpty()) {

          double amountRemainingDue = getAdvanceAmountAdjusted();
          if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && !liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
            List<PaymentLinkModel> value2 = liveDataInvoiceLinkedPaymentEntity.getValue();
            for (int i = 0; i < value2.size(); i++) {
              for (int j = 0; j < value.size(); j++) {
                if (value2.get(i).getUniqueKeyPayment().equals(value.get(j).getUniqueKeyPayment())) {
                  double amountRemainingDue1;
                  // Each matched payment gives at most its available advance, e.g. 150 due against
                  // 100 available links 100 and leaves 50 due.
                  if (amountRemainingDue > value.get(j).getAdvanceAvailable()) {
                    amountRemainingDue1 = (value.get(j).getAdvanceAvailable());
                    amountRemainingDue = amountRemainingDue - value.get(j).getAdvanceAvailable();
                    value.get(j).setAdvanceAvailable(0);
                  } else {
                    value.get(j).setAdvanceAvailable(Utils.roundOffByType(value.get(j).getAdvanceAvailable()
                            - 0.0, 11));
                    amountRemainingDue1 = amountRemainingDue;
                    amountRemainingDue = 0;
                  }
                  value2.get(i).setInvoiceAmount(Utils.roundOffByType((value2.get(i).getInvoiceAmount() + amountRemainingDue1), 11));

                }
              }
            }


            for (int i = 0; i < value2.size(); i++) {

              LinkWithPaymentEntity paymentLinkEntity = new LinkWithPaymentEntity();
              paymentLinkEntity.setLinkWithPaymentId(value2.get(i).getLinkWithPaymentId());
              paymentLinkEntity.setEnable(0);
              paymentLinkEntity.setDeviceCreateDate(new Date());
              paymentLinkEntity.setOrgId(orgId);
              paymentLinkEntity.setTransactionLinkType(1);
              paymentLinkEntity.setPushFlag(1);
              paymentLinkEntity.setUniqueKeyFKLedger(value2.get(i).getUniqueKeyFKLedger());
              paymentLinkEntity.setUniqueKeyLink(value2.get(i).getUniqueKeyLink());
              paymentLinkEntity.setAmount(Utils.roundOffByType(value2.get(i).getInvoiceAmount(), 11));
              paymentLinkEntity.setUniqueKeyFKPaymentEntity(value2.get(i).getUniqueKeyPayment());
              paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(salesEntity.getUniqueKeySales());
              paymentLinkEntity.setLinkType(value2.get(i).getLinkType());
              paymentLinkEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccount);
              linkList.add(paymentLinkEntity);
            }
          }

          // Spread the remaining advance over the available payments
          for (int i = 0; i < value.size(); i++) {
            if (amountRemainingDue <= 0) {
              break;
            }

            PaymentAvailableEntity paymentLinkModel = value.get(i);
            if (paymentLinkModel.getAdvanceAvailable() > 0) {
              double amountRemainingDue1;
              if (amountRemainingDue > paymentLinkModel.getAdvanceAvailable()) {
                amountRemainingDue1 = (paymentLinkModel.getAdvanceAvailable());
                amountRemainingDue = (amountRemainingDue - paymentLinkModel.getAdvanceAvailable());
              } else {
                amountRemainingDue1 = amountRemainingDue;
                amountRemainingDue = 0;
              }

              LinkWithPaymentEntity paymentLinkEntity = new LinkWithPaymentEntity();
              paymentLinkEntity.setEnable(0);
              paymentLinkEntity.setDeviceCreateDate(new Date());
              paymentLinkEntity.setOrgId(orgId);
              paymentLinkEntity.setTransactionLinkType(1);
              paymentLinkEntity.setPushFlag(1);
              paymentLinkEntity.setUniqueKeyFKLedger(paymentLinkModel.getUniqueKeyFKLedger());
              // These links are new, so they get a fresh key and no link row id.
              paymentLinkEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(mApplication, "LinkWithPaymentEntity"));
              paymentLinkEntity.setAmount(Utils.roundOffByType(amountRemainingDue1, 11));
              paymentLinkEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
              paymentLinkEntity.setUniqueKeyLinkWithAccountEntity(salesEntityToEdt.getUniqueKeySales());
              paymentLinkEntity.setLinkType(paymentLinkModel.getLinkType());
              paymentLinkEntity.setUniqueKeyClientAccountEntity(uniqueKeyClientAccount);

              linkList.add(paymentLinkEntity);
            }
          }
        }
      }

    } else {
      // With tracking off, every remaining existing link is deleted and none is recreated.
      database.linkWithPaymentDao().deletePaymentLinks(linkPaymentList);
      database.linkWithPaymentDao().deletePaymentLinks(invoiceLinkPaymentList);
      //**Insert in delete tables
      new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(linkPaymentList);
      new EntityDeleteRepository(mApplication).deleterPaymentLinkByObject(invoiceLinkPaymentList);
    }


    // This one call inserts the payments, ledgers, links and entries built above. When there are
    // no new payments and nothing to relink, the lists it receives are empty.
    database.paymentDao().insertAllPaymentEntry(paymentList, ledgerList, linkList, ledgerEntryList);
  }

}
