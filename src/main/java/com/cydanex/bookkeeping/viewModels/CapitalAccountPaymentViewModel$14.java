package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the fixed-asset-purchase-saved message, then closes the module through this$0's
 * activityCallBack.
 */
class FixedAssetSavedClose implements Runnable {
    final CapitalAccountPaymentViewModel this$0;

    FixedAssetSavedClose(CapitalAccountPaymentViewModel capitalAccountPaymentViewModel) {
        this.this$0 = capitalAccountPaymentViewModel;
    }

    public void run() {
        this.this$0.activityCallBack.showMessage(R.string.msg_purchase_of_fixed_asset_saved);
        this.this$0.activityCallBack.closeModule();
    }
}
