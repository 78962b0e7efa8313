/*
 * Assembles a plain-text support report for a contact-us message from several sources: app
 * version, account names, Android ID, the stored access token, the given organization, and the
 * in-app purchase map kept in shared preferences. The method builds the report as successive
 * sections: user details, an optional organization name line, an in-app header, one block per
 * qualifying purchase, then any caller text. Each step copies the text so far into a new
 * StringBuilder and appends to it, so the sections always appear in that order.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.inAppPurchase.InAppPurchaseModel;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;

import java.util.Calendar;
import java.util.HashMap;

public class ContactUsUtils {
    /**
     * Returns the full report string; context must be non-null because every device and preference
     * lookup goes through it.
     */
    public String getApplicationLogDetails(Context context, OrganizationEntity organizationEntity, String extraText) {
        String orgId;
        String organizationName;
        int appVersionNumber = Utils.getAppVersionNumber(context);
        String accountNamesWithSeparators = Utils.getAccountNamesWithSeparators(context);
        String androidId = Utils.getAndroidId(context);
        String appName = context.getString(R.string.app_name);
        String registeredEmail = "";
        String readFromPreferences = PreferenceUtils.readFromPreferences(context, "app_access_token", "");
        // With no organization entity, the email, id and name all stay empty strings, so their
        // lines still print but with no value.
        if (Utils.isObjNotNull(organizationEntity)) {
            registeredEmail = organizationEntity.getRegisteredEMail();
            orgId = String.valueOf(organizationEntity.getOrgId());
            organizationName = organizationEntity.getOrganizationName();
        } else {
            orgId = "";
            organizationName = orgId;
        }
        StringBuilder sb = new StringBuilder("____________User Detail____________\n\nRegistered Email-");
        sb.append(registeredEmail);
        sb.append("\nOrganisation Id- ");
        sb.append(orgId);
        sb.append("\nVersion No.-     ");
        sb.append(appVersionNumber);
        sb.append("\nGoogle Accounts- ");
        sb.append(accountNamesWithSeparators);
        sb.append("\nAndroid Id-      ");
        sb.append(androidId);
        // Device type and language are written as fixed text, not read from the device or locale.
        sb.append("\nDevice Type-     2\nApp Name-        ");
        sb.append(appName);
        sb.append("\nLanguage-        English\nAccess Token-    ");
        sb.append(readFromPreferences);
        String newLine = "\n";
        sb.append(newLine);
        String userDetails = sb.toString();
        // The name line, followed by a blank line, is added after the access token line only when
        // Utils.isStringNotNull accepts the name.
        if (Utils.isStringNotNull(organizationName)) {
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(userDetails);
            nameBuilder.append("Organisation Name-");
            nameBuilder.append(organizationName);
            nameBuilder.append(newLine);
            nameBuilder.append(newLine);
            userDetails = nameBuilder.toString();
        }
        StringBuilder inAppBuilder = new StringBuilder();
        inAppBuilder.append(userDetails);
        inAppBuilder.append("____________InApp Detail____________");
        inAppBuilder.append(newLine);
        String details = inAppBuilder.toString();
        HashMap<String, InAppPurchaseModel> hashMapInappPurchase = InAppSettingSharePref.getHashMapInappPurchase(context);
        // A null or empty purchase map leaves the in-app section as just its header line.
        if (Utils.isObjNotNull(hashMapInappPurchase) && !hashMapInappPurchase.isEmpty()) {
            // The counter only rises for purchases that are printed, so numbering has no gaps: of
            // three entries where only the second has a nonzero state, the others print as
            // Purchase- 1 and Purchase- 2.
            int i = 0;
            // HashMap values have no defined order, so purchase numbering does not follow purchase
            // time.
            for (InAppPurchaseModel inAppPurchaseModel : hashMapInappPurchase.values()) {
                if (Utils.isObjNotNull(inAppPurchaseModel) && inAppPurchaseModel.getPurchaseState() == 0) {
                    i++;
                    // Converts the stored epoch milliseconds to a Date, whose toString renders it
                    // in the device's default time zone.
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(inAppPurchaseModel.getPurchaseTime());
                    StringBuilder purchaseBuilder = new StringBuilder();
                    purchaseBuilder.append(details);
                    purchaseBuilder.append("Purchase- ");
                    purchaseBuilder.append(i);
                    // Every listed purchase is labelled as item type Subs, whatever its product.
                    purchaseBuilder.append("\n     Item Type-       Subs\n     Order Id-        ");
                    purchaseBuilder.append(inAppPurchaseModel.getOrderId());
                    purchaseBuilder.append("\n     Package Name-    ");
                    purchaseBuilder.append(inAppPurchaseModel.getPackageName());
                    purchaseBuilder.append("\n     Sku-             ");
                    purchaseBuilder.append(inAppPurchaseModel.getProductId());
                    purchaseBuilder.append("\n     Purchase Time-   ");
                    purchaseBuilder.append(instance.getTime().toString());
                    purchaseBuilder.append("\n     Developer Payload- ");
                    purchaseBuilder.append(inAppPurchaseModel.getDeveloperPayload());
                    purchaseBuilder.append("\n     Token-           ");
                    purchaseBuilder.append(inAppPurchaseModel.getPurchaseToken());
                    purchaseBuilder.append(newLine);
                    purchaseBuilder.append(newLine);
                    details = purchaseBuilder.toString();
                }
            }
        }
        // TextUtils.isEmpty is true for both null and "", so caller text is appended, after two
        // line breaks, only when it has at least one character.
        if (!TextUtils.isEmpty(extraText)) {
            StringBuilder extraBuilder = new StringBuilder();
            extraBuilder.append(details);
            extraBuilder.append(newLine);
            extraBuilder.append(newLine);
            extraBuilder.append(extraText);
            details = extraBuilder.toString();
        }
        return details;
    }
}
