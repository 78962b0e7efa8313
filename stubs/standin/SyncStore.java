/*
 * Part of the backend stand-in (BackendStandIn): what one organisation has pushed by sync, per
 * table, with the server time of each change, and its settings, organisation, online-store
 * settings and image names.
 *
 * Tables are named as the sync models name their lists: "saleList" in a push is table "sale",
 * asked for by "saleEpoch" in a pull of ids (answered as "saleIds") and by "saleIdList" in a pull
 * by id (answered as "saleList"). A record's id is its own unique key, the first field named
 * uniqueKey... (or unique...) that is not a foreign key (...FK...). A pushed record whose orgId
 * (organizationId for a sale) is not the pushing session's organisation is not kept: it comes
 * back in its list with rejectedFor 1, as the sync helpers read it ("OrganizationId not matched").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SyncStore {

    final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, Map<String, Long>> deleted = new LinkedHashMap<>();
    final Map<String, JsonObject> settings = new HashMap<>();
    final Map<String, List<String>> images = new HashMap<>();
    final List<String> logs = new ArrayList<>();
    String logo;
    String storeName;
    boolean storeEnabled;
    JsonObject posStatus;

    JsonObject push(JsonObject body, long now, long sessionOrgId) {
        JsonObject answer = BackendStandIn.obj("status", 200, "flag", 0);
        int count = 0;
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getKey().endsWith("List") || !entry.getValue().isJsonArray()) continue;
            String table = entry.getKey().substring(0, entry.getKey().length() - 4);
            JsonArray kept = new JsonArray();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                if (!element.isJsonObject()) continue;
                JsonObject record = element.getAsJsonObject().deepCopy();
                String id = idOf(record);
                if (id == null) continue;
                JsonElement org = record.has("orgId") ? record.get("orgId") : record.get("organizationId");
                if (org != null && org.isJsonPrimitive() && org.getAsLong() != sessionOrgId) {
                    record.addProperty("rejectedFor", 1);
                    kept.add(record);
                    continue;
                }
                record.addProperty("serverUpdatedTime", now);
                tables.computeIfAbsent(table, t -> new LinkedHashMap<>()).put(id, record);
                Map<String, Long> gone = deleted.get(table);
                if (gone != null) gone.remove(id);
                kept.add(record);
                count++;
            }
            answer.add(entry.getKey(), kept);
        }
        answer.addProperty("message", count + " records kept");
        return answer;
    }

    /** The ids of each asked table changed after its epoch, and the ids deleted after deleteEpoch. */
    JsonObject pullIds(JsonObject epochs) {
        JsonObject answer = BackendStandIn.obj("status", 200, "serverTime", System.currentTimeMillis());
        if (epochs == null) return answer;
        for (Map.Entry<String, JsonElement> entry : epochs.entrySet()) {
            String key = entry.getKey();
            if (!key.endsWith("Epoch")) continue;
            long epoch = entry.getValue().getAsLong();
            if (key.equals("deleteEpoch")) {
                answer.add("deletedIds", deletedAfter(epoch));
                continue;
            }
            String asked = key.substring(0, key.length() - 5);
            String table = asked.equals("termsCondition") ? "termsAndCondition" : asked;
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, JsonObject> record : table(table).entrySet()) {
                if (record.getValue().get("serverUpdatedTime").getAsLong() > epoch) ids.add(record.getKey());
            }
            answer.add(asked + "Ids", BackendStandIn.array(ids));
        }
        return answer;
    }

    JsonObject pullById(JsonObject request) {
        JsonObject answer = BackendStandIn.obj("status", 200);
        int count = 0;
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            if (!entry.getKey().endsWith("IdList") || !entry.getValue().isJsonArray()) continue;
            String table = entry.getKey().substring(0, entry.getKey().length() - 6);
            JsonArray records = new JsonArray();
            for (JsonElement id : entry.getValue().getAsJsonArray()) {
                JsonObject record = table(table).get(id.getAsString());
                if (record != null) records.add(record);
            }
            count += records.size();
            answer.add(table + "List", records);
        }
        answer.addProperty("totalRecord", count);
        return answer;
    }

    /** Every record of the organisation, in one page. */
    JsonObject pullAll() {
        JsonObject answer = BackendStandIn.obj("status", 200, "page_no", 1);
        int count = 0;
        for (Map.Entry<String, Map<String, JsonObject>> table : tables.entrySet()) {
            JsonArray records = new JsonArray();
            table.getValue().values().forEach(records::add);
            count += records.size();
            answer.add(table.getKey() + "List", records);
        }
        answer.addProperty("totalRecord", count);
        return answer;
    }

    JsonObject delete(JsonObject request, long now) {
        JsonObject answer = BackendStandIn.obj("status", 200, "serverUpdatedTime", now);
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            if (!entry.getKey().endsWith("IdList") || !entry.getValue().isJsonArray()) continue;
            String table = entry.getKey().substring(0, entry.getKey().length() - 6);
            JsonArray removed = new JsonArray();
            for (JsonElement id : entry.getValue().getAsJsonArray()) {
                table(table).remove(id.getAsString());
                deleted.computeIfAbsent(table, t -> new LinkedHashMap<>()).put(id.getAsString(), now);
                removed.add(id);
            }
            answer.add(entry.getKey(), removed);
        }
        answer.addProperty("message", "deleted");
        return answer;
    }

    /** The tables that thorough sync compares; each is answered, empty when nothing is held. */
    static final String[] THOROUGH_TABLES = {"account", "balanceSheetCategory", "balanceSheetSubCategoryChild",
            "capitalTransaction", "ecommProduct", "ecommSaleOrder", "emailTemplate", "estimate", "expense",
            "fundTransfer", "journal", "orderPurchaseMapping", "orderSaleMapping", "otherIncome", "paymentLink",
            "payment", "productCategory", "product", "purchase", "purchaseOrder", "purchaseReturn", "receipt",
            "reconcile", "sale", "saleOrder", "saleReturn", "taxTransaction", "termsAndCondition", "writeOff"};

    /** The ids of every record held, per table, and every deleted id. */
    JsonObject allIds() {
        JsonObject answer = BackendStandIn.obj("status", 200);
        JsonObject deletedIds = deletedAfter(0);
        for (String table : THOROUGH_TABLES) {
            answer.add(table + "List", new JsonArray());
            String key = table.equals("sale") ? "saleIds" : table + "IdList";
            if (!deletedIds.has(key)) deletedIds.add(key, new JsonArray());
        }
        for (Map.Entry<String, Map<String, JsonObject>> table : tables.entrySet()) {
            answer.add(table.getKey() + "List", BackendStandIn.array(new ArrayList<>(table.getValue().keySet())));
        }
        answer.add("deletedIds", deletedIds);
        return answer;
    }

    JsonObject putSetting(String name, JsonObject value, String answerKey) {
        JsonObject kept = value.deepCopy();
        kept.addProperty("serverUpdatedTime", System.currentTimeMillis());
        settings.put(name, kept);
        return BackendStandIn.obj("status", 200, answerKey, kept);
    }

    /** The kept value when it changed after epoch; otherwise status 200 with no value. */
    JsonObject getSetting(String name, long epoch, String answerKey) {
        JsonObject kept = settings.get(name);
        JsonObject answer = BackendStandIn.obj("status", 200);
        if (kept != null && kept.get("serverUpdatedTime").getAsLong() > epoch) answer.add(answerKey, kept);
        return answer;
    }

    void addImage(String uniqueKey, String name) {
        images(uniqueKey).add(name);
    }

    List<String> images(String uniqueKey) {
        return images.computeIfAbsent(uniqueKey == null ? "" : uniqueKey, k -> new ArrayList<>());
    }

    private Map<String, JsonObject> table(String name) {
        return tables.getOrDefault(name, new LinkedHashMap<>());
    }

    private JsonObject deletedAfter(long epoch) {
        JsonObject answer = BackendStandIn.obj("serverUpdatedTime", System.currentTimeMillis());
        for (Map.Entry<String, Map<String, Long>> table : deleted.entrySet()) {
            List<String> ids = new ArrayList<>();
            table.getValue().forEach((id, time) -> {
                if (time > epoch) ids.add(id);
            });
            answer.add(table.getKey().equals("sale") ? "saleIds" : table.getKey() + "IdList", BackendStandIn.array(ids));
        }
        return answer;
    }

    static String idOf(JsonObject record) {
        String fallback = null;
        for (String key : record.keySet()) {
            if (key.contains("FK") || !record.get(key).isJsonPrimitive()) continue;
            if (key.startsWith("uniqueKey")) return record.get(key).getAsString();
            if (fallback == null && key.startsWith("unique")) fallback = record.get(key).getAsString();
        }
        return fallback;
    }
}
