/*
 * Maps one Realm model type with 25 nullable columns (23 STRING and 2 INTEGER) onto a Realm table
 * and back. A managed instance wraps one row: realm$injectObjectContext copies the realm, row and
 * column keys from the thread-local object context that newProxyInstance fills just before
 * construction, and every realmGet$/realmSet$ accessor then reads or writes that row through the
 * per-field keys held in the nested ColumnInfo. The static methods build the expected schema,
 * create objects from a JSONObject or a streamed JsonReader, copy instances into a Realm through
 * an OsObjectBuilder, write rows directly through native Table calls in the insert and
 * insertOrUpdate variants, and turn managed objects back into plain instances in
 * createDetachedCopy. The copy method and the iterator-based insert methods consult a cache keyed
 * by source instance, so an instance already handled in the same call is not written twice.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm proxy class for model class com.ixmerex.fan.model.realm.SnapDataOriginalDataFields
 */
@SuppressWarnings("all")
public class com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy extends com.ixmerex.fan.model.realm.SnapDataOriginalDataFields
    implements RealmObjectProxy, com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface {

    /**
     * Holds the column key for each of the 25 properties, looked up by name in the schema the
     * Realm actually opened with, so the accessors never hard-code column positions. Adding a
     * property to the model means adding a key field here, a lookup in the schema constructor, a
     * line in copy(src, dst), and a matching entry in createExpectedObjectSchemaInfo; missing any
     * one of them leaves that property's key unset.
     */
    static final class SnapDataOriginalDataFieldsColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey value is an opaque key returned by addColumnDetails and is used only
         * together with a Row or Table of the same schema it was read from.
         */
        long grade_minColKey;
        long countryColKey;
        long conferenceColKey;
        long teacher_countColKey;
        long operational_statusColKey;
        long mascotColKey;
        long cityColKey;
        long lonColKey;
        long colorsColKey;
        long zip_codeColKey;
        long hubspot_idColKey;
        long nces_idColKey;
        long streetColKey;
        long grade_maxColKey;
        long legal_nameColKey;
        long state_idColKey;
        long latColKey;
        long free_lunch_countColKey;
        long student_countColKey;
        long urlColKey;
        long phoneColKey;
        long school_levelColKey;
        long student_teacher_ratioColKey;
        long state_codeColKey;
        long fips_idColKey;

        /**
         * Resolves every key against the given schema in one pass; this is the constructor
         * createColumnInfo calls, while the two-argument one below only copies an existing
         * instance.
         */
        SnapDataOriginalDataFieldsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 25 sizes the base class's column map for exactly the 25 lookups below, and it
            // matches the property count passed to the schema builder; changing the property list
            // means changing all three places.
            super(25);
            // The class is looked up by its internal name, the same string returned by
            // getSimpleClassName and held in ClassNameHelper.INTERNAL_CLASS_NAME; all three must
            // stay identical for the lookups below to find this class's columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SnapDataOriginalDataFields");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // identical for every property here, records the pair in the base class and returns
            // the key stored in the field.
            this.grade_minColKey = addColumnDetails("grade_min", "grade_min", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.conferenceColKey = addColumnDetails("conference", "conference", objectSchemaInfo);
            this.teacher_countColKey = addColumnDetails("teacher_count", "teacher_count", objectSchemaInfo);
            this.operational_statusColKey = addColumnDetails("operational_status", "operational_status", objectSchemaInfo);
            this.mascotColKey = addColumnDetails("mascot", "mascot", objectSchemaInfo);
            this.cityColKey = addColumnDetails("city", "city", objectSchemaInfo);
            this.lonColKey = addColumnDetails("lon", "lon", objectSchemaInfo);
            this.colorsColKey = addColumnDetails("colors", "colors", objectSchemaInfo);
            this.zip_codeColKey = addColumnDetails("zip_code", "zip_code", objectSchemaInfo);
            this.hubspot_idColKey = addColumnDetails("hubspot_id", "hubspot_id", objectSchemaInfo);
            this.nces_idColKey = addColumnDetails("nces_id", "nces_id", objectSchemaInfo);
            this.streetColKey = addColumnDetails("street", "street", objectSchemaInfo);
            this.grade_maxColKey = addColumnDetails("grade_max", "grade_max", objectSchemaInfo);
            this.legal_nameColKey = addColumnDetails("legal_name", "legal_name", objectSchemaInfo);
            this.state_idColKey = addColumnDetails("state_id", "state_id", objectSchemaInfo);
            this.latColKey = addColumnDetails("lat", "lat", objectSchemaInfo);
            this.free_lunch_countColKey = addColumnDetails("free_lunch_count", "free_lunch_count", objectSchemaInfo);
            this.student_countColKey = addColumnDetails("student_count", "student_count", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.phoneColKey = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.school_levelColKey = addColumnDetails("school_level", "school_level", objectSchemaInfo);
            this.student_teacher_ratioColKey = addColumnDetails("student_teacher_ratio", "student_teacher_ratio", objectSchemaInfo);
            this.state_codeColKey = addColumnDetails("state_code", "state_code", objectSchemaInfo);
            this.fips_idColKey = addColumnDetails("fips_id", "fips_id", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class first copies its own name-to-key mapping with the
         * requested mutability, then copy(src, this) transfers the 25 key fields that the base
         * class does not know about.
         */
        SnapDataOriginalDataFieldsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call every key field of the new instance would keep its Java default
            // instead of the source's key.
            copy(src, this);
        }

        /**
         * Returns a fresh instance rather than this, so a caller gets a mutable or immutable
         * snapshot of the keys without affecting the original.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SnapDataOriginalDataFieldsColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to this class, so it may only be called with instances of this
         * ColumnInfo subtype; any other subtype throws ClassCastException. A key field not listed
         * here is left as it was in dst.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SnapDataOriginalDataFieldsColumnInfo src = (SnapDataOriginalDataFieldsColumnInfo) rawSrc;
            final SnapDataOriginalDataFieldsColumnInfo dst = (SnapDataOriginalDataFieldsColumnInfo) rawDst;
            dst.grade_minColKey = src.grade_minColKey;
            dst.countryColKey = src.countryColKey;
            dst.conferenceColKey = src.conferenceColKey;
            dst.teacher_countColKey = src.teacher_countColKey;
            dst.operational_statusColKey = src.operational_statusColKey;
            dst.mascotColKey = src.mascotColKey;
            dst.cityColKey = src.cityColKey;
            dst.lonColKey = src.lonColKey;
            dst.colorsColKey = src.colorsColKey;
            dst.zip_codeColKey = src.zip_codeColKey;
            dst.hubspot_idColKey = src.hubspot_idColKey;
            dst.nces_idColKey = src.nces_idColKey;
            dst.streetColKey = src.streetColKey;
            dst.grade_maxColKey = src.grade_maxColKey;
            dst.legal_nameColKey = src.legal_nameColKey;
            dst.state_idColKey = src.state_idColKey;
            dst.latColKey = src.latColKey;
            dst.free_lunch_countColKey = src.free_lunch_countColKey;
            dst.student_countColKey = src.student_countColKey;
            dst.urlColKey = src.urlColKey;
            dst.phoneColKey = src.phoneColKey;
            dst.school_levelColKey = src.school_levelColKey;
            dst.student_teacher_ratioColKey = src.student_teacher_ratioColKey;
            dst.state_codeColKey = src.state_codeColKey;
            dst.fips_idColKey = src.fips_idColKey;
        }
    }

    /**
     * Shared alias argument for the class declaration and all 25 property declarations in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation; NO_ALIAS is a compile-time constant, so it is
     * already available when createExpectedObjectSchemaInfo runs here.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Per-instance column keys, assigned once in realm$injectObjectContext from the object
     * context; every accessor dereferences it on each call, so it must be set before any getter or
     * setter runs.
     */
    private SnapDataOriginalDataFieldsColumnInfo columnInfo;
    /**
     * Binds this object to its Realm and Row and tracks whether construction is still in progress;
     * it is null until realm$injectObjectContext runs, and the null test there makes that
     * injection happen at most once.
     */
    private ProxyState<com.ixmerex.fan.model.realm.SnapDataOriginalDataFields> proxyState;

    /**
     * Package-private; within this file only newProxyInstance calls it, after loading the object
     * context. The body relies on proxyState already being non-null when it runs, and marking
     * construction finished is what moves the setters from their default-value branch to their
     * normal checked write branch.
     */
    com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local context's realm, row, accept-default flag and excluded-field list
     * into a new ProxyState, and takes the column keys from the same context. It therefore has to
     * run between objectContext.set and objectContext.clear in newProxyInstance to bind to the
     * intended row.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returning early when proxyState is already set keeps a second call from replacing the
        // row binding with whatever the shared context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info, as
        // newProxyInstance does through getColumnInfo for the model class; a different ColumnInfo
        // type would throw ClassCastException here.
        this.columnInfo = (SnapDataOriginalDataFieldsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.ixmerex.fan.model.realm.SnapDataOriginalDataFields>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setters called during construction write their
        // values; newProxyInstance passes false, so values assigned while such a proxy is being
        // built are dropped rather than written over the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the Realm first, so reading from a closed Realm or from a thread other than the
     * Realm's fails with an exception before the row is touched; it then reads the STRING column
     * by its key. A null result means the column holds null, which the schema allows for every
     * property.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$grade_min() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.grade_minColKey);
    }

    /**
     * Has two paths. While the proxy is still under construction, writes go straight to the Table
     * with the default flag set, and only if the context accepted defaults; once construction is
     * finished, writes go through the Row after the Realm validity check.
     */
    @Override
    public void realmSet$grade_min(String value) {
        // This branch is taken only between realm$injectObjectContext and the
        // setConstructionFinished call in the constructor.
        if (proxyState.isUnderConstruction()) {
            // With the accept-default flag false, the value newProxyInstance sets, the assignment
            // is ignored and the row keeps the value it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is stored as an explicit column null rather than skipped; the column accepts it
            // because the schema declares it not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.grade_minColKey, row.getObjectKey(), true);
                return;
            }
            // The final true marks the write as a default value; that flag is the only difference
            // from the normal write path.
            row.getTable().setString(columnInfo.grade_minColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction every write checks the Realm first; the write itself still needs an
        // open write transaction, which this method does not begin.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.grade_minColKey);
            return;
        }
        // The value goes into the current write transaction; other instances of the Realm see it
        // only after that transaction commits.
        proxyState.getRow$realm().setString(columnInfo.grade_minColKey, value);
    }

    /**
     * Reads country with the same validity check as every accessor; both JSON importers fill it
     * from the key of the same name, and toString prints it second.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryColKey);
    }

    /**
     * Same two-branch logic as realmSet$grade_min: default-flagged Table writes during
     * construction, Row writes afterwards, with null always stored as a column null.
     */
    @Override
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryColKey, value);
    }

    /**
     * conference is a nullable STRING column, so a null in the row comes back as a Java null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$conference() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.conferenceColKey);
    }

    /**
     * Both branches of the construction path end in a return, so that path never falls through
     * into the checked write below it.
     */
    @Override
    public void realmSet$conference(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.conferenceColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.conferenceColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.conferenceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.conferenceColKey, value);
    }

    /**
     * teacher_count is declared STRING while free_lunch_count and student_count are INTEGER, so
     * this getter returns the text as stored and does no number conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$teacher_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.teacher_countColKey);
    }

    /**
     * Accepts any text, numeric or not; createOrUpdateUsingJsonObject passes the getString form of
     * whatever value the key holds.
     */
    @Override
    public void realmSet$teacher_count(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.teacher_countColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.teacher_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.teacher_countColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.teacher_countColKey, value);
    }

    /**
     * Nothing is cached in the proxy; each call reads the row, so two proxies bound to the same
     * row always return the same value.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$operational_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.operational_statusColKey);
    }

    /**
     * The construction branch writes through the Row's Table with the object key rather than
     * through the Row setters, because only the Table call takes the default flag.
     */
    @Override
    public void realmSet$operational_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.operational_statusColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.operational_statusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.operational_statusColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.operational_statusColKey, value);
    }

    /**
     * checkIfValid throws if the owning Realm has been closed, even though the column key is still
     * held in columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$mascot() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mascotColKey);
    }

    /**
     * While a proxy from newProxyInstance is being constructed the accept-default flag is false,
     * so a value reaching this setter at that point is not written.
     */
    @Override
    public void realmSet$mascot(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mascotColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mascotColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mascotColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mascotColKey, value);
    }

    /**
     * The column key comes from columnInfo, which injection takes from the schema the Realm was
     * opened with, not from a constant.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityColKey);
    }

    /**
     * A write made outside a write transaction is refused by the underlying Row; this method adds
     * no transaction handling of its own.
     */
    @Override
    public void realmSet$city(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityColKey, value);
    }

    /**
     * lon is a STRING column; createOrUpdateUsingJsonObject's getString turns a JSON number such
     * as -71.5 into the text "-71.5" before it is stored here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lonColKey);
    }

    /**
     * Stores exactly the text given; createUsingJsonStream's nextString likewise hands numbers
     * over in their text form.
     */
    @Override
    public void realmSet$lon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lonColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lonColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lonColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lonColKey, value);
    }

    /**
     * Returns the stored text whole; any inner structure of the value is left to callers to
     * interpret.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$colors() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.colorsColKey);
    }

    /**
     * A null value clears the column in both branches instead of keeping the previous value.
     */
    @Override
    public void realmSet$colors(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.colorsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.colorsColKey, value);
    }

    /**
     * Kept as text, so the stored string is returned exactly, e.g. "02134" reads back with its
     * leading zero, while a JSON number 2134 would have been stored as "2134".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$zip_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zip_codeColKey);
    }

    /**
     * Same handling as the other string setters; the JSON key that feeds it is the column name
     * itself.
     */
    @Override
    public void realmSet$zip_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zip_codeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.zip_codeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zip_codeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zip_codeColKey, value);
    }

    /**
     * Read as a plain STRING column and returned unchanged; this proxy does not interpret the
     * value.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$hubspot_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hubspot_idColKey);
    }

    /**
     * Mirrors the other string setters; both JSON importers use the column name itself as the key
     * for this value.
     */
    @Override
    public void realmSet$hubspot_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hubspot_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.hubspot_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hubspot_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hubspot_idColKey, value);
    }

    /**
     * Nullable text like the other identifier columns; insert skips writing it when null, while
     * insertOrUpdate writes the null explicitly.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$nces_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nces_idColKey);
    }

    /**
     * Same construction and null handling as realmSet$grade_min, keyed by nces_idColKey.
     */
    @Override
    public void realmSet$nces_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nces_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nces_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nces_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nces_idColKey, value);
    }

    /**
     * Returns the row's text for street, or null when the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$street() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streetColKey);
    }

    /**
     * Follows the shared setter pattern; createDetachedCopy calls the plain model's setter
     * instead, so this one runs only on managed proxies.
     */
    @Override
    public void realmSet$street(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streetColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.streetColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streetColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.streetColKey, value);
    }

    /**
     * Paired by name with grade_min, but both are independent STRING columns and no ordering
     * between the two values is checked here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$grade_max() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.grade_maxColKey);
    }

    /**
     * Writes grade_max without comparing it to grade_min; any pair of strings is accepted.
     */
    @Override
    public void realmSet$grade_max(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.grade_maxColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.grade_maxColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.grade_maxColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.grade_maxColKey, value);
    }

    /**
     * Reads legal_name through the row with the usual validity check first.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$legal_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.legal_nameColKey);
    }

    /**
     * Same two-branch write as the other string setters, keyed by legal_nameColKey.
     */
    @Override
    public void realmSet$legal_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.legal_nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.legal_nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.legal_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.legal_nameColKey, value);
    }

    /**
     * Text column; the stored string is returned as is, with null for an empty column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$state_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.state_idColKey);
    }

    /**
     * Shared setter pattern; a JSON null for state_id reaches here as a Java null and clears the
     * column.
     */
    @Override
    public void realmSet$state_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.state_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.state_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.state_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.state_idColKey, value);
    }

    /**
     * Stored as text like lon; createUsingJsonStream's nextString turns a JSON number into its
     * string form, e.g. 42.36 becomes "42.36".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lat() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.latColKey);
    }

    /**
     * Stores the coordinate text exactly as received; no range or format check happens here.
     */
    @Override
    public void realmSet$lat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.latColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.latColKey, value);
    }

    /**
     * Unlike the string getters, which can return the column's null directly, an integer column
     * must be tested with isNull first, because getLong returns a primitive long that cannot
     * express null.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$free_lunch_count() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.free_lunch_countColKey)) {
            return null;
        }
        // getLong yields a 64-bit value that the cast narrows to int; a stored 3000000000 would
        // read back as -1294967296, while values written by this file's methods come from Integer
        // and always fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.free_lunch_countColKey);
    }

    /**
     * The Integer parameter is unboxed and widened to long for setLong; a null takes the setNull
     * branch first, so unboxing never sees null.
     */
    @Override
    public void realmSet$free_lunch_count(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.free_lunch_countColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.free_lunch_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.free_lunch_countColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.free_lunch_countColKey, value);
    }

    /**
     * Same null test and int narrowing as realmGet$free_lunch_count, against student_countColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$student_count() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.student_countColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.student_countColKey);
    }

    /**
     * Integer counterpart of the string setters; null clears the column, any other value is
     * written as a long, e.g. 420 becomes 420L.
     */
    @Override
    public void realmSet$student_count(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.student_countColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.student_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.student_countColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.student_countColKey, value);
    }

    /**
     * Returns the url text as stored; nothing here checks its form.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Shared setter pattern, keyed by urlColKey.
     */
    @Override
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
    }

    /**
     * Text column; a number given for phone in JSON has already been turned into a string by the
     * importers.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneColKey);
    }

    /**
     * Same construction and null handling as the other string setters.
     */
    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneColKey, value);
    }

    /**
     * Returns the school_level text, or null when the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$school_level() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.school_levelColKey);
    }

    /**
     * Shared setter pattern, keyed by school_levelColKey.
     */
    @Override
    public void realmSet$school_level(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.school_levelColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.school_levelColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.school_levelColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.school_levelColKey, value);
    }

    /**
     * Declared STRING, so a ratio arrives as text and the getter returns it as stored, without
     * arithmetic.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$student_teacher_ratio() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.student_teacher_ratioColKey);
    }

    /**
     * Accepts any text, e.g. "15.2" or "15:1", since the column is STRING.
     */
    @Override
    public void realmSet$student_teacher_ratio(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.student_teacher_ratioColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.student_teacher_ratioColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.student_teacher_ratioColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.student_teacher_ratioColKey, value);
    }

    /**
     * Reads state_code through the row with the usual validity check first.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$state_code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.state_codeColKey);
    }

    /**
     * Shared setter pattern, keyed by state_codeColKey.
     */
    @Override
    public void realmSet$state_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.state_codeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.state_codeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.state_codeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.state_codeColKey, value);
    }

    /**
     * Last property in schema order; toString prints it last and closes the bracket right after
     * it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fips_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fips_idColKey);
    }

    /**
     * Last of the setters; both JSON importers and createDetachedCopy reach this property after
     * all the others.
     */
    @Override
    public void realmSet$fips_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fips_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fips_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fips_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fips_idColKey, value);
    }

    /**
     * Describes the table this proxy expects: the internal class name, not embedded, room for 25
     * persisted properties and 0 computed ones. Every property passes false for primary key,
     * indexed and required, and not being required is what lets every setter store null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SnapDataOriginalDataFields", false, 25, 0);
        // Properties are declared in the same order as the ColumnInfo fields and toString output,
        // which keeps the three lists easy to compare when one changes.
        builder.addPersistedProperty(NO_ALIAS, "grade_min", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "conference", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "teacher_count", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "operational_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "mascot", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "colors", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "zip_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "hubspot_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "nces_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "street", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "grade_max", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "legal_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "state_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lat", RealmFieldType.STRING, false, false, false);
        // free_lunch_count and student_count are the only INTEGER properties; their accessors use
        // getLong and setLong instead of the string calls, and the JSON readers use getInt and
        // nextInt for them.
        builder.addPersistedProperty(NO_ALIAS, "free_lunch_count", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "student_count", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "school_level", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "student_teacher_ratio", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "state_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fips_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialisation, so every caller shares the same
     * schema description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new ColumnInfo on each call, with keys looked up in the given schema.
     */
    public static SnapDataOriginalDataFieldsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SnapDataOriginalDataFieldsColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal class name used by the schema builder and the ColumnInfo lookup.
     */
    public static String getSimpleClassName() {
        return "SnapDataOriginalDataFields";
    }

    /**
     * Exposes the internal class name as a compile-time constant, identical to
     * getSimpleClassName's result.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SnapDataOriginalDataFields";
    }

    /**
     * Creates a managed object first and then applies each JSON key that is present: a JSON null
     * clears the column, any other value is converted with getString or getInt, and an absent key
     * leaves the column as created. Because it creates a row, it must run inside a write
     * transaction, and a JSONException from a later key leaves the already created object behind.
     */
    public static com.ixmerex.fan.model.realm.SnapDataOriginalDataFields createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclude list means no property is skipped when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument is the accept-default-value flag, so values the model assigns during
        // construction are written to the new row as defaults before the JSON values below
        // overwrite them.
        com.ixmerex.fan.model.realm.SnapDataOriginalDataFields obj = realm.createObjectInternal(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class, true, excludeFields);

        // has and isNull are checked separately so that an absent key leaves the column alone
        // while an explicit null writes null; for example {"grade_min": null} clears the column
        // but {} does not touch it.
        if (json.has("grade_min")) {
            if (json.isNull("grade_min")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$grade_min(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$grade_min((String) json.getString("grade_min"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$country(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$country((String) json.getString("country"));
            }
        }
        if (json.has("conference")) {
            if (json.isNull("conference")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$conference(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$conference((String) json.getString("conference"));
            }
        }
        if (json.has("teacher_count")) {
            if (json.isNull("teacher_count")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$teacher_count(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$teacher_count((String) json.getString("teacher_count"));
            }
        }
        if (json.has("operational_status")) {
            if (json.isNull("operational_status")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$operational_status(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$operational_status((String) json.getString("operational_status"));
            }
        }
        if (json.has("mascot")) {
            if (json.isNull("mascot")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$mascot(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$mascot((String) json.getString("mascot"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$city(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$city((String) json.getString("city"));
            }
        }
        // getString converts non-string JSON values to text, so {"lon": -71.5} stores the string
        // "-71.5".
        if (json.has("lon")) {
            if (json.isNull("lon")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$lon(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$lon((String) json.getString("lon"));
            }
        }
        if (json.has("colors")) {
            if (json.isNull("colors")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$colors(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$colors((String) json.getString("colors"));
            }
        }
        if (json.has("zip_code")) {
            if (json.isNull("zip_code")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$zip_code(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$zip_code((String) json.getString("zip_code"));
            }
        }
        if (json.has("hubspot_id")) {
            if (json.isNull("hubspot_id")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$hubspot_id(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$hubspot_id((String) json.getString("hubspot_id"));
            }
        }
        if (json.has("nces_id")) {
            if (json.isNull("nces_id")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$nces_id(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$nces_id((String) json.getString("nces_id"));
            }
        }
        if (json.has("street")) {
            if (json.isNull("street")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$street(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$street((String) json.getString("street"));
            }
        }
        if (json.has("grade_max")) {
            if (json.isNull("grade_max")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$grade_max(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$grade_max((String) json.getString("grade_max"));
            }
        }
        if (json.has("legal_name")) {
            if (json.isNull("legal_name")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$legal_name(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$legal_name((String) json.getString("legal_name"));
            }
        }
        if (json.has("state_id")) {
            if (json.isNull("state_id")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$state_id(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$state_id((String) json.getString("state_id"));
            }
        }
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$lat(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$lat((String) json.getString("lat"));
            }
        }
        // getInt converts numeric strings and truncates fractions, e.g. "12" and 12.9 both give
        // 12, and throws JSONException for a value that cannot become an int, ending the import
        // with the object already created.
        if (json.has("free_lunch_count")) {
            if (json.isNull("free_lunch_count")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$free_lunch_count(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$free_lunch_count((int) json.getInt("free_lunch_count"));
            }
        }
        if (json.has("student_count")) {
            if (json.isNull("student_count")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$student_count(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$student_count((int) json.getInt("student_count"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$url(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$phone(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("school_level")) {
            if (json.isNull("school_level")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$school_level(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$school_level((String) json.getString("school_level"));
            }
        }
        if (json.has("student_teacher_ratio")) {
            if (json.isNull("student_teacher_ratio")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$student_teacher_ratio(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$student_teacher_ratio((String) json.getString("student_teacher_ratio"));
            }
        }
        if (json.has("state_code")) {
            if (json.isNull("state_code")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$state_code(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$state_code((String) json.getString("state_code"));
            }
        }
        if (json.has("fips_id")) {
            if (json.isNull("fips_id")) {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$fips_id(null);
            } else {
                ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$fips_id((String) json.getString("fips_id"));
            }
        }
        // Returns the managed object created above, not a separate copy.
        return obj;
    }

    /**
     * Builds a plain instance while reading the stream and copies it into the Realm only at the
     * end, so a parse error midway creates no row through this method. Key matching is exact and
     * case-sensitive, unknown keys are skipped, and a key that appears twice is applied twice, so
     * the last value wins.
     */
    @SuppressWarnings("cast")
    public static com.ixmerex.fan.model.realm.SnapDataOriginalDataFields createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain model instance, so the realmSet$ calls below go to the model class's own
        // implementation rather than to the row-backed setters in this file.
        final com.ixmerex.fan.model.realm.SnapDataOriginalDataFields obj = new com.ixmerex.fan.model.realm.SnapDataOriginalDataFields();
        // beginObject throws if the next token is not the start of an object, so the reader must
        // be positioned at this object's opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("grade_min")) {
                // peek inspects the value without consuming it to choose the branch; nextString
                // accepts JSON strings and numbers, returning a number in its text form.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$grade_min((String) reader.nextString());
                } else {
                    // A JSON null must still be consumed with skipValue, otherwise the next
                    // nextName call would meet a value token instead of a name.
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$grade_min(null);
                }
            } else if (name.equals("country")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$country((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$country(null);
                }
            } else if (name.equals("conference")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$conference((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$conference(null);
                }
            } else if (name.equals("teacher_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$teacher_count((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$teacher_count(null);
                }
            } else if (name.equals("operational_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$operational_status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$operational_status(null);
                }
            } else if (name.equals("mascot")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$mascot((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$mascot(null);
                }
            } else if (name.equals("city")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$city((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$city(null);
                }
            } else if (name.equals("lon")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$lon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$lon(null);
                }
            } else if (name.equals("colors")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$colors((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$colors(null);
                }
            } else if (name.equals("zip_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$zip_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$zip_code(null);
                }
            } else if (name.equals("hubspot_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$hubspot_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$hubspot_id(null);
                }
            } else if (name.equals("nces_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$nces_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$nces_id(null);
                }
            } else if (name.equals("street")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$street((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$street(null);
                }
            } else if (name.equals("grade_max")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$grade_max((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$grade_max(null);
                }
            } else if (name.equals("legal_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$legal_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$legal_name(null);
                }
            } else if (name.equals("state_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$state_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$state_id(null);
                }
            } else if (name.equals("lat")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$lat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$lat(null);
                }
            } else if (name.equals("free_lunch_count")) {
                // nextInt accepts a JSON number or a numeric string and throws
                // NumberFormatException for a value that is not a whole int, e.g. 12.5.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$free_lunch_count((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$free_lunch_count(null);
                }
            } else if (name.equals("student_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$student_count((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$student_count(null);
                }
            } else if (name.equals("url")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$url(null);
                }
            } else if (name.equals("phone")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$phone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$phone(null);
                }
            } else if (name.equals("school_level")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$school_level((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$school_level(null);
                }
            } else if (name.equals("student_teacher_ratio")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$student_teacher_ratio((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$student_teacher_ratio(null);
                }
            } else if (name.equals("state_code")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$state_code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$state_code(null);
                }
            } else if (name.equals("fips_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$fips_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) obj).realmSet$fips_id(null);
                }
            } else {
                // The whole value of an unknown key is skipped, including nested objects or
                // arrays, so extra fields in the input are tolerated.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object for a
        // caller reading an array of them.
        reader.endObject();
        // copyToRealm turns the plain instance into a managed one and needs a write transaction;
        // the returned object is a different instance from obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a managed proxy bound to the given row. The context has to be loaded before the
     * constructor runs and cleared right after it, and that order must stay intact for the new
     * proxy to bind to this row and nothing else.
     */
    static com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Construction reads the realm, row and column info from the thread-local object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false is the accept-default flag and the excluded-field list is empty; with false,
        // setter calls made during the proxy's construction are ignored, so the row keeps the
        // values it already holds.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class), false, Collections.<String>emptyList());
        com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy obj = new com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy();
        // Clearing right after construction keeps a later construction on the same thread from
        // picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Decides whether an object needs copying. A live proxy of a Realm on this thread with the
     * same file path is returned unchanged, a proxy of a Realm on another thread is rejected, and
     * everything else goes through the cache and then copy. Frozen objects skip the first test and
     * are handled like unmanaged ones.
     */
    public static com.ixmerex.fan.model.realm.SnapDataOriginalDataFields copyOrUpdate(Realm realm, SnapDataOriginalDataFieldsColumnInfo columnInfo, com.ixmerex.fan.model.realm.SnapDataOriginalDataFields object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread test runs before the path test, so an object from another thread is
            // rejected even when it lives in the very same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A matching path means the object already lives in this Realm file; returning it
            // avoids a duplicate row.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache holds copies made earlier in the same operation, so an instance reached twice
        // maps to one managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixmerex.fan.model.realm.SnapDataOriginalDataFields) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row holding all 25 values of newObject in a single builder call and returns
     * a managed proxy for it. Values are read through the interface getters, so newObject can be a
     * plain instance or a proxy from another Realm file.
     */
    public static com.ixmerex.fan.model.realm.SnapDataOriginalDataFields copy(Realm realm, SnapDataOriginalDataFieldsColumnInfo columnInfo, com.ixmerex.fan.model.realm.SnapDataOriginalDataFields newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache lookup so a direct call to copy gets the same protection against
        // duplicate rows as copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixmerex.fan.model.realm.SnapDataOriginalDataFields) cachedRealmObject;
        }

        com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface unmanagedSource = (com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) newObject;

        // getTable resolves this model's table in the target Realm; the keys in columnInfo must
        // come from the same Realm's schema.
        Table table = realm.getTable(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        // The builder collects values keyed by column and writes them all when createNewObject
        // runs; the caller's flags are handed to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // addString accepts null, so a null field becomes a null column without a separate branch.
        builder.addString(columnInfo.grade_minColKey, unmanagedSource.realmGet$grade_min());
        builder.addString(columnInfo.countryColKey, unmanagedSource.realmGet$country());
        builder.addString(columnInfo.conferenceColKey, unmanagedSource.realmGet$conference());
        builder.addString(columnInfo.teacher_countColKey, unmanagedSource.realmGet$teacher_count());
        builder.addString(columnInfo.operational_statusColKey, unmanagedSource.realmGet$operational_status());
        builder.addString(columnInfo.mascotColKey, unmanagedSource.realmGet$mascot());
        builder.addString(columnInfo.cityColKey, unmanagedSource.realmGet$city());
        builder.addString(columnInfo.lonColKey, unmanagedSource.realmGet$lon());
        builder.addString(columnInfo.colorsColKey, unmanagedSource.realmGet$colors());
        builder.addString(columnInfo.zip_codeColKey, unmanagedSource.realmGet$zip_code());
        builder.addString(columnInfo.hubspot_idColKey, unmanagedSource.realmGet$hubspot_id());
        builder.addString(columnInfo.nces_idColKey, unmanagedSource.realmGet$nces_id());
        builder.addString(columnInfo.streetColKey, unmanagedSource.realmGet$street());
        builder.addString(columnInfo.grade_maxColKey, unmanagedSource.realmGet$grade_max());
        builder.addString(columnInfo.legal_nameColKey, unmanagedSource.realmGet$legal_name());
        builder.addString(columnInfo.state_idColKey, unmanagedSource.realmGet$state_id());
        builder.addString(columnInfo.latColKey, unmanagedSource.realmGet$lat());
        // addInteger takes the Integer from the getter directly, including null.
        builder.addInteger(columnInfo.free_lunch_countColKey, unmanagedSource.realmGet$free_lunch_count());
        builder.addInteger(columnInfo.student_countColKey, unmanagedSource.realmGet$student_count());
        builder.addString(columnInfo.urlColKey, unmanagedSource.realmGet$url());
        builder.addString(columnInfo.phoneColKey, unmanagedSource.realmGet$phone());
        builder.addString(columnInfo.school_levelColKey, unmanagedSource.realmGet$school_level());
        builder.addString(columnInfo.student_teacher_ratioColKey, unmanagedSource.realmGet$student_teacher_ratio());
        builder.addString(columnInfo.state_codeColKey, unmanagedSource.realmGet$state_code());
        builder.addString(columnInfo.fips_idColKey, unmanagedSource.realmGet$fips_id());

        // createNewObject writes the row and returns it, and newProxyInstance wraps that row in a
        // proxy bound to this Realm.
        com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache entry is keyed by the source, so later copyOrUpdate or copy calls in the same
        // operation return this proxy instead of creating another row.
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Writes one object straight into a new table row through native Table calls, without creating
     * a proxy, and returns the new object key. A live proxy already in this same Realm file is not
     * rewritten; its existing key is returned. Null fields are skipped, so the new row keeps its
     * initial content for them.
     */
    public static long insert(Realm realm, com.ixmerex.fan.model.realm.SnapDataOriginalDataFields object, Map<RealmModel, Long> cache) {
        // Frozen objects fall through to the write path even when they belong to this file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Matching here is by file path alone; unlike copyOrUpdate, there is no thread test.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        // The native pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        // Column keys are read from this Realm's schema rather than passed in, so they belong to
        // the same schema as table.
        SnapDataOriginalDataFieldsColumnInfo columnInfo = (SnapDataOriginalDataFieldsColumnInfo) realm.getSchema().getColumnInfo(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        // createRow returns the new object's key, which every native set call below targets.
        long objKey = OsObject.createRow(table);
        // Recording the key before the fields are written lets the caller map this instance to its
        // row.
        cache.put(object, objKey);
        String realmGet$grade_min = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$grade_min();
        // A null value is not written, so the column keeps what the new row was created with; the
        // final false marks these as ordinary writes, not defaults.
        if (realmGet$grade_min != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grade_minColKey, objKey, realmGet$grade_min, false);
        }
        String realmGet$country = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, objKey, realmGet$country, false);
        }
        String realmGet$conference = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$conference();
        if (realmGet$conference != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conferenceColKey, objKey, realmGet$conference, false);
        }
        String realmGet$teacher_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$teacher_count();
        if (realmGet$teacher_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teacher_countColKey, objKey, realmGet$teacher_count, false);
        }
        String realmGet$operational_status = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$operational_status();
        if (realmGet$operational_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operational_statusColKey, objKey, realmGet$operational_status, false);
        }
        String realmGet$mascot = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$mascot();
        if (realmGet$mascot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mascotColKey, objKey, realmGet$mascot, false);
        }
        String realmGet$city = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, objKey, realmGet$city, false);
        }
        String realmGet$lon = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$lon();
        if (realmGet$lon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lonColKey, objKey, realmGet$lon, false);
        }
        String realmGet$colors = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$colors();
        if (realmGet$colors != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorsColKey, objKey, realmGet$colors, false);
        }
        String realmGet$zip_code = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$zip_code();
        if (realmGet$zip_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zip_codeColKey, objKey, realmGet$zip_code, false);
        }
        String realmGet$hubspot_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$hubspot_id();
        if (realmGet$hubspot_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hubspot_idColKey, objKey, realmGet$hubspot_id, false);
        }
        String realmGet$nces_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$nces_id();
        if (realmGet$nces_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nces_idColKey, objKey, realmGet$nces_id, false);
        }
        String realmGet$street = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$street();
        if (realmGet$street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetColKey, objKey, realmGet$street, false);
        }
        String realmGet$grade_max = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$grade_max();
        if (realmGet$grade_max != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grade_maxColKey, objKey, realmGet$grade_max, false);
        }
        String realmGet$legal_name = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$legal_name();
        if (realmGet$legal_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.legal_nameColKey, objKey, realmGet$legal_name, false);
        }
        String realmGet$state_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$state_id();
        if (realmGet$state_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.state_idColKey, objKey, realmGet$state_id, false);
        }
        String realmGet$lat = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$lat();
        if (realmGet$lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latColKey, objKey, realmGet$lat, false);
        }
        // The Integer is held as a Number and written with longValue, so 42 is stored as 42L.
        Number realmGet$free_lunch_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$free_lunch_count();
        if (realmGet$free_lunch_count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.free_lunch_countColKey, objKey, realmGet$free_lunch_count.longValue(), false);
        }
        Number realmGet$student_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$student_count();
        if (realmGet$student_count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.student_countColKey, objKey, realmGet$student_count.longValue(), false);
        }
        String realmGet$url = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, objKey, realmGet$url, false);
        }
        String realmGet$phone = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
        }
        String realmGet$school_level = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$school_level();
        if (realmGet$school_level != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.school_levelColKey, objKey, realmGet$school_level, false);
        }
        String realmGet$student_teacher_ratio = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$student_teacher_ratio();
        if (realmGet$student_teacher_ratio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.student_teacher_ratioColKey, objKey, realmGet$student_teacher_ratio, false);
        }
        String realmGet$state_code = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$state_code();
        if (realmGet$state_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.state_codeColKey, objKey, realmGet$state_code, false);
        }
        String realmGet$fips_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$fips_id();
        if (realmGet$fips_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fips_idColKey, objKey, realmGet$fips_id, false);
        }
        // The returned key identifies the row just created, not an existing one.
        return objKey;
    }

    /**
     * Batch form of insert: the table, native pointer and column keys are fetched once and shared
     * by all objects. Instances already in the cache are skipped, so the same instance appearing
     * twice yields one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataOriginalDataFieldsColumnInfo columnInfo = (SnapDataOriginalDataFieldsColumnInfo) realm.getSchema().getColumnInfo(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        com.ixmerex.fan.model.realm.SnapDataOriginalDataFields object = null;
        while (objects.hasNext()) {
            object = (com.ixmerex.fan.model.realm.SnapDataOriginalDataFields) objects.next();
            // An instance handled earlier in this batch or by the caller keeps its first row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // Live proxies of this file are recorded with their existing key and not
                // rewritten, so a later occurrence in the same batch is treated as handled.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets its own new row, with the same per-field writes as the
            // single insert.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$grade_min = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$grade_min();
            if (realmGet$grade_min != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grade_minColKey, objKey, realmGet$grade_min, false);
            }
            String realmGet$country = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, objKey, realmGet$country, false);
            }
            String realmGet$conference = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$conference();
            if (realmGet$conference != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conferenceColKey, objKey, realmGet$conference, false);
            }
            String realmGet$teacher_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$teacher_count();
            if (realmGet$teacher_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.teacher_countColKey, objKey, realmGet$teacher_count, false);
            }
            String realmGet$operational_status = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$operational_status();
            if (realmGet$operational_status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.operational_statusColKey, objKey, realmGet$operational_status, false);
            }
            String realmGet$mascot = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$mascot();
            if (realmGet$mascot != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mascotColKey, objKey, realmGet$mascot, false);
            }
            String realmGet$city = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, objKey, realmGet$city, false);
            }
            String realmGet$lon = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$lon();
            if (realmGet$lon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lonColKey, objKey, realmGet$lon, false);
            }
            String realmGet$colors = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$colors();
            if (realmGet$colors != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorsColKey, objKey, realmGet$colors, false);
            }
            String realmGet$zip_code = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$zip_code();
            if (realmGet$zip_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zip_codeColKey, objKey, realmGet$zip_code, false);
            }
            String realmGet$hubspot_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$hubspot_id();
            if (realmGet$hubspot_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hubspot_idColKey, objKey, realmGet$hubspot_id, false);
            }
            String realmGet$nces_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$nces_id();
            if (realmGet$nces_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nces_idColKey, objKey, realmGet$nces_id, false);
            }
            String realmGet$street = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$street();
            if (realmGet$street != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.streetColKey, objKey, realmGet$street, false);
            }
            String realmGet$grade_max = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$grade_max();
            if (realmGet$grade_max != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grade_maxColKey, objKey, realmGet$grade_max, false);
            }
            String realmGet$legal_name = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$legal_name();
            if (realmGet$legal_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.legal_nameColKey, objKey, realmGet$legal_name, false);
            }
            String realmGet$state_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$state_id();
            if (realmGet$state_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.state_idColKey, objKey, realmGet$state_id, false);
            }
            String realmGet$lat = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$lat();
            if (realmGet$lat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.latColKey, objKey, realmGet$lat, false);
            }
            Number realmGet$free_lunch_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$free_lunch_count();
            if (realmGet$free_lunch_count != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.free_lunch_countColKey, objKey, realmGet$free_lunch_count.longValue(), false);
            }
            Number realmGet$student_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$student_count();
            if (realmGet$student_count != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.student_countColKey, objKey, realmGet$student_count.longValue(), false);
            }
            String realmGet$url = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, objKey, realmGet$url, false);
            }
            String realmGet$phone = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
            }
            String realmGet$school_level = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$school_level();
            if (realmGet$school_level != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.school_levelColKey, objKey, realmGet$school_level, false);
            }
            String realmGet$student_teacher_ratio = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$student_teacher_ratio();
            if (realmGet$student_teacher_ratio != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.student_teacher_ratioColKey, objKey, realmGet$student_teacher_ratio, false);
            }
            String realmGet$state_code = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$state_code();
            if (realmGet$state_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.state_codeColKey, objKey, realmGet$state_code, false);
            }
            String realmGet$fips_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$fips_id();
            if (realmGet$fips_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fips_idColKey, objKey, realmGet$fips_id, false);
            }
        }
    }

    /**
     * Same shape as insert, but every column is written: a null value becomes an explicit
     * nativeSetNull instead of being skipped, so the row matches the object field for field. Each
     * object not already live in this file gets a new row.
     */
    public static long insertOrUpdate(Realm realm, com.ixmerex.fan.model.realm.SnapDataOriginalDataFields object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataOriginalDataFieldsColumnInfo columnInfo = (SnapDataOriginalDataFieldsColumnInfo) realm.getSchema().getColumnInfo(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$grade_min = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$grade_min();
        if (realmGet$grade_min != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grade_minColKey, objKey, realmGet$grade_min, false);
        } else {
            // Writing null explicitly is the only difference from insert for each column.
            Table.nativeSetNull(tableNativePtr, columnInfo.grade_minColKey, objKey, false);
        }
        String realmGet$country = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, objKey, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, objKey, false);
        }
        String realmGet$conference = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$conference();
        if (realmGet$conference != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conferenceColKey, objKey, realmGet$conference, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conferenceColKey, objKey, false);
        }
        String realmGet$teacher_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$teacher_count();
        if (realmGet$teacher_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teacher_countColKey, objKey, realmGet$teacher_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.teacher_countColKey, objKey, false);
        }
        String realmGet$operational_status = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$operational_status();
        if (realmGet$operational_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operational_statusColKey, objKey, realmGet$operational_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.operational_statusColKey, objKey, false);
        }
        String realmGet$mascot = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$mascot();
        if (realmGet$mascot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mascotColKey, objKey, realmGet$mascot, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mascotColKey, objKey, false);
        }
        String realmGet$city = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, objKey, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, objKey, false);
        }
        String realmGet$lon = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$lon();
        if (realmGet$lon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lonColKey, objKey, realmGet$lon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lonColKey, objKey, false);
        }
        String realmGet$colors = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$colors();
        if (realmGet$colors != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorsColKey, objKey, realmGet$colors, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorsColKey, objKey, false);
        }
        String realmGet$zip_code = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$zip_code();
        if (realmGet$zip_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zip_codeColKey, objKey, realmGet$zip_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zip_codeColKey, objKey, false);
        }
        String realmGet$hubspot_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$hubspot_id();
        if (realmGet$hubspot_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hubspot_idColKey, objKey, realmGet$hubspot_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hubspot_idColKey, objKey, false);
        }
        String realmGet$nces_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$nces_id();
        if (realmGet$nces_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nces_idColKey, objKey, realmGet$nces_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nces_idColKey, objKey, false);
        }
        String realmGet$street = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$street();
        if (realmGet$street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetColKey, objKey, realmGet$street, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streetColKey, objKey, false);
        }
        String realmGet$grade_max = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$grade_max();
        if (realmGet$grade_max != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grade_maxColKey, objKey, realmGet$grade_max, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grade_maxColKey, objKey, false);
        }
        String realmGet$legal_name = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$legal_name();
        if (realmGet$legal_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.legal_nameColKey, objKey, realmGet$legal_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.legal_nameColKey, objKey, false);
        }
        String realmGet$state_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$state_id();
        if (realmGet$state_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.state_idColKey, objKey, realmGet$state_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.state_idColKey, objKey, false);
        }
        String realmGet$lat = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$lat();
        if (realmGet$lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latColKey, objKey, realmGet$lat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latColKey, objKey, false);
        }
        Number realmGet$free_lunch_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$free_lunch_count();
        if (realmGet$free_lunch_count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.free_lunch_countColKey, objKey, realmGet$free_lunch_count.longValue(), false);
        } else {
            // An integer null is cleared the same way as a string null; there is no separate
            // number path for it.
            Table.nativeSetNull(tableNativePtr, columnInfo.free_lunch_countColKey, objKey, false);
        }
        Number realmGet$student_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$student_count();
        if (realmGet$student_count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.student_countColKey, objKey, realmGet$student_count.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.student_countColKey, objKey, false);
        }
        String realmGet$url = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, objKey, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, objKey, false);
        }
        String realmGet$phone = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, objKey, false);
        }
        String realmGet$school_level = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$school_level();
        if (realmGet$school_level != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.school_levelColKey, objKey, realmGet$school_level, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.school_levelColKey, objKey, false);
        }
        String realmGet$student_teacher_ratio = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$student_teacher_ratio();
        if (realmGet$student_teacher_ratio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.student_teacher_ratioColKey, objKey, realmGet$student_teacher_ratio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.student_teacher_ratioColKey, objKey, false);
        }
        String realmGet$state_code = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$state_code();
        if (realmGet$state_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.state_codeColKey, objKey, realmGet$state_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.state_codeColKey, objKey, false);
        }
        String realmGet$fips_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$fips_id();
        if (realmGet$fips_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fips_idColKey, objKey, realmGet$fips_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fips_idColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-file checks as the batch insert;
     * each new row has all 25 columns written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        long tableNativePtr = table.getNativePtr();
        SnapDataOriginalDataFieldsColumnInfo columnInfo = (SnapDataOriginalDataFieldsColumnInfo) realm.getSchema().getColumnInfo(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields.class);
        com.ixmerex.fan.model.realm.SnapDataOriginalDataFields object = null;
        while (objects.hasNext()) {
            object = (com.ixmerex.fan.model.realm.SnapDataOriginalDataFields) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // A new row per remaining object; unlike copy, no proxy is created for it.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$grade_min = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$grade_min();
            if (realmGet$grade_min != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grade_minColKey, objKey, realmGet$grade_min, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.grade_minColKey, objKey, false);
            }
            String realmGet$country = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, objKey, realmGet$country, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, objKey, false);
            }
            String realmGet$conference = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$conference();
            if (realmGet$conference != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conferenceColKey, objKey, realmGet$conference, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.conferenceColKey, objKey, false);
            }
            String realmGet$teacher_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$teacher_count();
            if (realmGet$teacher_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.teacher_countColKey, objKey, realmGet$teacher_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.teacher_countColKey, objKey, false);
            }
            String realmGet$operational_status = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$operational_status();
            if (realmGet$operational_status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.operational_statusColKey, objKey, realmGet$operational_status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.operational_statusColKey, objKey, false);
            }
            String realmGet$mascot = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$mascot();
            if (realmGet$mascot != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mascotColKey, objKey, realmGet$mascot, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mascotColKey, objKey, false);
            }
            String realmGet$city = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, objKey, realmGet$city, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, objKey, false);
            }
            String realmGet$lon = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$lon();
            if (realmGet$lon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lonColKey, objKey, realmGet$lon, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lonColKey, objKey, false);
            }
            String realmGet$colors = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$colors();
            if (realmGet$colors != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorsColKey, objKey, realmGet$colors, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colorsColKey, objKey, false);
            }
            String realmGet$zip_code = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$zip_code();
            if (realmGet$zip_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zip_codeColKey, objKey, realmGet$zip_code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zip_codeColKey, objKey, false);
            }
            String realmGet$hubspot_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$hubspot_id();
            if (realmGet$hubspot_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hubspot_idColKey, objKey, realmGet$hubspot_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hubspot_idColKey, objKey, false);
            }
            String realmGet$nces_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$nces_id();
            if (realmGet$nces_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nces_idColKey, objKey, realmGet$nces_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nces_idColKey, objKey, false);
            }
            String realmGet$street = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$street();
            if (realmGet$street != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.streetColKey, objKey, realmGet$street, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.streetColKey, objKey, false);
            }
            String realmGet$grade_max = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$grade_max();
            if (realmGet$grade_max != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grade_maxColKey, objKey, realmGet$grade_max, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.grade_maxColKey, objKey, false);
            }
            String realmGet$legal_name = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$legal_name();
            if (realmGet$legal_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.legal_nameColKey, objKey, realmGet$legal_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.legal_nameColKey, objKey, false);
            }
            String realmGet$state_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$state_id();
            if (realmGet$state_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.state_idColKey, objKey, realmGet$state_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.state_idColKey, objKey, false);
            }
            String realmGet$lat = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$lat();
            if (realmGet$lat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.latColKey, objKey, realmGet$lat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.latColKey, objKey, false);
            }
            Number realmGet$free_lunch_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$free_lunch_count();
            if (realmGet$free_lunch_count != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.free_lunch_countColKey, objKey, realmGet$free_lunch_count.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.free_lunch_countColKey, objKey, false);
            }
            Number realmGet$student_count = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$student_count();
            if (realmGet$student_count != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.student_countColKey, objKey, realmGet$student_count.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.student_countColKey, objKey, false);
            }
            String realmGet$url = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, objKey, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, objKey, false);
            }
            String realmGet$phone = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, objKey, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, objKey, false);
            }
            String realmGet$school_level = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$school_level();
            if (realmGet$school_level != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.school_levelColKey, objKey, realmGet$school_level, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.school_levelColKey, objKey, false);
            }
            String realmGet$student_teacher_ratio = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$student_teacher_ratio();
            if (realmGet$student_teacher_ratio != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.student_teacher_ratioColKey, objKey, realmGet$student_teacher_ratio, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.student_teacher_ratioColKey, objKey, false);
            }
            String realmGet$state_code = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$state_code();
            if (realmGet$state_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.state_codeColKey, objKey, realmGet$state_code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.state_codeColKey, objKey, false);
            }
            String realmGet$fips_id = ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) object).realmGet$fips_id();
            if (realmGet$fips_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fips_idColKey, objKey, realmGet$fips_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fips_idColKey, objKey, false);
            }
        }
    }

    /**
     * Produces a plain copy of a managed object, with all 25 values read from its row.
     * currentDepth and maxDepth bound the copy for models that reference each other; this class
     * has no link fields, so depth only affects the early null return and the cache bookkeeping.
     */
    public static com.ixmerex.fan.model.realm.SnapDataOriginalDataFields createDetachedCopy(com.ixmerex.fan.model.realm.SnapDataOriginalDataFields realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth or for a null input the result is null; e.g. currentDepth 2 with maxDepth
        // 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixmerex.fan.model.realm.SnapDataOriginalDataFields unmanagedObject;
        // On a first visit a new instance is cached with its depth before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new com.ixmerex.fan.model.realm.SnapDataOriginalDataFields();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If an earlier visit happened at the same or a shallower depth, that copy is returned
            // as is; e.g. cached minDepth 1 and current depth 3 returns the cached copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.ixmerex.fan.model.realm.SnapDataOriginalDataFields) cachedObject.object;
            }
            // Reached at a shallower depth than before, e.g. cached minDepth 3 and current depth
            // 1: the cached instance is reused, its minDepth lowered to 1, and its fields filled
            // again below.
            unmanagedObject = (com.ixmerex.fan.model.realm.SnapDataOriginalDataFields) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // realmObject must be a managed proxy; for a plain instance this cast throws
        // ClassCastException.
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$grade_min(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$grade_min());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$country(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$country());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$conference(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$conference());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$teacher_count(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$teacher_count());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$operational_status(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$operational_status());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$mascot(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$mascot());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$city(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$city());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$lon(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$lon());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$colors(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$colors());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$zip_code(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$zip_code());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$hubspot_id(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$hubspot_id());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$nces_id(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$nces_id());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$street(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$street());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$grade_max(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$grade_max());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$legal_name(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$legal_name());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$state_id(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$state_id());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$lat(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$lat());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$free_lunch_count(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$free_lunch_count());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$student_count(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$student_count());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$url(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$url());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$phone(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$phone());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$school_level(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$school_level());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$student_teacher_ratio(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$student_teacher_ratio());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$state_code(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$state_code());
            ((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) unmanagedObject).realmSet$fips_id(((com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface) realmObject).realmGet$fips_id());
        // The returned instance is a plain Java object, so later changes to the row do not reach
        // it.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for an invalid proxy; otherwise lists the 25 properties in schema
     * order as {name:value} separated by commas inside "SnapDataOriginalDataFields = proxy[" and
     * "]". Each getter runs twice per property, once for the null test and once for the value;
     * e.g. grade_min "K" and country null begin "SnapDataOriginalDataFields =
     * proxy[{grade_min:K},{country:null},".
     */
    @Override
    public String toString() {
        // The validity test comes before any getter, so a deleted object or closed Realm yields a
        // message instead of the getters' exceptions.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SnapDataOriginalDataFields = proxy[");
        stringBuilder.append("{grade_min:");
        stringBuilder.append(realmGet$grade_min() != null ? realmGet$grade_min() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conference:");
        stringBuilder.append(realmGet$conference() != null ? realmGet$conference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{teacher_count:");
        stringBuilder.append(realmGet$teacher_count() != null ? realmGet$teacher_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operational_status:");
        stringBuilder.append(realmGet$operational_status() != null ? realmGet$operational_status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mascot:");
        stringBuilder.append(realmGet$mascot() != null ? realmGet$mascot() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lon:");
        stringBuilder.append(realmGet$lon() != null ? realmGet$lon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colors:");
        stringBuilder.append(realmGet$colors() != null ? realmGet$colors() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zip_code:");
        stringBuilder.append(realmGet$zip_code() != null ? realmGet$zip_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hubspot_id:");
        stringBuilder.append(realmGet$hubspot_id() != null ? realmGet$hubspot_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nces_id:");
        stringBuilder.append(realmGet$nces_id() != null ? realmGet$nces_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{street:");
        stringBuilder.append(realmGet$street() != null ? realmGet$street() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grade_max:");
        stringBuilder.append(realmGet$grade_max() != null ? realmGet$grade_max() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{legal_name:");
        stringBuilder.append(realmGet$legal_name() != null ? realmGet$legal_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state_id:");
        stringBuilder.append(realmGet$state_id() != null ? realmGet$state_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(realmGet$lat() != null ? realmGet$lat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{free_lunch_count:");
        // An Integer is appended through StringBuilder.append(Object), giving its decimal form,
        // e.g. 250.
        stringBuilder.append(realmGet$free_lunch_count() != null ? realmGet$free_lunch_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{student_count:");
        stringBuilder.append(realmGet$student_count() != null ? realmGet$student_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{school_level:");
        stringBuilder.append(realmGet$school_level() != null ? realmGet$school_level() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{student_teacher_ratio:");
        stringBuilder.append(realmGet$student_teacher_ratio() != null ? realmGet$student_teacher_ratio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state_code:");
        stringBuilder.append(realmGet$state_code() != null ? realmGet$state_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fips_id:");
        stringBuilder.append(realmGet$fips_id() != null ? realmGet$fips_id() : "null");
        stringBuilder.append("}");
        // fips_id is appended without a trailing comma, so the bracket closes directly after it.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm internals the row binding; it is null before realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the file path, table name and object key, which equals also compares, so equal
     * proxies get equal hashes; the frozen state and version that equals also checks are left out,
     * which still keeps equal objects hashing alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // The usual 17/31 combination: each part multiplies the running result by 31 before adding
        // its own hash.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves; e.g. key 0x100000002
        // gives 1 ^ 2 = 3, and a small key such as 5 maps to itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same object key in the same table of the same
     * file, with the same frozen state and the same Realm version; field values are never
     * compared, so two rows with identical data are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match: a plain model instance never equals a proxy, even with the same
        // values.
        if (o == null || getClass() != o.getClass()) return false;
        com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy aSnapDataOriginalDataFields = (com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aSnapDataOriginalDataFields.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Frozen and live views of the same row are kept apart.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs must match, so the same object frozen at two different versions is not
        // equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSnapDataOriginalDataFields.proxyState.getRow$realm().getTable().getName();

        // Null-safe table name comparison, the same pattern as the path test above.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, table and version with a different object key means a different row.
        if (proxyState.getRow$realm().getObjectKey() != aSnapDataOriginalDataFields.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
