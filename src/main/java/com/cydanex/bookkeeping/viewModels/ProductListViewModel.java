/*
 * Supplies the product list as LiveData and sorts product lists in place, with the order chosen by
 * a type code. sortListByType picks one of four comparators: descending sale rate, descending
 * purchase rate, a natural order on product codes that compares digit runs as numbers, or
 * case-insensitive name order. Callers can store a DeviceSettingEntity and read it back, but
 * nothing here reads it.
 */
package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductListViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private DeviceSettingEntity deviceSettingEntity;
    /**
     * Each match takes a run of non-digits followed by a run of digits, so "ab12c3" splits into
     * ("ab","12") and ("c","3"); either group may be empty.
     */
    private static final Pattern PATTERN = Pattern.compile("(\\D*)(\\d*)");

    public ProductListViewModel(@NonNull Application application) {
        super(application);
        database = AccountingAppDatabase.getInstance(application);
    }

    public DeviceSettingEntity getDeviceSettingEntity() {
        return deviceSettingEntity;
    }

    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        this.deviceSettingEntity = deviceSettingEntity;
    }

    public LiveData<List<ProductEntity>> getLiveDataProductEntity() {
        // Returns the DAO's LiveData unsorted; sortListByType applies the order separately.
        return database.productDao().getProductList(0);
    }

    /**
     * Names are lowercased before compareTo, which gives ascending order that ignores case; a null
     * name throws, and sortListByType catches it.
     */
    private Comparator<ProductEntity> productComparator = (o1, o2) -> {
        return (o1.getProductName().toLowerCase()).compareTo(o2.getProductName().toLowerCase());// Compare product names
    };

    /**
     * The arguments are swapped so higher sale rates come first, e.g. 50 sorts before 20;
     * purchaseRateComparator below does the same for purchase rates.
     */
    private Comparator<ProductEntity> saleRateComparator = (o1, o2) -> {
        return Double.compare(o2.getRate(), o1.getRate());
    };

    private Comparator<ProductEntity> purchaseRateComparator = (o1, o2) -> {
        return Double.compare(o2.getPurchaseRate(), o1.getPurchaseRate());
    };

    Comparator<ProductEntity> productCodeComparator2 = (o1, o2) -> {
        // TextUtils.isEmpty covers both null and "", so products with no code sort after those
        // that have one, and two products without codes compare equal.
        if (TextUtils.isEmpty(o1.getProductCode()) || TextUtils.isEmpty(o2.getProductCode())) {
            if (!TextUtils.isEmpty(o1.getProductCode()))//case of not empty
                return -1;
            if (!TextUtils.isEmpty(o2.getProductCode()))//case of second not empty
                return 1;
            return 0;
        }

        //if none of them are empty
        String s1 = o1.getProductCode().toLowerCase();
        String s2 = o2.getProductCode().toLowerCase();

        Matcher m1 = PATTERN.matcher(s1);
        Matcher m2 = PATTERN.matcher(s2);

        // Segments are compared in pairs, non-digit text first in lexicographic order and then
        // digit runs as numbers. So "item2" comes before "item10" because 2 is less than 10, while
        // plain string order would put "item10" first. BigInteger lets digit runs of any length be
        // compared.
        while (m1.find() && m2.find()) {
            int nonDigitComparison = m1.group(1).compareTo(m2.group(1));
            if (nonDigitComparison != 0) {
                return nonDigitComparison;
            }
            // A segment with no digits ends the comparison at once: the codes are equal if the
            // other segment has none either, otherwise the one without digits comes first; e.g.
            // "ab" sorts before "ab1".
            if (m1.group(2).isEmpty()) {
                return m2.group(2).isEmpty() ? 0 : -1;
            } else if (m2.group(2).isEmpty()) {
                return 1;
            }
            BigInteger n1 = new BigInteger(m1.group(2));
            BigInteger n2 = new BigInteger(m2.group(2));
            int numberComparison = n1.compareTo(n2);
            if (numberComparison != 0) {
                return numberComparison;
            }
        }
        // Reached when one matcher stops finding segments while every segment compared so far
        // ties; hitEnd decides which code is placed first.
        if (m1.hitEnd() && m2.hitEnd()) {
            return 0;
        } else if (m1.hitEnd()) {
            return -1;
        } else {
            return 1;
        }
    };

    private Comparator<ProductEntity> productCodeComparator = (o1, o2) -> {
        try {
            if (TextUtils.isEmpty(o1.getProductCode()))
                return Integer.MAX_VALUE;
            if (TextUtils.isEmpty(o2.getProductCode()))
                return Integer.MIN_VALUE;
            String s1 = o1.getProductCode().toLowerCase();
            String s2 = o2.getProductCode().toLowerCase();
            Matcher m1 = PATTERN.matcher(s1);
            Matcher m2 = PATTERN.matcher(s2);
            while (m1.find() && m2.find()) {
                int nonDigitComparison = m1.group(1).compareTo(m2.group(1));
                if (nonDigitComparison != 0) {
                    return nonDigitComparison;
                }
                if (m1.group(2).isEmpty()) {
                    return m2.group(2).isEmpty() ? 0 : -1;
                } else if (m2.group(2).isEmpty()) {
                    return 1;
                }
                BigInteger n1 = new BigInteger(m1.group(2));
                BigInteger n2 = new BigInteger(m2.group(2));
                int numberComparison = n1.compareTo(n2);
                if (numberComparison != 0) {
                    return numberComparison;
                }
            }
            if (m1.hitEnd() && m2.hitEnd()) {
                return 0;
            } else if (m1.hitEnd()) {
                return -1;
            } else {
                return 1;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }
        return Integer.MAX_VALUE;
    };

    /**
     * Sorts the given list in place and returns nothing: type 1 orders by sale rate, 2 by purchase
     * rate, 3 by product code, and any other value by name. An exception thrown while sorting is
     * reported to Crashlytics and not rethrown, so callers get no sign that the order was not
     * applied.
     */
    public void sortListByType(List<ProductEntity> productEntityList, int type) {
        try {
            switch (type) {
                case 1:
                    Collections.sort(productEntityList, saleRateComparator);
                    break;
                case 2:
                    Collections.sort(productEntityList, purchaseRateComparator);
                    break;
                case 3:
                    Collections.sort(productEntityList, productCodeComparator2);
                    break;
                default:
                    Collections.sort(productEntityList, productComparator);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


}
