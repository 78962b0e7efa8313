/*
 * Builds a fixed list of release-note entries in descending order of version label, shows it in a
 * RecyclerView, and stores the current app version number in preferences when the user goes back.
 * onCreate binds the views and then runs setUpToolbar and setUpRecyclerView. setUpRecyclerView
 * calls getWhatsNewList, which passes the text of each version string resource to
 * getEntityForVersion. getEntityForVersion matches that text against hard-coded labels and packs
 * the matching resource ids into a WhatsNewEntity, with one single-pair SparseIntArray per note
 * group. The whole list is rebuilt every time the activity is created.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WhatsNewAdapter;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.WhatsNewEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class WhatsNewActivity extends EdgeToEdgeActivity {

    /**
     * Equals the simple class name, "WhatsNewActivity", and is passed to Utils.logInCrashlatics in
     * onCreate.
     */
    private static final String TAG = WhatsNewActivity.class.getSimpleName();

    /**
     * Both view fields stay null until generateIds runs, so every method that touches them depends
     * on onCreate calling generateIds first.
     */
    Toolbar toolbar;
    RecyclerView recyclerView;

    /**
     * This only works after setContentView(R.layout.activity_whats_new), because findViewById
     * searches the inflated layout and returns null before it exists.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * The adapter gets the full list of 51 entries at once, and nothing here adds to or changes
     * that list afterwards. The local name daySalesList refers to this what's-new list.
     */
    private void setUpRecyclerView() {
        ArrayList<WhatsNewEntity> daySalesList = getWhatsNewList();
        WhatsNewAdapter whatsNewAdapter = new WhatsNewAdapter(this, daySalesList);
        recyclerView.setAdapter(whatsNewAdapter);
    }

    /**
     * Returns a new SparseIntArray holding exactly one pair. For example,
     * createSparseIntArray(R.string.version_57_comma_seperated_string,
     * R.string.version_57_comma_seperated_string_index) maps the first resource id to the second.
     * Each note group therefore gets its own array, and the number of groups is the size of the
     * surrounding list.
     */
    private SparseIntArray createSparseIntArray(int key, int value) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(key, value);
        return sparseIntArray;
    }

    /**
     * Matches the label with String equality, so "315" hits the first case, while text such as "
     * 315" or "0315" falls to default. A null label would throw NullPointerException at the
     * switch. Each matched case builds an entity from four ids, in this order: version string,
     * date string, date index, and the list of groups.
     */
    private WhatsNewEntity getEntityForVersion(@NonNull String versionNumber) {
        // This is the fallback result: every named case replaces it, so only an unmatched label
        // returns this no-argument instance.
        WhatsNewEntity whatsNewEntity = new WhatsNewEntity();
        // A new list on each call, so no two entities share one. The matched case fills it with
        // one SparseIntArray per group, in the order of its add calls; an unmatched label leaves
        // it empty and unattached.
        ArrayList<SparseIntArray> sparseIntArrayList = new ArrayList<>();
        switch (versionNumber) {
            case "315":
                // One group, so the list has size 1, and its only array maps the 315
                // comma-separated string id to its index id.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_315_comma_seperated_string, R.string.version_315_comma_seperated_string_index));
                // Replaces the fallback. The list passed here is the same object that was just
                // filled, not a copy made here.
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_315,
                        R.string.version_315_date,
                        R.string.version_315_date_index,
                        sparseIntArrayList
                );
                // Without this break, control would fall into case "282". That case would append
                // its group to this list and overwrite the entity with 282 resources, so "315"
                // would return 282 data with two groups.
                break;
            case "282":
                // Same single-group shape as "315", using the 282 resource ids for all five
                // values.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_282_comma_seperated_string, R.string.version_282_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_282,
                        R.string.version_282_date,
                        R.string.version_282_date_index,
                        sparseIntArrayList
                );
                break;
            case "273":
                // A single group; the list passed below has size 1.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_273_comma_seperated_string, R.string.version_273_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_273,
                        R.string.version_273_date,
                        R.string.version_273_date_index,
                        sparseIntArrayList
                );
                break;
            case "266":
                // A single group, built the same way as the cases above it.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_266_comma_seperated_string, R.string.version_266_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_266,
                        R.string.version_266_date,
                        R.string.version_266_date_index,
                        sparseIntArrayList
                );
                break;
            case "259":
                // A single group; the date and date index ids below are separate resources from
                // the comma-separated string pair.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_259_comma_seperated_string, R.string.version_259_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_259,
                        R.string.version_259_date,
                        R.string.version_259_date_index,
                        sparseIntArrayList
                );
                break;
            case "247":
                // Two groups: 247a goes to list index 0 and 247b to index 1. Each array still
                // holds one pair, so the entity sees two groups through the list size.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_247a_comma_seperated_string, R.string.version_247a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_247b_comma_seperated_string, R.string.version_247b_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_247,
                        R.string.version_247_date,
                        R.string.version_247_date_index,
                        sparseIntArrayList
                );
                break;
            case "239":
                // Back to a single group; the suffix letters a, b, … appear only where a version
                // has more than one group.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_239_comma_seperated_string, R.string.version_239_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_239,
                        R.string.version_239_date,
                        R.string.version_239_date_index,
                        sparseIntArrayList
                );
                break;
            case "215":
                // A single group for 215.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_215_comma_seperated_string, R.string.version_215_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_215,
                        R.string.version_215_date,
                        R.string.version_215_date_index,
                        sparseIntArrayList
                );
                break;
            case "203":
                // A single group for 203.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_203_comma_seperated_string, R.string.version_203_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_203,
                        R.string.version_203_date,
                        R.string.version_203_date_index,
                        sparseIntArrayList
                );
                break;
            case "193":
                // Two groups, 193a at index 0 then 193b at index 1; swapping these two lines would
                // swap their positions in the list.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_193a_comma_seperated_string, R.string.version_193a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_193b_comma_seperated_string, R.string.version_193b_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_193,
                        R.string.version_193_date,
                        R.string.version_193_date_index,
                        sparseIntArrayList
                );
                break;
            case "179":
                // A single group for 179.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_179_comma_seperated_string, R.string.version_179_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_179,
                        R.string.version_179_date,
                        R.string.version_179_date_index,
                        sparseIntArrayList
                );
                break;
            case "173":
                // A single group for 173.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_173_comma_seperated_string, R.string.version_173_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_173,
                        R.string.version_173_date,
                        R.string.version_173_date_index,
                        sparseIntArrayList
                );
                break;
            case "157":
                // Two groups, 157a then 157b, at list indices 0 and 1.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_157a_comma_seperated_string, R.string.version_157a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_157b_comma_seperated_string, R.string.version_157b_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_157,
                        R.string.version_157_date,
                        R.string.version_157_date_index,
                        sparseIntArrayList
                );
                break;
            case "140":
                // A single group for 140.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_140_comma_seperated_string, R.string.version_140_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_140,
                        R.string.version_140_date,
                        R.string.version_140_date_index,
                        sparseIntArrayList
                );
                break;
            case "138":
                // A single group for 138.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_138_comma_seperated_string, R.string.version_138_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_138,
                        R.string.version_138_date,
                        R.string.version_138_date_index,
                        sparseIntArrayList
                );
                break;
            case "131":
                // A single group for 131.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_131_comma_seperated_string, R.string.version_131_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_131,
                        R.string.version_131_date,
                        R.string.version_131_date_index,
                        sparseIntArrayList
                );
                break;
            case "126":
                // A single group for 126.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_126_comma_seperated_string, R.string.version_126_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_126,
                        R.string.version_126_date,
                        R.string.version_126_date_index,
                        sparseIntArrayList
                );
                break;
            case "120":
                // Three groups, 120a, 120b and 120c, at indices 0, 1 and 2; the list passed below
                // has size 3.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_120a_comma_seperated_string, R.string.version_120a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_120b_comma_seperated_string, R.string.version_120b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_120c_comma_seperated_string, R.string.version_120c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_120,
                        R.string.version_120_date,
                        R.string.version_120_date_index,
                        sparseIntArrayList
                );
                break;
            case "115":
                // A single group for 115.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_115_comma_seperated_string, R.string.version_115_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_115,
                        R.string.version_115_date,
                        R.string.version_115_date_index,
                        sparseIntArrayList
                );
                break;
            case "112":
                // Two groups, 112a then 112b.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_112a_comma_seperated_string, R.string.version_112a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_112b_comma_seperated_string, R.string.version_112b_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_112,
                        R.string.version_112_date,
                        R.string.version_112_date_index,
                        sparseIntArrayList
                );
                break;
            case "110":
                // Two groups, 110a then 110b; the shape is the same as 112 but with its own
                // resource ids.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_110a_comma_seperated_string, R.string.version_110a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_110b_comma_seperated_string, R.string.version_110b_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_110,
                        R.string.version_110_date,
                        R.string.version_110_date_index,
                        sparseIntArrayList
                );
                break;
            case "104":
                // Four groups, 104a to 104d, at indices 0 to 3.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_104a_comma_seperated_string, R.string.version_104a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_104b_comma_seperated_string, R.string.version_104b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_104c_comma_seperated_string, R.string.version_104c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_104d_comma_seperated_string, R.string.version_104d_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_104,
                        R.string.version_104_date,
                        R.string.version_104_date_index,
                        sparseIntArrayList
                );
                break;
            case "90":
                // A single group for 90; labels below 100 are two-character strings, so the match
                // needs exactly "90".
                sparseIntArrayList.add(createSparseIntArray(R.string.version_90_comma_seperated_string, R.string.version_90_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_90,
                        R.string.version_90_date,
                        R.string.version_90_date_index,
                        sparseIntArrayList
                );
                break;
            case "83":
                // Three groups, 83a, 83b and 83c, in that order.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_83a_comma_seperated_string, R.string.version_83a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_83b_comma_seperated_string, R.string.version_83b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_83c_comma_seperated_string, R.string.version_83c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_83,
                        R.string.version_83_date,
                        R.string.version_83_date_index,
                        sparseIntArrayList
                );
                break;
            case "78":
                // Two groups, 78a then 78b.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_78a_comma_seperated_string, R.string.version_78a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_78b_comma_seperated_string, R.string.version_78b_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_78,
                        R.string.version_78_date,
                        R.string.version_78_date_index,
                        sparseIntArrayList
                );
                break;
            case "76":
                // Three groups, 76a to 76c.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_76a_comma_seperated_string, R.string.version_76a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_76b_comma_seperated_string, R.string.version_76b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_76c_comma_seperated_string, R.string.version_76c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_76,
                        R.string.version_76_date,
                        R.string.version_76_date_index,
                        sparseIntArrayList
                );
                break;
            case "68":
                // Six groups, 68a to 68f, at indices 0 to 5, so the list has size 6.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_68a_comma_seperated_string, R.string.version_68a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_68b_comma_seperated_string, R.string.version_68b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_68c_comma_seperated_string, R.string.version_68c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_68d_comma_seperated_string, R.string.version_68d_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_68e_comma_seperated_string, R.string.version_68e_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_68f_comma_seperated_string, R.string.version_68f_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_68,
                        R.string.version_68_date,
                        R.string.version_68_date_index,
                        sparseIntArrayList
                );
                break;
            case "64":
                // Four groups, 64a to 64d.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_64a_comma_seperated_string, R.string.version_64a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_64b_comma_seperated_string, R.string.version_64b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_64c_comma_seperated_string, R.string.version_64c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_64d_comma_seperated_string, R.string.version_64d_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_64,
                        R.string.version_64_date,
                        R.string.version_64_date_index,
                        sparseIntArrayList
                );
                break;
            case "63":
                // Three groups, 63a to 63c.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_63a_comma_seperated_string, R.string.version_63a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_63b_comma_seperated_string, R.string.version_63b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_63c_comma_seperated_string, R.string.version_63c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_63,
                        R.string.version_63_date,
                        R.string.version_63_date_index,
                        sparseIntArrayList
                );
                break;
            case "59":
                // Three groups, 59a to 59c.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_59a_comma_seperated_string, R.string.version_59a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_59b_comma_seperated_string, R.string.version_59b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_59c_comma_seperated_string, R.string.version_59c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_59,
                        R.string.version_59_date,
                        R.string.version_59_date_index,
                        sparseIntArrayList
                );
                break;
            case "58":
                // Three groups, 58a to 58c.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_58a_comma_seperated_string, R.string.version_58a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_58b_comma_seperated_string, R.string.version_58b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_58c_comma_seperated_string, R.string.version_58c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_58,
                        R.string.version_58_date,
                        R.string.version_58_date_index,
                        sparseIntArrayList
                );
                break;
            case "57":
                // A single group for 57, with no letter suffix on its resource names.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_57_comma_seperated_string, R.string.version_57_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_57,
                        R.string.version_57_date,
                        R.string.version_57_date_index,
                        sparseIntArrayList
                );
                break;
            case "55":
                // A single group for 55.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_55_comma_seperated_string, R.string.version_55_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_55,
                        R.string.version_55_date,
                        R.string.version_55_date_index,
                        sparseIntArrayList
                );
                break;
            case "54":
                // Five groups, 54a to 54e, at indices 0 to 4.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_54a_comma_seperated_string, R.string.version_54a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_54b_comma_seperated_string, R.string.version_54b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_54c_comma_seperated_string, R.string.version_54c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_54d_comma_seperated_string, R.string.version_54d_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_54e_comma_seperated_string, R.string.version_54e_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_54,
                        R.string.version_54_date,
                        R.string.version_54_date_index,
                        sparseIntArrayList
                );
                break;
            case "51":
                // Five groups, 51a to 51e; each add call makes its own single-pair array through
                // createSparseIntArray.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_51a_comma_seperated_string, R.string.version_51a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_51b_comma_seperated_string, R.string.version_51b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_51c_comma_seperated_string, R.string.version_51c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_51d_comma_seperated_string, R.string.version_51d_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_51e_comma_seperated_string, R.string.version_51e_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_51,
                        R.string.version_51_date,
                        R.string.version_51_date_index,
                        sparseIntArrayList
                );
                break;
            case "50":
                // A single group for 50.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_50_comma_seperated_string, R.string.version_50_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_50,
                        R.string.version_50_date,
                        R.string.version_50_date_index,
                        sparseIntArrayList
                );
                break;
            case "47":
                // A single group for 47.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_47_comma_seperated_string, R.string.version_47_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_47,
                        R.string.version_47_date,
                        R.string.version_47_date_index,
                        sparseIntArrayList
                );
                break;
            case "46":
                // Four groups, 46a to 46d.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_46a_comma_seperated_string, R.string.version_46a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_46b_comma_seperated_string, R.string.version_46b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_46c_comma_seperated_string, R.string.version_46c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_46d_comma_seperated_string, R.string.version_46d_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_46,
                        R.string.version_46_date,
                        R.string.version_46_date_index,
                        sparseIntArrayList
                );
                break;
            case "43":
                // Four groups, 43a to 43d.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_43a_comma_seperated_string, R.string.version_43a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_43b_comma_seperated_string, R.string.version_43b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_43c_comma_seperated_string, R.string.version_43c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_43d_comma_seperated_string, R.string.version_43d_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_43,
                        R.string.version_43_date,
                        R.string.version_43_date_index,
                        sparseIntArrayList
                );
                break;
            case "41":
                // A single group for 41.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_41_comma_seperated_string, R.string.version_41_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_41,
                        R.string.version_41_date,
                        R.string.version_41_date_index,
                        sparseIntArrayList
                );
                break;
            case "39":
                // A single group for 39.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_39_comma_seperated_string, R.string.version_39_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_39,
                        R.string.version_39_date,
                        R.string.version_39_date_index,
                        sparseIntArrayList
                );
                break;
            case "36":
                // A single group for 36.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_36_comma_seperated_string, R.string.version_36_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_36,
                        R.string.version_36_date,
                        R.string.version_36_date_index,
                        sparseIntArrayList
                );
                break;
            case "32":
                // Eight groups, 32a to 32h, at indices 0 to 7. This is the largest list built in
                // this method; every other case adds one to six groups.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_32a_comma_seperated_string, R.string.version_32a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_32b_comma_seperated_string, R.string.version_32b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_32c_comma_seperated_string, R.string.version_32c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_32d_comma_seperated_string, R.string.version_32d_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_32e_comma_seperated_string, R.string.version_32e_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_32f_comma_seperated_string, R.string.version_32f_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_32g_comma_seperated_string, R.string.version_32g_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_32h_comma_seperated_string, R.string.version_32h_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_32,
                        R.string.version_32_date,
                        R.string.version_32_date_index,
                        sparseIntArrayList
                );
                break;
            case "31":
                // Three groups, 31a to 31c.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_31a_comma_seperated_string, R.string.version_31a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_31b_comma_seperated_string, R.string.version_31b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_31c_comma_seperated_string, R.string.version_31c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_31,
                        R.string.version_31_date,
                        R.string.version_31_date_index,
                        sparseIntArrayList
                );
                break;
            case "30":
                // Three groups, 30a to 30c.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_30a_comma_seperated_string, R.string.version_30a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_30b_comma_seperated_string, R.string.version_30b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_30c_comma_seperated_string, R.string.version_30c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_30,
                        R.string.version_30_date,
                        R.string.version_30_date_index,
                        sparseIntArrayList
                );
                break;
            case "26":
                // Three groups, 26a to 26c.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_26a_comma_seperated_string, R.string.version_26a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_26b_comma_seperated_string, R.string.version_26b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_26c_comma_seperated_string, R.string.version_26c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_26,
                        R.string.version_26_date,
                        R.string.version_26_date_index,
                        sparseIntArrayList
                );
                break;
            case "24":
                // Two groups, 24a then 24b.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_24a_comma_seperated_string, R.string.version_24a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_24b_comma_seperated_string, R.string.version_24b_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_24,
                        R.string.version_24_date,
                        R.string.version_24_date_index,
                        sparseIntArrayList
                );
                break;
            case "21":
                // Two groups, 21a then 21b.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_21a_comma_seperated_string, R.string.version_21a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_21b_comma_seperated_string, R.string.version_21b_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_21,
                        R.string.version_21_date,
                        R.string.version_21_date_index,
                        sparseIntArrayList
                );
                break;
            case "19":
                // Six groups, 19a to 19f, at indices 0 to 5.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_19a_comma_seperated_string, R.string.version_19a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_19b_comma_seperated_string, R.string.version_19b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_19c_comma_seperated_string, R.string.version_19c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_19d_comma_seperated_string, R.string.version_19d_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_19e_comma_seperated_string, R.string.version_19e_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_19f_comma_seperated_string, R.string.version_19f_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_19,
                        R.string.version_19_date,
                        R.string.version_19_date_index,
                        sparseIntArrayList
                );
                break;
            case "16":
                // Five groups, 16a to 16e.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_16a_comma_seperated_string, R.string.version_16a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_16b_comma_seperated_string, R.string.version_16b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_16c_comma_seperated_string, R.string.version_16c_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_16d_comma_seperated_string, R.string.version_16d_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_16e_comma_seperated_string, R.string.version_16e_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_16,
                        R.string.version_16_date,
                        R.string.version_16_date_index,
                        sparseIntArrayList
                );
                break;
            case "13":
                // Three groups, 13a to 13c. This is the last labelled case and matches the last
                // call in getWhatsNewList.
                sparseIntArrayList.add(createSparseIntArray(R.string.version_13a_comma_seperated_string, R.string.version_13a_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_13b_comma_seperated_string, R.string.version_13b_comma_seperated_string_index));
                sparseIntArrayList.add(createSparseIntArray(R.string.version_13c_comma_seperated_string, R.string.version_13c_comma_seperated_string_index));
                whatsNewEntity = new WhatsNewEntity(
                        R.string.version_13,
                        R.string.version_13_date,
                        R.string.version_13_date_index,
                        sparseIntArrayList
                );
                break;
            // Reached for any label without a case, for example a version string resource whose
            // text differs from these digits. The result is then the fallback entity, and the
            // empty list is never attached to it.
            default:
                break;
        }
        // Never null: the variable starts as a new instance, and each case assigns another new
        // instance.
        return whatsNewEntity;
    }

    /**
     * Must run after generateIds, because toolbar is dereferenced here. requireNonNull throws
     * NullPointerException if the activity has no support action bar after setSupportActionBar, or
     * if the toolbar has no navigation icon once up navigation is enabled. The up arrow is routed
     * through onBackPressed, so it also saves the version preference.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // SRC_ATOP tints the icon's visible pixels with colorWhiteText and keeps its transparent
        // areas.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhiteText), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Makes 51 calls in descending order of label, from 315 to 13, so list position 0 is 315 and
     * position 50 is 13. Each call passes the text of a string resource, which must exactly equal
     * the matching case label; otherwise that position holds the fallback entity rather than being
     * skipped. The list size is always 51.
     */
    @NonNull
    public ArrayList<WhatsNewEntity> getWhatsNewList() {
        ArrayList<WhatsNewEntity> whatsNewEntityArrayList = new ArrayList<>();
        // Position 0; the adapter receives entries in exactly this call order.
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_315)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_282)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_273)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_266)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_259)));
        // Position 5, the first entry in this list built with two groups.
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_247)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_239)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_215)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_203)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_193)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_179)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_173)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_157)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_140)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_138)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_131)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_126)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_120)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_115)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_112)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_110)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_104)));
        // Position 22, the first label below 100, so the matching case label is two characters
        // long.
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_90)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_83)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_78)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_76)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_68)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_64)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_63)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_59)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_58)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_57)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_55)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_54)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_51)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_50)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_47)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_46)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_43)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_41)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_39)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_36)));
        // Position 42, the entry built with the most groups, eight.
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_32)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_31)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_30)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_26)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_24)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_21)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_19)));
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_16)));
        // Position 50, the last entry; a new version needs both a call here and a case in
        // getEntityForVersion, or it shows as a fallback entity.
        whatsNewEntityArrayList.add(getEntityForVersion(getString(R.string.version_13)));
        return whatsNewEntityArrayList;
    }

    @Override
    public void onBackPressed() {
        // Stores the current app version number under "is_whats_new_added" before finishing. Both
        // the system back action and the toolbar up arrow end here, so leaving by either path
        // records the version.
        PreferenceUtils.saveToPreferencesInt(this, "is_whats_new_added", Utils.getAppVersionNumber(this));
        // Called after the save, so the preference is written before the default back handling
        // finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout is set first, generateIds binds views from it, and the
        // toolbar and list setup use those views. Moving setUpToolbar or setUpRecyclerView above
        // generateIds would cause a NullPointerException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        setUpRecyclerView();
    }
}
