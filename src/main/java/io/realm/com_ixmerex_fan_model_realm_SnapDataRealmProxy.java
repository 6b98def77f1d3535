/*
 * Backs the SnapData model with a stored row: each accessor reads or writes one column of the row
 * held in proxyState, using column keys resolved once into SnapDataColumnInfo. Static helpers move
 * data into the database along three paths: JSON (tree or stream) into a new managed object, copy
 * and copyOrUpdate building a managed copy through OsObjectBuilder, and insert and insertOrUpdate
 * writing raw row values without building proxies. In copy, insert and insertOrUpdate the
 * originalData link is set after the owning row exists, and the work is handed to the matching
 * method of the SnapDataOriginalData proxy, with a per-call cache map keeping one target per
 * source object. createDetachedCopy runs the other way, building plain SnapData objects from
 * managed ones up to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmerex.fan.model.realm.SnapData;
import com.ixmerex.fan.model.realm.SnapDataOriginalData;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance wraps one row of the SnapData table. Equality and hashing use the Realm path,
 * table name and object key rather than field values, so two proxy instances for the same row
 * compare equal.
 */
public class com_ixmerex_fan_model_realm_SnapDataRealmProxy extends SnapData
    implements RealmObjectProxy, com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface {

    /**
     * Holds the column key of each of the seven SnapData properties. They are looked up by name in
     * the schema once, and then every accessor and insert helper uses them instead of resolving
     * names on each access.
     */
    static final class SnapDataColumnInfo extends ColumnInfo {
        long idColKey;
        long campaignIdColKey;
        long originalDataColKey;
        long schoolCodeColKey;
        long automationColKey;
        long scheduledColKey;
        long runIdColKey;

        SnapDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 sizes the entries for the seven columns registered below; it has to grow with
            // them.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SnapData");
            // Each call registers a property under its Java name and its internal name, which are
            // identical here, and returns that column's key in the SnapData object schema. A
            // renamed field needs both strings and the schema builder changed together.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.campaignIdColKey = addColumnDetails("campaignId", "campaignId", objectSchemaInfo);
            this.originalDataColKey = addColumnDetails("originalData", "originalData", objectSchemaInfo);
            this.schoolCodeColKey = addColumnDetails("schoolCode", "schoolCode", objectSchemaInfo);
            this.automationColKey = addColumnDetails("automation", "automation", objectSchemaInfo);
            this.scheduledColKey = addColumnDetails("scheduled", "scheduled", objectSchemaInfo);
            this.runIdColKey = addColumnDetails("runId", "runId", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of src; copy(src, this) then fills in the seven key fields that the
         * base constructor knows nothing about.
         */
        SnapDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SnapDataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SnapDataColumnInfo src = (SnapDataColumnInfo) rawSrc;
            final SnapDataColumnInfo dst = (SnapDataColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.campaignIdColKey = src.campaignIdColKey;
            dst.originalDataColKey = src.originalDataColKey;
            dst.schoolCodeColKey = src.schoolCodeColKey;
            dst.automationColKey = src.automationColKey;
            dst.scheduledColKey = src.scheduledColKey;
            dst.runIdColKey = src.runIdColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set together with proxyState by realm$injectObjectContext; all accessors read their column
     * keys from it.
     */
    private SnapDataColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It then holds the Realm, the row, whether default
     * values are accepted, and which fields to skip during construction.
     */
    private ProxyState<SnapData> proxyState;

    /**
     * Package-private; newProxyInstance is the creation path shown. Marking construction finished
     * switches the setters from their under-construction branch to normal writes. proxyState must
     * already be set by realm$injectObjectContext at this point, or this line throws
     * NullPointerException.
     */
    com_ixmerex_fan_model_realm_SnapDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes the call idempotent: a second call keeps the first context
        // instead of re-reading the thread-local one, which may have been cleared by then.
        if (this.proxyState != null) {
            return;
        }
        // Reads the Realm, row, column info and construction options that newProxyInstance stored
        // in the thread-local context just before calling the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SnapDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SnapData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * A null cell returns null before getBoolean is called, because getBoolean yields a primitive
     * and cannot express the missing value. Otherwise true or false is boxed.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$automation() {
        // checkIfValid runs before any row access, so a closed Realm or a call from another thread
        // fails here instead of inside the row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.automationColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.automationColKey);
    }

    /**
     * Has two write paths. During construction the value goes through the table using the row's
     * object key; otherwise it goes through the row after a validity check.
     */
    @Override
    public void realmSet$automation(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted (newProxyInstance passes false), assignments
            // made while the object is being built are dropped. This keeps them from overwriting
            // values already stored in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null argument clears the cell rather than storing false, which keeps the
            // three-state meaning that realmGet$automation reads back.
            if (value == null) {
                row.getTable().setNull(columnInfo.automationColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.automationColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.automationColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.automationColKey, value);
        }
    }

    /**
     * Unlike the Boolean getters, the string getters need no null check: a null cell comes back
     * directly from getString.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$campaignId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.campaignIdColKey);
    }

    /**
     * Uses the same two-phase write as realmSet$automation. The under-construction branch honours
     * the accept-default flag, and the normal branch checks validity first; null maps to setNull,
     * not to an empty string.
     */
    @Override
    public void realmSet$campaignId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.campaignIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.campaignIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.campaignIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.campaignIdColKey, value);
        }
    }

    /**
     * id is an ordinary nullable string column in this class. Nothing here checks it for
     * uniqueness or uses it to find existing rows.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idColKey, value);
        }
    }

    /**
     * Follows the link column. An unset link gives null; otherwise realm.get builds an object for
     * the linked object key with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public SnapDataOriginalData realmGet$originalData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.originalDataColKey)) {
            return null;
        }
        return (SnapDataOriginalData) proxyState.getRealm$realm().get(SnapDataOriginalData.class, proxyState.getRow$realm().getLink(columnInfo.originalDataColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to another object's row. Only that object's key is stored, so the value has
     * to end up as a managed object of this Realm.
     */
    @Override
    public void realmSet$originalData(SnapDataOriginalData value) {
        Realm realm = (Realm) proxyState.getRealm$realm();

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts originalData on the exclude list when the JSON
            // carries it. That way a default assigned during construction is not copied into the
            // Realm only to be replaced by the JSON value moments later.
            if (proxyState.getExcludeFields$realm().contains("originalData")) {
                return;
            }
            // An unmanaged value is copied into the Realm first, because a link can only point at
            // an existing row. The managed copy is what gets linked; the caller's object itself
            // stays unmanaged.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.originalDataColKey);
                return;
            }

            // checkValidObject screens the value before its row key is read and written into the
            // link column.
            proxyState.checkValidObject(value);

            row.getTable().setLink(columnInfo.originalDataColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // Unlike the construction branch, this path does not copy an unmanaged value into the
        // Realm. The value has to be a proxy already, because the cast below reads its row key.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.originalDataColKey);
            return;
        }
        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.originalDataColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same direct string read as the other string getters; an unset runId comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$runId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.runIdColKey);
    }

    @Override
    public void realmSet$runId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.runIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.runIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.runIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.runIdColKey, value);
        }
    }

    /**
     * Uses the same null-first check as realmGet$automation, so an unset flag is reported as null
     * rather than false.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$scheduled() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.scheduledColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.scheduledColKey);
    }

    /**
     * Passing null clears the flag, so realmGet$scheduled then reports it as unset instead of
     * false.
     */
    @Override
    public void realmSet$scheduled(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scheduledColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.scheduledColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scheduledColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.scheduledColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$schoolCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.schoolCodeColKey);
    }

    /**
     * Same construction-time rule as the other setters: with default values not accepted, the
     * assignment is ignored while the proxy is being built.
     */
    @Override
    public void realmSet$schoolCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.schoolCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.schoolCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.schoolCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.schoolCodeColKey, value);
        }
    }

    /**
     * Describes the table this proxy expects: six scalar properties plus one object link to
     * SnapDataOriginalData. The capacity 7 and the property names mirror SnapDataColumnInfo, whose
     * addColumnDetails calls look up these names, so both sides change together.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SnapData", false, 7, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "campaignId", RealmFieldType.STRING, false, false, false);
        // The link target is named by a class name string, which has to match the name the linked
        // class registers for its own table.
        builder.addPersistedLinkProperty("", "originalData", RealmFieldType.OBJECT, "SnapDataOriginalData");
        builder.addPersistedProperty("", "schoolCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "automation", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "scheduled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "runId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load; every caller gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against an actual schema; the accessors then use the keys in the
     * returned object.
     */
    public static SnapDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SnapDataColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to the name in the schema builder and in SnapDataColumnInfo's
     * getObjectSchemaInfo lookup, since all of them name the same table.
     */
    public static String getSimpleClassName() {
        return "SnapData";
    }

    public static final class ClassNameHelper {
        /**
         * Same table name as getSimpleClassName, exposed as a compile-time constant.
         */
        public static final String INTERNAL_CLASS_NAME = "SnapData";
    }

    /**
     * Wraps an existing row in a proxy. The thread-local context is filled, the constructor runs
     * and reads that context through realm$injectObjectContext, and the context is cleared again.
     */
    @SuppressWarnings("cast")
    static com_ixmerex_fan_model_realm_SnapDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SnapData.class), false, Collections.<String> emptyList());
        com_ixmerex_fan_model_realm_SnapDataRealmProxy obj = new com_ixmerex_fan_model_realm_SnapDataRealmProxy();
        // Clearing right after construction keeps a later proxy construction on this thread from
        // picking up this row and column info.
        objectContext.clear();
        return obj;
    }

    /**
     * Creates a new managed SnapData row and then copies each key present in the JSON through the
     * setters. Absent keys leave whatever construction produced, and JSON null sets null. The
     * update flag is only passed on to the nested originalData import; this method itself does not
     * look up an existing row.
     */
    public static SnapData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        // originalData is excluded only when the JSON has that key, so for JSON that omits it a
        // construction-time value can still be kept.
        if (json.has("originalData")) {
            excludeFields.add("originalData");
        }
        SnapData obj = realm.createObjectInternal(SnapData.class, true, excludeFields);

        final com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface objProxy = (com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("campaignId")) {
            if (json.isNull("campaignId")) {
                objProxy.realmSet$campaignId(null);
            } else {
                objProxy.realmSet$campaignId((String) json.getString("campaignId"));
            }
        }
        if (json.has("originalData")) {
            if (json.isNull("originalData")) {
                objProxy.realmSet$originalData(null);
            } else {
                // The nested object is imported by the linked class's own JSON method with the
                // same update flag, and the returned object is what gets linked.
                SnapDataOriginalData originalDataObj = com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("originalData"), update);
                objProxy.realmSet$originalData(originalDataObj);
            }
        }
        if (json.has("schoolCode")) {
            if (json.isNull("schoolCode")) {
                objProxy.realmSet$schoolCode(null);
            } else {
                objProxy.realmSet$schoolCode((String) json.getString("schoolCode"));
            }
        }
        if (json.has("automation")) {
            if (json.isNull("automation")) {
                objProxy.realmSet$automation(null);
            } else {
                // A value that cannot be read as a boolean makes getBoolean throw JSONException,
                // which propagates out of this method after the row has already been created.
                objProxy.realmSet$automation((boolean) json.getBoolean("automation"));
            }
        }
        if (json.has("scheduled")) {
            if (json.isNull("scheduled")) {
                objProxy.realmSet$scheduled(null);
            } else {
                objProxy.realmSet$scheduled((boolean) json.getBoolean("scheduled"));
            }
        }
        if (json.has("runId")) {
            if (json.isNull("runId")) {
                objProxy.realmSet$runId(null);
            } else {
                objProxy.realmSet$runId((String) json.getString("runId"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into a plain unmanaged SnapData, then copies it into
     * the Realm in one step at the end. Unknown names are skipped, so extra fields in the input
     * are tolerated.
     */
    @SuppressWarnings("cast")
    public static SnapData createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        SnapData obj = new SnapData();
        final com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface objProxy = (com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null still has to be consumed with skipValue before the setter runs.
                // Otherwise the reader would stay on the null token and the next nextName call
                // would fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("campaignId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$campaignId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$campaignId(null);
                }
            } else if (name.equals("originalData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$originalData(null);
                } else {
                    // The nested object is parsed from the same reader, which then sits after that
                    // object, so the loop continues with the next name.
                    SnapDataOriginalData originalDataObj = com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$originalData(originalDataObj);
                }
            } else if (name.equals("schoolCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$schoolCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$schoolCode(null);
                }
            } else if (name.equals("automation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$automation((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$automation(null);
                }
            } else if (name.equals("scheduled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$scheduled((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$scheduled(null);
                }
            } else if (name.equals("runId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$runId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$runId(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only this call writes the SnapData row, so if parsing throws earlier, no row for this
        // object exists.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed SnapData for object in this Realm, reusing instead of copying where it
     * can. A live proxy from the same Realm path is returned as is, one already copied during this
     * operation comes from the cache, and anything else goes to copy.
     */
    public static SnapData copyOrUpdate(Realm realm, SnapDataColumnInfo columnInfo, SnapData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects bypass this shortcut and fall through to the cache lookup and copy, even
        // when they come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A live object owned by a Realm on another thread is rejected outright with
            // IllegalArgumentException.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same operation, so an object
        // reached twice, for example from two parents, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SnapData) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes all scalar columns in one OsObjectBuilder call, wraps the new row in a proxy, then
     * sets the link. The update flag does not affect the scalar columns here; it is only passed on
     * when copying the linked object.
     */
    public static SnapData copy(Realm realm, SnapDataColumnInfo columnInfo, SnapData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SnapData) cachedRealmObject;
        }

        Table table = realm.getTable(SnapData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        // These scalar reads go through the source object's own accessors, so a managed source
        // from another file is read from its row.
        builder.addString(columnInfo.campaignIdColKey, newObject.realmGet$campaignId());
        builder.addString(columnInfo.schoolCodeColKey, newObject.realmGet$schoolCode());
        builder.addBoolean(columnInfo.automationColKey, newObject.realmGet$automation());
        builder.addBoolean(columnInfo.scheduledColKey, newObject.realmGet$scheduled());
        builder.addString(columnInfo.runIdColKey, newObject.realmGet$runId());

        com_ixmerex_fan_model_realm_SnapDataRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is registered before originalData is followed. A reference chain leading back
        // to newObject then resolves to this copy from the cache instead of copying again without
        // end.
        cache.put(newObject, managedCopy);

        // Link to originalData is set after the row exists
        SnapDataOriginalData originalDataObj = newObject.realmGet$originalData();
        if (originalDataObj == null) {
            managedCopy.realmSet$originalData(null);
        } else {
            // A linked object already copied in this operation is reused, so two SnapData sharing
            // one originalData still share it after the copy.
            SnapDataOriginalData cacheoriginalData = (SnapDataOriginalData) cache.get(originalDataObj);
            if (cacheoriginalData != null) {
                managedCopy.realmSet$originalData(cacheoriginalData);
            } else {
                managedCopy.realmSet$originalData(com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.copyOrUpdate(realm, (com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.SnapDataOriginalDataColumnInfo) realm.getSchema().getColumnInfo(SnapDataOriginalData.class), originalDataObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    /**
     * Writes object into a new row through native table calls, without building proxies, and
     * returns its object key. A live proxy already in this Realm is not copied; its existing key
     * is returned. Null fields are not written at all, leaving those cells as the new row was
     * created.
     */
    public static long insert(Realm realm, SnapData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SnapData.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataColumnInfo columnInfo = (SnapDataColumnInfo) realm.getSchema().getColumnInfo(SnapData.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the link is followed, so a reference back to object reuses this
        // row.
        cache.put(object, objKey);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        }
        String realmGet$campaignId = object.realmGet$campaignId();
        if (realmGet$campaignId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignIdColKey, objKey, realmGet$campaignId, false);
        }

        SnapDataOriginalData realmGet$originalData = object.realmGet$originalData();
        if (realmGet$originalData != null) {
            // A linked object already inserted during this operation is found in the cache and
            // linked, instead of being inserted a second time.
            Long cacheoriginalData = cache.get(realmGet$originalData);
            if (cacheoriginalData == null) {
                cacheoriginalData = com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.insert(realm, realmGet$originalData, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.originalDataColKey, objKey, cacheoriginalData, false);
        }
        String realmGet$schoolCode = object.realmGet$schoolCode();
        if (realmGet$schoolCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.schoolCodeColKey, objKey, realmGet$schoolCode, false);
        }
        Boolean realmGet$automation = object.realmGet$automation();
        if (realmGet$automation != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.automationColKey, objKey, realmGet$automation, false);
        }
        Boolean realmGet$scheduled = object.realmGet$scheduled();
        if (realmGet$scheduled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduledColKey, objKey, realmGet$scheduled, false);
        }
        String realmGet$runId = object.realmGet$runId();
        if (realmGet$runId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runIdColKey, objKey, realmGet$runId, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert that resolves the table and column keys once for all objects. Objects
     * already in the cache are skipped, so an instance met again produces no second row. Live
     * proxies of this Realm record their existing key instead of getting a new row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SnapData.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataColumnInfo columnInfo = (SnapDataColumnInfo) realm.getSchema().getColumnInfo(SnapData.class);
        SnapData object = null;
        while (objects.hasNext()) {
            object = (SnapData) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$id = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
                }
                String realmGet$campaignId = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$campaignId();
                if (realmGet$campaignId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignIdColKey, objKey, realmGet$campaignId, false);
                }

                SnapDataOriginalData realmGet$originalData = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$originalData();
                if (realmGet$originalData != null) {
                    Long cacheoriginalData = cache.get(realmGet$originalData);
                    if (cacheoriginalData == null) {
                        cacheoriginalData = com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.insert(realm, realmGet$originalData, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.originalDataColKey, objKey, cacheoriginalData, false);
                }
                String realmGet$schoolCode = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$schoolCode();
                if (realmGet$schoolCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.schoolCodeColKey, objKey, realmGet$schoolCode, false);
                }
                Boolean realmGet$automation = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$automation();
                if (realmGet$automation != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.automationColKey, objKey, realmGet$automation, false);
                }
                Boolean realmGet$scheduled = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$scheduled();
                if (realmGet$scheduled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduledColKey, objKey, realmGet$scheduled, false);
                }
                String realmGet$runId = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$runId();
                if (realmGet$runId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runIdColKey, objKey, realmGet$runId, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, but every column is written: a null field explicitly stores null or
     * clears the link instead of being skipped. A new row is still created for each object, and
     * nothing here looks up an existing row by id.
     */
    public static long insertOrUpdate(Realm realm, SnapData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SnapData.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataColumnInfo columnInfo = (SnapDataColumnInfo) realm.getSchema().getColumnInfo(SnapData.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
        }
        String realmGet$campaignId = object.realmGet$campaignId();
        if (realmGet$campaignId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignIdColKey, objKey, realmGet$campaignId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.campaignIdColKey, objKey, false);
        }

        SnapDataOriginalData realmGet$originalData = object.realmGet$originalData();
        if (realmGet$originalData != null) {
            Long cacheoriginalData = cache.get(realmGet$originalData);
            if (cacheoriginalData == null) {
                // The linked object goes through its own class's insertOrUpdate rather than
                // insert, matching this method.
                cacheoriginalData = com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.insertOrUpdate(realm, realmGet$originalData, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.originalDataColKey, objKey, cacheoriginalData, false);
        } else {
            // Clearing the link explicitly treats a null originalData the same way as the null
            // scalar fields in this method.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.originalDataColKey, objKey);
        }
        String realmGet$schoolCode = object.realmGet$schoolCode();
        if (realmGet$schoolCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.schoolCodeColKey, objKey, realmGet$schoolCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.schoolCodeColKey, objKey, false);
        }
        Boolean realmGet$automation = object.realmGet$automation();
        if (realmGet$automation != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.automationColKey, objKey, realmGet$automation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.automationColKey, objKey, false);
        }
        Boolean realmGet$scheduled = object.realmGet$scheduled();
        if (realmGet$scheduled != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduledColKey, objKey, realmGet$scheduled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scheduledColKey, objKey, false);
        }
        String realmGet$runId = object.realmGet$runId();
        if (realmGet$runId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runIdColKey, objKey, realmGet$runId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.runIdColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-Realm shortcut as the
     * batch insert. Every column is written, including nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SnapData.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataColumnInfo columnInfo = (SnapDataColumnInfo) realm.getSchema().getColumnInfo(SnapData.class);
        SnapData object = null;
        while (objects.hasNext()) {
            object = (SnapData) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$id = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
                }
                String realmGet$campaignId = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$campaignId();
                if (realmGet$campaignId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignIdColKey, objKey, realmGet$campaignId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.campaignIdColKey, objKey, false);
                }

                SnapDataOriginalData realmGet$originalData = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$originalData();
                if (realmGet$originalData != null) {
                    Long cacheoriginalData = cache.get(realmGet$originalData);
                    if (cacheoriginalData == null) {
                        cacheoriginalData = com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.insertOrUpdate(realm, realmGet$originalData, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.originalDataColKey, objKey, cacheoriginalData, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.originalDataColKey, objKey);
                }
                String realmGet$schoolCode = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$schoolCode();
                if (realmGet$schoolCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.schoolCodeColKey, objKey, realmGet$schoolCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.schoolCodeColKey, objKey, false);
                }
                Boolean realmGet$automation = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$automation();
                if (realmGet$automation != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.automationColKey, objKey, realmGet$automation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.automationColKey, objKey, false);
                }
                Boolean realmGet$scheduled = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$scheduled();
                if (realmGet$scheduled != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduledColKey, objKey, realmGet$scheduled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scheduledColKey, objKey, false);
                }
                String realmGet$runId = ((com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) object).realmGet$runId();
                if (realmGet$runId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runIdColKey, objKey, realmGet$runId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.runIdColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged SnapData holding the managed object's current values. Depth counts link
     * hops from the starting object, and originalData is copied only while currentDepth + 1 <=
     * maxDepth. For example, with maxDepth 0 the scalars are copied but originalData becomes null,
     * since the nested call gets depth 1 > 0.
     */
    public static SnapData createDetachedCopy(SnapData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or a depth beyond the limit, yields null, which the caller stores as an
        // unset link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SnapData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SnapData();
            // The new object enters the cache before its fields are filled, so a cycle leading
            // back here returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object cached at minDepth 1 and reached again at depth 2 returns the
                // cached copy unchanged. Reached at depth 0 instead, the same instance is refilled
                // below with the lower minDepth, so its link can now reach one level deeper.
                return (SnapData) cachedObject.object;
            }
            unmanagedObject = (SnapData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface unmanagedCopy = (com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) unmanagedObject;
        com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface realmSource = (com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$campaignId(realmSource.realmGet$campaignId());

        // Deep copy of originalData
        unmanagedCopy.realmSet$originalData(com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy.createDetachedCopy(realmSource.realmGet$originalData(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$schoolCode(realmSource.realmGet$schoolCode());
        unmanagedCopy.realmSet$automation(realmSource.realmGet$automation());
        unmanagedCopy.realmSet$scheduled(realmSource.realmGet$scheduled());
        unmanagedCopy.realmSet$runId(realmSource.realmGet$runId());
        return unmanagedObject;
    }

    /**
     * An invalid object gets a fixed text rather than touching its row, since reading the row of a
     * deleted object or a closed Realm fails. The link is printed only by its class name, which
     * avoids walking into the linked object.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SnapData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{campaignId:");
        stringBuilder.append(realmGet$campaignId() != null ? realmGet$campaignId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalData:");
        stringBuilder.append(realmGet$originalData() != null ? "SnapDataOriginalData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{schoolCode:");
        stringBuilder.append(realmGet$schoolCode() != null ? realmGet$schoolCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{automation:");
        stringBuilder.append(realmGet$automation() != null ? realmGet$automation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduled:");
        stringBuilder.append(realmGet$scheduled() != null ? realmGet$scheduled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runId:");
        stringBuilder.append(realmGet$runId() != null ? realmGet$runId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and object key, the identity that equals also compares,
     * so equal proxies produce equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its halves. Key 5 gives 5; key 4294967297
        // (2^32 + 1) gives 1 ^ 1 = 0 in the low word, so keys that differ only above bit 32 can
        // share a hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same Realm file, with the same frozen state and the same version; field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a plain unmanaged SnapData never equals a proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_ixmerex_fan_model_realm_SnapDataRealmProxy aSnapData = (com_ixmerex_fan_model_realm_SnapDataRealmProxy)o;

        BaseRealm otherRealm = aSnapData.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        boolean frozen1 = thisRealm.isFrozen();
        boolean frozen2 = otherRealm.isFrozen();
        if (frozen1 != frozen2) return false;
        // Proxies of the same row read at different versions count as different, for example two
        // frozen objects taken at different versions.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aSnapData.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        return proxyState.getRow$realm().getObjectKey() == aSnapData.proxyState.getRow$realm().getObjectKey();
    }
}
