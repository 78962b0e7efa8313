package app.database.dao;

import X.j_2;
import X.z_2;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.Set;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.ServerDateConverter;

/**
 * Room DAO implementation. The private fetchers load related rows for a set of unique keys and
 * write them into maps the caller has already keyed, either one entity per key or a list per key.
 */
public final class SalesDaoImpl implements SalesDao {
   /**
    * Every relation query in this class runs against this database.
    */
   private final RoomDatabase db;
   private final j_2<SalesEntity> salesEntityAdapter;
   private final z_2 statement;

   /**
    * Fills a caller-prepared map, keyed by uniqueKeyOtherTable, with the matching DiscountEntity
    * row. Only keys already in the map are filled; no keys are added. An empty map returns without
    * touching the database. Batching passes false because each key holds a single entity, not a
    * list.
    */
   private void fetchDiscountEntity(ArrayMap<String, DiscountEntity> map) {
      Set<String> keys = map.keySet();
      if(!keys.isEmpty()) {
         // 999 is SQLite's long-standing default cap on bound parameters per statement, and every
         // key below becomes one "?". A map larger than that is split into batches of at most 999
         // keys, so 2500 keys take three round trips instead of one statement SQLite would reject.
         if(map.size() > 999) {
            // Too many keys for one query: fetch in batches
            RelationUtil.recursiveFetchArrayMap(map, false, batch -> fetchDiscountEntityBatch(batch));
         } else {
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            queryBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
            int argCount = keys.size();
            StringUtil.appendPlaceholders(queryBuilder, argCount);
            queryBuilder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
            // Bind positions are 1-based. For three keys the text ends "IN (?,?,?)" and keys bind
            // at 1, 2 and 3. Key order does not matter to IN. The same variable is reused below as
            // a column index.
            int index = 1;

            for(String key : keys) {
               // A null key still takes a slot so the placeholder count stays equal to argCount.
               // But "IN (NULL)" never matches in SQL, so a null key never receives a row.
               if(key == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, key);
               }

               ++index;
            }

            // The query text depends on the key count, so it is rebuilt on every call rather than
            // held in a field.
            Cursor cursor = DBUtil.query(this.db, query, false, null);

            try {
               // The key column is looked up by name, but the entity fields below are read by
               // fixed position. Positions 0 to 15 must follow the SELECT list exactly, so
               // reordering or inserting a column there shifts every getter.
               index = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
               if(index == -1) {
                  // If the key column is missing, the map is left as the caller built it. This
                  // return is inside try, so the cursor is still closed.
                  return;
               }

               while(cursor.moveToNext()) {
                  String keyValue;
                  if(cursor.isNull(index)) {
                     keyValue = null;
                  } else {
                     keyValue = cursor.getString(index);
                  }

                  // Rows whose key is not in the map are ignored. If several discount rows share
                  // one key, each put overwrites the last, so the value is whichever row the
                  // cursor returns last.
                  if(keyValue != null && map.containsKey(keyValue)) {
                     DiscountEntity entity = new DiscountEntity();
                     entity.setLocal_discount_Id(cursor.getLong(0));
                     String value;
                     if(cursor.isNull(1)) {
                        value = null;
                     } else {
                        value = cursor.getString(1);
                     }

                     entity.setUniqueKeyDiscount(value);
                     if(cursor.isNull(2)) {
                        value = null;
                     } else {
                        value = cursor.getString(2);
                     }

                     entity.setUniqueKeyOtherTable(value);
                     if(cursor.isNull(3)) {
                        value = null;
                     } else {
                        value = cursor.getString(3);
                     }

                     entity.setUniqueKeyLedger(value);
                     if(cursor.isNull(4)) {
                        value = null;
                     } else {
                        value = cursor.getString(4);
                     }

                     entity.setUniqueLedgerEntry(value);
                     if(cursor.isNull(5)) {
                        value = null;
                     } else {
                        value = cursor.getString(5);
                     }

                     entity.setUniqueKeyAccountEntity(value);
                     entity.setPercentage(cursor.getDouble(6));
                     entity.setDiscountAmount(cursor.getDouble(7));
                     entity.setCalculatedDiscount(cursor.getDouble(8));
                     entity.setDiscountFlag(cursor.getInt(9));
                     entity.setTransactionType(cursor.getInt(10));
                     entity.setOrgId(cursor.getLong(11));
                     entity.setEnable(cursor.getInt(12));
                     entity.setPushFlag(cursor.getInt(13));
                     String date;
                     if(cursor.isNull(14)) {
                        date = null;
                     } else {
                        date = cursor.getString(14);
                     }

                     // Each date column has its own converter: device date here, server date at
                     // column 15. Keep that pairing when adding or moving columns.
                     entity.setDeviceCreatedDate(DateConverter.fromString(date));
                     if(cursor.isNull(15)) {
                        date = null;
                     } else {
                        date = cursor.getString(15);
                     }

                     entity.setServerCreatedDate(ServerDateConverter.fromString(date));
                     map.put(keyValue, entity);
                  }
               }
            } finally {
               // Runs on both the normal path and the early return, so the cursor never outlives
               // this call.
               cursor.close();
            }
         }
      }
   }

   /**
    * Fills a map keyed by uniqueKeyLedger with one LedgerEntity per key. It follows the same rules
    * as the discount fetch: only existing keys are filled, the last matching row wins, and an
    * empty map means no query.
    */
   private void fetchLedgerEntity(ArrayMap<String, LedgerEntity> map) {
      Set<String> keys = map.keySet();
      if(!keys.isEmpty()) {
         if(map.size() > 999) {
            // Too many keys for one query: fetch in batches
            RelationUtil.recursiveFetchArrayMap(map, false, batch -> fetchLedgerEntityBatch(batch));
         } else {
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            queryBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
            int argCount = keys.size();
            StringUtil.appendPlaceholders(queryBuilder, argCount);
            queryBuilder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
            int index = 1;

            for(String key : keys) {
               if(key == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, key);
               }

               ++index;
            }

            Cursor cursor = DBUtil.query(this.db, query, false, null);

            try {
               // uniqueKeyLedger is both the filter column and column 4 of the entity, so it is
               // read twice per row: once to match and once to populate.
               index = CursorUtil.getColumnIndex(cursor, "uniqueKeyLedger");
               if(index == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String keyValue;
                  if(cursor.isNull(index)) {
                     keyValue = null;
                  } else {
                     keyValue = cursor.getString(index);
                  }

                  // Matching uses containsKey rather than get, because the values of a
                  // single-entity map start as null and only the key's presence marks it as
                  // wanted.
                  if(keyValue != null && map.containsKey(keyValue)) {
                     LedgerEntity entity = new LedgerEntity();
                     entity.setLedgerId(cursor.getLong(0));
                     String text;
                     if(cursor.isNull(1)) {
                        text = null;
                     } else {
                        text = cursor.getString(1);
                     }

                     entity.setNarration(text);
                     if(cursor.isNull(2)) {
                        text = null;
                     } else {
                        text = cursor.getString(2);
                     }

                     // Four date columns go through three converters. createDate and modifiedDate
                     // use DateConverter, deviceCreateDate uses DeviceDateConverter and
                     // serverModifiedDate uses ServerDateConverter. The converter must match how
                     // each column is written.
                     entity.setCreateDate(DateConverter.fromString(text));
                     entity.setOrgId(cursor.getLong(3));
                     String value;
                     if(cursor.isNull(4)) {
                        value = null;
                     } else {
                        value = cursor.getString(4);
                     }

                     entity.setUniqueKeyLedger(value);
                     if(cursor.isNull(5)) {
                        text = null;
                     } else {
                        text = cursor.getString(5);
                     }

                     entity.setModifiedDate(DateConverter.fromString(text));
                     if(cursor.isNull(6)) {
                        text = null;
                     } else {
                        text = cursor.getString(6);
                     }

                     entity.setDeviceCreateDate(DeviceDateConverter.fromString(text));
                     if(cursor.isNull(7)) {
                        text = null;
                     } else {
                        text = cursor.getString(7);
                     }

                     entity.setServerModifiedDate(ServerDateConverter.fromString(text));
                     entity.setEnable(cursor.getInt(8));
                     entity.setPushFlag(cursor.getInt(9));
                     entity.setLedgerType(cursor.getInt(10));
                     if(cursor.isNull(11)) {
                        value = null;
                     } else {
                        value = cursor.getString(11);
                     }

                     entity.setTransactionNo(value);
                     map.put(keyValue, entity);
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }

   /**
    * Appends LedgerEntryEntity rows to the list already stored under each uniqueKeyFKLedger. The
    * caller must put a list for every wanted key first. A key with no rows keeps its list
    * unchanged. Batching passes true because the values are lists.
    */
   private void fetchLedgerEntryEntities(ArrayMap<String, ArrayList<LedgerEntryEntity>> map) {
      Set<String> keys = map.keySet();
      if(!keys.isEmpty()) {
         if(map.size() > 999) {
            // Too many keys for one query: fetch in batches
            RelationUtil.recursiveFetchArrayMap(map, true, batch -> fetchLedgerEntryEntitiesBatch(batch));
         } else {
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            queryBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
            int argCount = keys.size();
            StringUtil.appendPlaceholders(queryBuilder, argCount);
            queryBuilder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
            int index = 1;

            for(String key : keys) {
               if(key == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, key);
               }

               ++index;
            }

            Cursor cursor = DBUtil.query(this.db, query, false, null);

            try {
               index = CursorUtil.getColumnIndex(cursor, "uniqueKeyFKLedger");
               if(index == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String keyValue;
                  if(cursor.isNull(index)) {
                     keyValue = null;
                  } else {
                     keyValue = cursor.getString(index);
                  }

                  if(keyValue != null) {
                     // A null list means the key was not requested, so the row is dropped. Rows
                     // are appended rather than replaced, so calling this twice on the same map
                     // duplicates entries.
                     ArrayList<LedgerEntryEntity> entries = map.get(keyValue);
                     if(entries != null) {
                        LedgerEntryEntity entity = new LedgerEntryEntity();
                        entity.setLedgerEntryId(cursor.getLong(0));
                        entity.setAmount(cursor.getDouble(1));
                        entity.setDrCrType(cursor.getInt(2));
                        String value;
                        if(cursor.isNull(3)) {
                           value = null;
                        } else {
                           value = cursor.getString(3);
                        }

                        entity.setUniqueKeyAccount(value);
                        if(cursor.isNull(4)) {
                           value = null;
                        } else {
                           value = cursor.getString(4);
                        }

                        entity.setUniqueKeyLedgerEntry(value);
                        if(cursor.isNull(5)) {
                           value = null;
                        } else {
                           value = cursor.getString(5);
                        }

                        entity.setUniqueKeyFKLedger(value);
                        entity.setOrgId(cursor.getLong(6));
                        entity.setEnable(cursor.getInt(7));
                        entity.setPushFlag(cursor.getInt(8));
                        if(cursor.isNull(9)) {
                           value = null;
                        } else {
                           value = cursor.getString(9);
                        }

                        entity.setDeviceCreatedDate(DeviceDateConverter.fromString(value));
                        if(cursor.isNull(10)) {
                           value = null;
                        } else {
                           value = cursor.getString(10);
                        }

                        entity.setModifiedDate(DateConverter.fromString(value));
                        // List order follows cursor order. The query has no ORDER BY, so callers
                        // must not rely on any particular order.
                        entries.add(entity);
                     }
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }

   /**
    * Fills lists keyed by uniqueKeyLinkWithAccountEntity. It shares its column list with the
    * payment-keyed fetch below and differs only in the filter and match column. The same row can
    * therefore land in both maps.
    */
   private void fetchLinkWithPaymentByLinkedAccount(ArrayMap<String, ArrayList<LinkWithPaymentEntity>> map) {
      Set<String> keys = map.keySet();
      if(!keys.isEmpty()) {
         if(map.size() > 999) {
            // Too many keys for one query: fetch in batches
            RelationUtil.recursiveFetchArrayMap(map, true, batch -> fetchLinkWithPaymentByLinkedAccountBatch(batch));
         } else {
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            queryBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
            int argCount = keys.size();
            StringUtil.appendPlaceholders(queryBuilder, argCount);
            queryBuilder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
            int index = 1;

            for(String key : keys) {
               if(key == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, key);
               }

               ++index;
            }

            Cursor cursor = DBUtil.query(this.db, query, false, null);

            try {
               // The match column must be the same one named in the WHERE clause. Otherwise rows
               // come back but none find their list.
               index = CursorUtil.getColumnIndex(cursor, "uniqueKeyLinkWithAccountEntity");
               if(index == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String keyValue;
                  if(cursor.isNull(index)) {
                     keyValue = null;
                  } else {
                     keyValue = cursor.getString(index);
                  }

                  if(keyValue != null) {
                     ArrayList<LinkWithPaymentEntity> links = map.get(keyValue);
                     // Rows whose key was not put in the map by the caller are skipped.
                     if(links != null) {
                        LinkWithPaymentEntity entity = new LinkWithPaymentEntity();
                        entity.setLinkWithPaymentId(cursor.getInt(0));
                        String value;
                        if(cursor.isNull(1)) {
                           value = null;
                        } else {
                           value = cursor.getString(1);
                        }

                        entity.setUniqueKeyLink(value);
                        if(cursor.isNull(2)) {
                           value = null;
                        } else {
                           value = cursor.getString(2);
                        }

                        entity.setUniqueKeyLinkWithAccountEntity(value);
                        if(cursor.isNull(3)) {
                           value = null;
                        } else {
                           value = cursor.getString(3);
                        }

                        entity.setUniqueKeyFKPaymentEntity(value);
                        if(cursor.isNull(4)) {
                           value = null;
                        } else {
                           value = cursor.getString(4);
                        }

                        entity.setUniqueKeyClientAccountEntity(value);
                        if(cursor.isNull(5)) {
                           value = null;
                        } else {
                           value = cursor.getString(5);
                        }

                        entity.setServerModifiedDate(ServerDateConverter.fromString(value));
                        if(cursor.isNull(6)) {
                           value = null;
                        } else {
                           value = cursor.getString(6);
                        }

                        entity.setDeviceCreateDate(DeviceDateConverter.fromString(value));
                        entity.setTransactionLinkType(cursor.getInt(7));
                        entity.setAmount(cursor.getDouble(8));
                        entity.setLinkType(cursor.getInt(9));
                        entity.setOrgId(cursor.getLong(10));
                        entity.setEnable(cursor.getInt(11));
                        entity.setPushFlag(cursor.getInt(12));
                        if(cursor.isNull(13)) {
                           value = null;
                        } else {
                           value = cursor.getString(13);
                        }

                        entity.setUniqueKeyFKLedger(value);
                        links.add(entity);
                     }
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }

   /**
    * Same as the account-keyed fetch, but keyed by uniqueKeyFKPaymentEntity. The caller puts an
    * empty list under each payment key. Rows are appended in cursor order, and a key with no rows
    * stays empty.
    */
   private void fetchLinkWithPaymentByPayment(ArrayMap<String, ArrayList<LinkWithPaymentEntity>> map) {
      Set<String> keys = map.keySet();
      if(!keys.isEmpty()) {
         if(map.size() > 999) {
            // Too many keys for one query: fetch in batches
            RelationUtil.recursiveFetchArrayMap(map, true, batch -> fetchLinkWithPaymentByPaymentBatch(batch));
         } else {
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            queryBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyFKPaymentEntity` IN (");
            int argCount = keys.size();
            StringUtil.appendPlaceholders(queryBuilder, argCount);
            queryBuilder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
            int index = 1;

            for(String key : keys) {
               if(key == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, key);
               }

               ++index;
            }

            Cursor cursor = DBUtil.query(this.db, query, false, null);

            try {
               // Matching is on the payment key column, which is also column 3 of the row, to
               // agree with the WHERE clause.
               index = CursorUtil.getColumnIndex(cursor, "uniqueKeyFKPaymentEntity");
               if(index == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String keyValue;
                  if(cursor.isNull(index)) {
                     keyValue = null;
                  } else {
                     keyValue = cursor.getString(index);
                  }

                  if(keyValue != null) {
                     ArrayList<LinkWithPaymentEntity> links = map.get(keyValue);
                     if(links != null) {
                        LinkWithPaymentEntity entity = new LinkWithPaymentEntity();
                        entity.setLinkWithPaymentId(cursor.getInt(0));
                        String value;
                        if(cursor.isNull(1)) {
                           value = null;
                        } else {
                           value = cursor.getString(1);
                        }

                        entity.setUniqueKeyLink(value);
                        if(cursor.isNull(2)) {
                           value = null;
                        } else {
                           value = cursor.getString(2);
                        }

                        entity.setUniqueKeyLinkWithAccountEntity(value);
                        if(cursor.isNull(3)) {
                           value = null;
                        } else {
                           value = cursor.getString(3);
                        }

                        entity.setUniqueKeyFKPaymentEntity(value);
                        if(cursor.isNull(4)) {
                           value = null;
                        } else {
                           value = cursor.getString(4);
                        }

                        entity.setUniqueKeyClientAccountEntity(value);
                        if(cursor.isNull(5)) {
                           value = null;
                        } else {
                           value = cursor.getString(5);
                        }

                        entity.setServerModifiedDate(ServerDateConverter.fromString(value));
                        if(cursor.isNull(6)) {
                           value = null;
                        } else {
                           value = cursor.getString(6);
                        }

                        entity.setDeviceCreateDate(DeviceDateConverter.fromString(value));
                        entity.setTransactionLinkType(cursor.getInt(7));
                        entity.setAmount(cursor.getDouble(8));
                        entity.setLinkType(cursor.getInt(9));
                        entity.setOrgId(cursor.getLong(10));
                        entity.setEnable(cursor.getInt(11));
                        entity.setPushFlag(cursor.getInt(12));
                        if(cursor.isNull(13)) {
                           value = null;
                        } else {
                           value = cursor.getString(13);
                        }

                        entity.setUniqueKeyFKLedger(value);
                        links.add(entity);
                     }
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }

   /**
    * Appends OtherChargeEntity rows to the list under each uniqueKeyOtherTable. The caller
    * supplies the lists, and unknown or null keys are skipped. Batching passes true because the
    * values are lists.
    */
   private void fetchOtherChargeEntities(ArrayMap<String, ArrayList<OtherChargeEntity>> map) {
      Set<String> keys = map.keySet();
      if(!keys.isEmpty()) {
         if(map.size() > 999) {
            // Too many keys for one query: fetch in batches
            RelationUtil.recursiveFetchArrayMap(map, true, batch -> fetchOtherChargeEntitiesBatch(batch));
         } else {
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            queryBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
            int argCount = keys.size();
            StringUtil.appendPlaceholders(queryBuilder, argCount);
            queryBuilder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), argCount);
            int index = 1;

            for(String key : keys) {
               if(key == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, key);
               }

               ++index;
            }

            Cursor cursor = DBUtil.query(this.db, query, false, null);

            try {
               // Column 3 of the row is the same uniqueKeyOtherTable used here to pick the target
               // list.
               index = CursorUtil.getColumnIndex(cursor, "uniqueKeyOtherTable");
               if(index == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String keyValue;
                  if(cursor.isNull(index)) {
                     keyValue = null;
                  } else {
                     keyValue = cursor.getString(index);
                  }

                  if(keyValue != null) {
                     ArrayList<OtherChargeEntity> charges = map.get(keyValue);
                     if(charges != null) {
                        OtherChargeEntity entity = new OtherChargeEntity();
                        entity.setOtherChargeId(cursor.getLong(0));
                        String value;
                        if(cursor.isNull(1)) {
                           value = null;
                        } else {
                           value = cursor.getString(1);
                        }

                        entity.setOtherChargeName(value);
                        if(cursor.isNull(2)) {
                           value = null;
                        } else {
                           value = cursor.getString(2);
                        }

                        entity.setUniqueKeyOtherCharge(value);
                        if(cursor.isNull(3)) {
                           value = null;
                        } else {
                           value = cursor.getString(3);
                        }

                        entity.setUniqueKeyOtherTable(value);
                        if(cursor.isNull(4)) {
                           value = null;
                        } else {
                           value = cursor.getString(4);
                        }

                        entity.setUniqueKeyLedger(value);
                        if(cursor.isNull(5)) {
                           value = null;
                        } else {
                           value = cursor.getString(5);
                        }

                        entity.setUniqueKeyLedgerEntry(value);
                        if(cursor.isNull(6)) {
                           value = null;
                        } else {
                           value = cursor.getString(6);
                        }

                        entity.setUniqueKeyOtherChargeAccountEntry(value);
                        entity.setChargeAmount(cursor.getDouble(7));
                        entity.setTransactionType(cursor.getInt(8));
                        entity.setOrgId(cursor.getLong(9));
                        entity.setPushFlag(cursor.getInt(10));
                        if(cursor.isNull(11)) {
                           value = null;
                        } else {
                           value = cursor.getString(11);
                        }

                        // Columns 11 and 12 go through different converters, DeviceDateConverter
                        // and DateConverter. Keep that pairing if the column list changes.
                        entity.setDeviceCreatedDate(DeviceDateConverter.fromString(value));
                        if(cursor.isNull(12)) {
                           value = null;
                        } else {
                           value = cursor.getString(12);
                        }

                        entity.setServerCreatedDate(DateConverter.fromString(value));
                        charges.add(entity);
                     }
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }
}
