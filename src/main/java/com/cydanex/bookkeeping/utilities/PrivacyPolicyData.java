/*
 * Builds the privacy policy text as an ordered map from a localized section title to a list of
 * paragraphs. Each list holds one string resource, and the LinkedHashMap keeps the six sections in
 * the order of the put calls.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;

import com.cydanex.bookkeeping.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PrivacyPolicyData {

    /**
     * Strings are resolved through the given context on every call, so the text follows the
     * current locale, and a null context throws NullPointerException at the first getString.
     */
    public static LinkedHashMap<String, List<String>> getData(Context context) {
        LinkedHashMap<String, List<String>> privacyPolicyData = new LinkedHashMap<>();

        List<String> collectingData = new ArrayList<>();
        collectingData.add(context.getString(R.string.collecting_data_description));

        List<String> dataUsage = new ArrayList<>();
        dataUsage.add(context.getString(R.string.data_usage_description));

        List<String> fundraisingContent = new ArrayList<>();
        fundraisingContent.add(context.getString(R.string.fundraising_content_description));

        List<String> dataRetention = new ArrayList<>();
        dataRetention.add(context.getString(R.string.data_retention_description));

        List<String> dataTransfer = new ArrayList<>();
        dataTransfer.add(context.getString(R.string.data_transfer_description));

        List<String> disclosureOfData = new ArrayList<>();
        disclosureOfData.add(context.getString(R.string.disclosure_of_data_description));

        // Titles are the map keys, so if two title resources resolved to the same text, the later
        // put would replace that section's list while keeping its first position.
        privacyPolicyData.put(context.getString(R.string.collecting_data_title), collectingData);
        privacyPolicyData.put(context.getString(R.string.data_usage_title), dataUsage);
        privacyPolicyData.put(context.getString(R.string.fundraising_content_title), fundraisingContent);
        privacyPolicyData.put( context.getString(R.string.data_retention_title), dataRetention);
        privacyPolicyData.put(context.getString(R.string.data_transfer_title), dataTransfer);
        privacyPolicyData.put(context.getString(R.string.disclosure_of_data_title), disclosureOfData);

        return privacyPolicyData;
    }
}
