/*
 * A managed view of a SnapDataOriginalData row, whose single column is a link to a
 * SnapDataOriginalDataFields object. The static methods import from a JSONObject or a JsonReader,
 * copy an unmanaged object into a Realm (copyOrUpdate, then copy), write rows directly (insert,
 * insertOrUpdate) or make an unmanaged copy (createDetachedCopy), and each passes the fields link
 * on to the matching method of the fields proxy. An instance takes its Realm, row and column keys
 * from the thread's object context, which newProxyInstance sets before construction and clears
 * afterwards. The identity caches passed through every method keep an object that is reached twice
 * from being copied twice.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixmerex.fan.model.realm.SnapDataOriginalData;
import com.ixmerex.fan.model.realm.SnapDataOriginalDataFields;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for SnapDataOriginalData, in the generated form of the SnapData proxy, with only the members
 * that proxy calls: its one column is the link to SnapDataOriginalDataFields.
 */
public class com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy extends SnapDataOriginalData
    implements RealmObjectProxy, com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface {

    /**
     * Holds the column key of fields, looked up by name in the schema, so the accessors can
     * address the column by key.
     */
    static final class SnapDataOriginalDataColumnInfo extends ColumnInfo {
        long fieldsColKey;

        SnapDataOriginalDataColumnInfo(OsSchemaInfo schemaInfo) {
            // One column is tracked, matching the single addColumnDetails call below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SnapDataOriginalData");
            // The Java field name and the stored column name are both "fields".
            this.fieldsColKey = addColumnDetails("fields", "fields", objectSchemaInfo);
        }

        /**
         * Copy constructor for copy(boolean); mutable is passed on to ColumnInfo.
         */
        SnapDataOriginalDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SnapDataOriginalDataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SnapDataOriginalDataColumnInfo src = (SnapDataOriginalDataColumnInfo) rawSrc;
            final SnapDataOriginalDataColumnInfo dst = (SnapDataOriginalDataColumnInfo) rawDst;
            // Only this key is copied; a new column would have to be copied here too, or copies
            // would keep an old key.
            dst.fieldsColKey = src.fieldsColKey;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext sets them from the thread's context.
     */
    private SnapDataOriginalDataColumnInfo columnInfo;
    private ProxyState<SnapDataOriginalData> proxyState;

    com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy() {
        // proxyState must already be set here, and only realm$injectObjectContext sets it, so that
        // method has to run during the superclass constructor. Marking construction finished sends
        // later realmSet$ calls down the direct-write path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once per instance; a second call keeps the first context.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance filled just before this object was
        // constructed.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SnapDataOriginalDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SnapDataOriginalData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the excluded fields decide whether realmSet$ calls made
        // during construction are written.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    static com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false and no excluded fields, so setter calls made during
        // construction are ignored for this proxy.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SnapDataOriginalData.class), false, Collections.<String> emptyList());
        com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy obj = new com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy();
        // Clearing keeps this context from reaching the next object built on the same thread.
        objectContext.clear();
        return obj;
    }

    public static SnapDataOriginalData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        // When the JSON has "fields", that column is excluded from construction-time values, so
        // only the JSON value below is written to it.
        if (json.has("fields")) {
            excludeFields.add("fields");
        }
        SnapDataOriginalData obj = realm.createObjectInternal(SnapDataOriginalData.class, true, excludeFields);

        final com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface objProxy = (com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface) obj;
        // A missing key leaves the link as construction set it, an explicit null clears it, and an
        // object is imported by the fields proxy with the same update flag.
        if (json.has("fields")) {
            if (json.isNull("fields")) {
                objProxy.realmSet$fields(null);
            } else {
                SnapDataOriginalDataFields fieldsObj = com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fields"), update);
                objProxy.realmSet$fields(fieldsObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static SnapDataOriginalData createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Builds an unmanaged object first and copies it into the Realm only after the whole JSON
        // object has been read.
        SnapDataOriginalData obj = new SnapDataOriginalData();
        final com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface objProxy = (com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("fields")) {
                // A null has to be consumed with skipValue, or the reader would stay on the null
                // token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fields(null);
                } else {
                    SnapDataOriginalDataFields fieldsObj = com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$fields(fieldsObj);
                }
            } else {
                // Unknown keys are skipped, so extra JSON members do not stop the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy; the object built above stays unmanaged.
        return realm.copyToRealm(obj);
    }

    public static SnapDataOriginalData copyOrUpdate(Realm realm, SnapDataOriginalDataColumnInfo columnInfo, SnapDataOriginalData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a live, non-frozen Realm is checked for its thread and file
        // before anything is copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                // Realm objects stay on the thread of their Realm, so an object from another
                // thread is refused.
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                // The same file means the object is already stored, so it is returned as it is.
                return object;
            }
        }
        // An object already seen in this copy pass returns its existing managed copy, which keeps
        // shared references shared and stops cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SnapDataOriginalData) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static SnapDataOriginalData copy(Realm realm, SnapDataOriginalDataColumnInfo columnInfo, SnapDataOriginalData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public, so it repeats the cache check for callers that reach it directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SnapDataOriginalData) cachedRealmObject;
        }

        Table table = realm.getTable(SnapDataOriginalData.class);
        // The builder gathers column values for a single new row; this type has no columns besides
        // the link, so the row is created empty.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the link is followed, so a cycle back to this object finds the managed
        // copy instead of recursing.
        cache.put(newObject, managedCopy);

        // Link to fields is set after the row exists
        SnapDataOriginalDataFields fieldsObj = newObject.realmGet$fields();
        if (fieldsObj == null) {
            managedCopy.realmSet$fields(null);
        } else {
            // A fields object already copied in this pass is linked, not copied again.
            SnapDataOriginalDataFields cachefields = (SnapDataOriginalDataFields) cache.get(fieldsObj);
            if (cachefields != null) {
                managedCopy.realmSet$fields(cachefields);
            } else {
                // Otherwise the fields proxy copies it with its own column info, using the same
                // cache and flags.
                managedCopy.realmSet$fields(com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy.copyOrUpdate(realm, (com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy.SnapDataOriginalDataFieldsColumnInfo) realm.getSchema().getColumnInfo(SnapDataOriginalDataFields.class), fieldsObj, update, cache, flags));
            }
        }

        return managedCopy;
    }

    public static long insert(Realm realm, SnapDataOriginalData object, Map<RealmModel, Long> cache) {
        // An object already stored in this Realm's file keeps its row; its key is returned and
        // nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SnapDataOriginalData.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataOriginalDataColumnInfo columnInfo = (SnapDataOriginalDataColumnInfo) realm.getSchema().getColumnInfo(SnapDataOriginalData.class);
        // A row is created without any key lookup, so inserting the same unmanaged object in two
        // separate calls, each with its own cache, gives two rows.
        long objKey = OsObject.createRow(table);
        // The cache maps each unmanaged object to its row key, so repeated references within one
        // insert reuse the same row.
        cache.put(object, objKey);

        SnapDataOriginalDataFields realmGet$fields = object.realmGet$fields();
        if (realmGet$fields != null) {
            // A fields object inserted earlier in this pass reuses its row key; otherwise the
            // fields proxy inserts it first.
            Long cachefields = cache.get(realmGet$fields);
            if (cachefields == null) {
                cachefields = com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy.insert(realm, realmGet$fields, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fieldsColKey, objKey, cachefields, false);
        }
        return objKey;
    }

    public static long insertOrUpdate(Realm realm, SnapDataOriginalData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SnapDataOriginalData.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataOriginalDataColumnInfo columnInfo = (SnapDataOriginalDataColumnInfo) realm.getSchema().getColumnInfo(SnapDataOriginalData.class);
        // Like insert, this always makes a new row; it differs only in calling the fields proxy's
        // insertOrUpdate and in clearing a null link.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);

        SnapDataOriginalDataFields realmGet$fields = object.realmGet$fields();
        if (realmGet$fields != null) {
            Long cachefields = cache.get(realmGet$fields);
            if (cachefields == null) {
                cachefields = com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy.insertOrUpdate(realm, realmGet$fields, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fieldsColKey, objKey, cachefields, false);
        } else {
            // Unlike insert, a null fields clears the link explicitly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fieldsColKey, objKey);
        }
        return objKey;
    }

    public static SnapDataOriginalData createDetachedCopy(SnapDataOriginalData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth the link is cut with null; e.g. with maxDepth 0 this object comes back
        // with fields null, because the nested call runs at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SnapDataOriginalData unmanagedObject;
        // On the first visit a new unmanaged object is recorded with the depth at which it was
        // reached.
        if (cachedObject == null) {
            unmanagedObject = new SnapDataOriginalData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SnapDataOriginalData) cachedObject.object;
            }
            unmanagedObject = (SnapDataOriginalData) cachedObject.object;
            // E.g. an object first met at depth 2 with maxDepth 2 had its fields cut off; met
            // again at depth 1, its fields are copied this time.
            cachedObject.minDepth = currentDepth;
        }
        com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface unmanagedCopy = (com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface) unmanagedObject;
        com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface realmSource = (com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface) realmObject;

        // Deep copy of fields
        unmanagedCopy.realmSet$fields(com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy.createDetachedCopy(realmSource.realmGet$fields(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    @Override
    public SnapDataOriginalDataFields realmGet$fields() {
        // checkIfValid throws if the Realm is closed or is used from another thread.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fieldsColKey)) {
            return null;
        }
        // Looks up the linked row by its key and returns it as a managed
        // SnapDataOriginalDataFields.
        return proxyState.getRealm$realm().get(SnapDataOriginalDataFields.class, proxyState.getRow$realm().getLink(columnInfo.fieldsColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$fields(SnapDataOriginalDataFields value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        // During construction the value is stored only when default values are accepted and
        // "fields" is not excluded; realm$injectObjectContext took both settings from the context.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("fields")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // An unmanaged value is copied into this Realm first, because a link can only
                // point at a stored row.
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.fieldsColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.fieldsColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // After construction the Realm is checked for validity first, and a null value clears the
        // link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fieldsColKey);
            return;
        }
        // On this path an unmanaged value is not copied first; checkValidObject checks the value
        // before the link is set.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.fieldsColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null until realm$injectObjectContext has run.
        return proxyState;
    }
}
