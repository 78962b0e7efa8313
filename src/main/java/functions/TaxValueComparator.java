package functions;

import com.cydanex.bookkeeping.dialog.TaxRateDialog;
import com.cydanex.bookkeeping.models.TaxValueModel;

import java.util.Comparator;

/**
 * Orders tax rates ascending by value, for the tax rate dialog's list.
 */
public class TaxValueComparator implements Comparator<TaxValueModel> {

    @Override
    public int compare(TaxValueModel tax1, TaxValueModel tax2) {
        return TaxRateDialog.compareTaxValues(tax1, tax2);
    }
}
