package com.cydanex.bookkeeping.viewModels;

import com.cydanex.bookkeeping.R;

/**
 * Shows the fixed-asset-purchase-saved message, then closes the module through the view model's
 * activityCallBack.
 */
class FixedAssetSavedClose implements Runnable {
    final CapitalAccountPaymentViewModel viewModel;

    FixedAssetSavedClose(CapitalAccountPaymentViewModel capitalAccountPaymentViewModel) {
        this.viewModel = capitalAccountPaymentViewModel;
    }

    public void run() {
        this.viewModel.activityCallBack.showMessage(R.string.msg_purchase_of_fixed_asset_saved);
        this.viewModel.activityCallBack.closeModule();
    }
}
