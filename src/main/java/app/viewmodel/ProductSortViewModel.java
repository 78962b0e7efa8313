/*
 * Sorts product lists in place by name, sale rate, purchase rate or product code, and exposes the
 * product list from the database as LiveData. Each ordering is a Comparator field wrapping a
 * static compare method. sortProducts picks one from an integer key and records any sort exception
 * with Crashlytics rather than passing it on. Code ordering is natural: text runs compare as
 * lowercase strings and digit runs compare as whole numbers, so "a9" sorts before "a10".
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductSortViewModel extends AndroidViewModel {

    private AccountingAppDatabase database;
    private long organisationId;
    private DeviceSettingEntity deviceSetting;
    // Splits a code into alternating non-digit and digit runs for natural ordering
    private static final Pattern SPLIT_PATTERN = Pattern.compile("(\\D*)(\\d*)");

    public ProductSortViewModel(Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
    }

    private Comparator<ProductEntity> nameComparator = (product1, t1) -> compareByName(product1, t1);

    private Comparator<ProductEntity> rateComparator = (product1, t1) -> compareByRate(product1, t1);

    private Comparator<ProductEntity> purchaseRateComparator = (product1, t1) -> compareByPurchaseRate(product1, t1);

    Comparator<ProductEntity> codeComparator = (product1, t1) -> compareByCode(product1, t1);

    private Comparator<ProductEntity> safeCodeComparator = (product1, t1) -> compareByCodeSafe(product1, t1);

    /**
     * Case-insensitive because both names are lowercased; a null name throws, which sortProducts
     * catches.
     */
    private static int compareByName(ProductEntity product1, ProductEntity product2) {
        return product1.getProductName().toLowerCase().compareTo(product2.getProductName().toLowerCase());
    }

    /**
     * Arguments are swapped so higher rates come first: for rates 5.0 and 2.0, Double.compare(2.0,
     * 5.0) is negative, so the 5.0 product sorts ahead.
     */
    private static int compareByRate(ProductEntity product1, ProductEntity product2) {
        return Double.compare(product2.getRate(), product1.getRate());
    }

    /**
     * Same descending order as compareByRate, applied to the purchase rate.
     */
    private static int compareByPurchaseRate(ProductEntity product1, ProductEntity product2) {
        return Double.compare(product2.getPurchaseRate(), product1.getPurchaseRate());
    }

    /**
     * Null or empty codes sort after non-empty ones, and two empty codes are equal. For "ab12"
     * against "ab3", the first match pair has equal text "ab", then 12 and 3 compare as numbers,
     * so "ab3" comes first. BigInteger keeps digit runs of any length from overflowing.
     */
    private static int compareByCode(ProductEntity product, ProductEntity t1) {
        if (TextUtils.isEmpty(product.getProductCode()) || TextUtils.isEmpty(t1.getProductCode())) {
            if (!TextUtils.isEmpty(product.getProductCode())) {
                return -1;
            } else if (!TextUtils.isEmpty(t1.getProductCode())) {
                return 1;
            } else {
                return 0;
            }
        }

        String s1 = product.getProductCode();
        String s2 = t1.getProductCode();

        s1 = s1.toLowerCase();
        s2 = s2.toLowerCase();

        final Matcher m1 = SPLIT_PATTERN.matcher(s1);
        final Matcher m2 = SPLIT_PATTERN.matcher(s2);

        // m2.find runs only when m1.find succeeded, so the two matchers advance together, one
        // piece at a time.
        while (m1.find() && m2.find()) {
            int nonDigitCompare = m1.group(1).compareTo(m2.group(1));

            if (nonDigitCompare != 0) {
                return nonDigitCompare;
            }

            final String n1 = m1.group(2);
            final String n2 = m2.group(2);

            // A piece without digits ends the comparison: "a" against "a1" has equal text "a" and
            // an empty digit run on the left, giving -1, so "a" sorts first.
            if (n1.isEmpty()) {
                return n2.isEmpty() ? 0 : -1;
            } else if (n2.isEmpty()) {
                return 1;
            } else {
                final BigInteger big1 = new BigInteger(n1);
                final BigInteger big2 = new BigInteger(n2);
                final int c = big1.compareTo(big2);

                if (c != 0) {
                    return c;
                }
            }
        }

        // Reached when a matcher finds no further match; whichever matcher has not reached the end
        // of its input ranks as greater.
        if (m1.hitEnd() && m2.hitEnd()) {
            return 0;
        } else if (!m1.hitEnd()) {
            return 1;
        }
        return -1;

    }

    /**
     * Same natural ordering as compareByCode, with these differences. An empty code on the first
     * argument returns Integer.MAX_VALUE and is checked first, so two empty codes also give
     * MAX_VALUE. An empty code only on the second argument gives Integer.MIN_VALUE. Any exception
     * is recorded with Crashlytics and also returns MAX_VALUE.
     */
    private static int compareByCodeSafe(ProductEntity product, ProductEntity t1) {
        try {

            if (TextUtils.isEmpty(product.getProductCode())) {
                return Integer.MAX_VALUE;
            }
            if (TextUtils.isEmpty(t1.getProductCode())) {
                return Integer.MIN_VALUE;
            }

            String s1 = product.getProductCode();
            String s2 = t1.getProductCode();

            s1 = s1.toLowerCase();
            s2 = s2.toLowerCase();

            final Matcher m1 = SPLIT_PATTERN.matcher(s1);
            final Matcher m2 = SPLIT_PATTERN.matcher(s2);

            while (m1.find() && m2.find()) {
                int nonDigitCompare = m1.group(1).compareTo(m2.group(1));

                if (nonDigitCompare != 0) {
                    return nonDigitCompare;
                }

                final String n1 = m1.group(2);
                final String n2 = m2.group(2);

                if (n1.isEmpty()) {
                    return n2.isEmpty() ? 0 : -1;
                } else if (n2.isEmpty()) {
                    return 1;
                } else {
                    final BigInteger big1 = new BigInteger(n1);
                    final BigInteger big2 = new BigInteger(n2);
                    final int c = big1.compareTo(big2);

                    if (c != 0) {
                        return c;
                    }
                }
            }

            if (m1.hitEnd() && m2.hitEnd()) {
                return 0;
            } else if (!m1.hitEnd()) {
                return 1;
            }
            return -1;

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return Integer.MAX_VALUE;
        }
    }

    public DeviceSettingEntity getDeviceSetting() {
        return deviceSetting;
    }

    /**
     * Queries the product DAO with the literal argument 0.
     */
    public LiveData<List<ProductEntity>> getProductList() {
        return database.productDao().getProductList(0);
    }

    public void setDeviceSetting(DeviceSettingEntity deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    // 1: rate, 2: purchase rate, 3: code, anything else: name
    public void sortProducts(List<ProductEntity> list, int sortBy) {
        try {
            // Collections.sort reorders the caller's list itself; nothing new is returned.
            switch (sortBy) {
                case 2:
                    Collections.sort(list, purchaseRateComparator);
                    break;
                case 1:
                    Collections.sort(list, rateComparator);
                    break;
                case 3:
                    Collections.sort(list, codeComparator);
                    break;
                default:
                    Collections.sort(list, nameComparator);
            }
        } catch (Exception e) {
            // The exception is recorded and not rethrown, so the caller gets no sign that sorting
            // failed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
