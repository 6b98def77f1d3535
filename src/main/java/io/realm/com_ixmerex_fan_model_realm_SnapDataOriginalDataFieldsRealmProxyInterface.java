/*
 * Declares one getter and setter pair for each stored column of SnapDataOriginalDataFields, named
 * realmGet$ or realmSet$ plus the column name as written, so the model and its proxy are read and
 * written the same way. Every column is a String except free_lunch_count and student_count, which
 * are nullable Integers, so values such as lat, lon and zip_code are kept as text.
 */
package io.realm;

/**
 * The accessors Realm's annotation processor generates for SnapDataOriginalDataFields; the model class and its proxy implement them.
 */
public interface com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface {
    /**
     * Renaming a column means renaming both of its accessors here, because the names are built
     * from the column name.
     */
    String realmGet$grade_min();

    /**
     * Every setter takes a reference type, so null can be passed for any column.
     */
    void realmSet$grade_min(String value);

    String realmGet$country();

    void realmSet$country(String value);

    String realmGet$conference();

    void realmSet$conference(String value);

    String realmGet$teacher_count();

    void realmSet$teacher_count(String value);

    String realmGet$operational_status();

    void realmSet$operational_status(String value);

    String realmGet$mascot();

    void realmSet$mascot(String value);

    String realmGet$city();

    void realmSet$city(String value);

    String realmGet$lon();

    void realmSet$lon(String value);

    String realmGet$colors();

    void realmSet$colors(String value);

    String realmGet$zip_code();

    void realmSet$zip_code(String value);

    String realmGet$hubspot_id();

    void realmSet$hubspot_id(String value);

    String realmGet$nces_id();

    void realmSet$nces_id(String value);

    String realmGet$street();

    void realmSet$street(String value);

    String realmGet$grade_max();

    void realmSet$grade_max(String value);

    String realmGet$legal_name();

    void realmSet$legal_name(String value);

    String realmGet$state_id();

    void realmSet$state_id(String value);

    String realmGet$lat();

    void realmSet$lat(String value);

    /**
     * Integer rather than int, so this column can be null like the String columns.
     */
    Integer realmGet$free_lunch_count();

    void realmSet$free_lunch_count(Integer value);

    /**
     * Uses the same nullable Integer as free_lunch_count.
     */
    Integer realmGet$student_count();

    void realmSet$student_count(Integer value);

    String realmGet$url();

    void realmSet$url(String value);

    String realmGet$phone();

    void realmSet$phone(String value);

    String realmGet$school_level();

    void realmSet$school_level(String value);

    String realmGet$student_teacher_ratio();

    void realmSet$student_teacher_ratio(String value);

    String realmGet$state_code();

    void realmSet$state_code(String value);

    String realmGet$fips_id();

    void realmSet$fips_id(String value);
}
