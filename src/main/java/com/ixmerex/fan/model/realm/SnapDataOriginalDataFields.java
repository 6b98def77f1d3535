/*
 * Holds one school's directory record as flat Realm fields, each with a realmGet$ and realmSet$
 * pair from the proxy interface. Nearly every value, including counts, coordinates, grades and the
 * ratio, is stored as a String exactly as received, so any arithmetic or comparison needs a parse
 * first. Only free_lunch_count and student_count are Integer, and they are null when absent. Field
 * names keep their underscore spelling, matching the accessor names.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The fields of a SnapData record's original data: a school's directory entry (address, grades, counts,
 * identifiers).
 */
public class SnapDataOriginalDataFields extends RealmObject implements com_ixmerex_fan_model_realm_SnapDataOriginalDataFieldsRealmProxyInterface {
    /**
     * grade_min and grade_max are strings, so comparing them as text orders "10" before "9"; parse
     * them before checking a range.
     */
    private String grade_min;
    private String country;
    private String conference;
    /**
     * teacher_count is text while student_count is an Integer, so any ratio computed from them
     * needs teacher_count parsed first; student_teacher_ratio is kept separately as received.
     */
    private String teacher_count;
    private String operational_status;
    private String mascot;
    private String city;
    /**
     * lon and lat are strings; Double.parseDouble on a null or empty value throws, so check them
     * before building a coordinate.
     */
    private String lon;
    private String colors;
    private String zip_code;
    private String hubspot_id;
    /**
     * Identifier strings are kept as text with no format check in this class.
     */
    private String nces_id;
    private String street;
    private String grade_max;
    private String legal_name;
    private String state_id;
    private String lat;
    /**
     * Integer counts: null means not sent, and unboxing null into an int throws
     * NullPointerException.
     */
    private Integer free_lunch_count;
    private Integer student_count;
    private String url;
    private String phone;
    /**
     * school_level, state_code and operational_status are free text, and this class checks no set
     * of allowed values.
     */
    private String school_level;
    private String student_teacher_ratio;
    private String state_code;
    private String fips_id;

    /**
     * Same pattern as the other snap classes: the Realm object context is injected only for a
     * proxy instance, and a plain new instance is left unmanaged with all fields null.
     */
    public SnapDataOriginalDataFields() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter returns the field as stored and each setter replaces it; none validates or trims
     * its value.
     */
    @Override
    public String realmGet$grade_min() {
        return grade_min;
    }

    @Override
    public void realmSet$grade_min(String value) {
        grade_min = value;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$country(String value) {
        country = value;
    }

    @Override
    public String realmGet$conference() {
        return conference;
    }

    @Override
    public void realmSet$conference(String value) {
        conference = value;
    }

    @Override
    public String realmGet$teacher_count() {
        return teacher_count;
    }

    @Override
    public void realmSet$teacher_count(String value) {
        teacher_count = value;
    }

    @Override
    public String realmGet$operational_status() {
        return operational_status;
    }

    @Override
    public void realmSet$operational_status(String value) {
        operational_status = value;
    }

    @Override
    public String realmGet$mascot() {
        return mascot;
    }

    @Override
    public void realmSet$mascot(String value) {
        mascot = value;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        city = value;
    }

    @Override
    public String realmGet$lon() {
        return lon;
    }

    @Override
    public void realmSet$lon(String value) {
        lon = value;
    }

    @Override
    public String realmGet$colors() {
        return colors;
    }

    @Override
    public void realmSet$colors(String value) {
        colors = value;
    }

    @Override
    public String realmGet$zip_code() {
        return zip_code;
    }

    @Override
    public void realmSet$zip_code(String value) {
        zip_code = value;
    }

    @Override
    public String realmGet$hubspot_id() {
        return hubspot_id;
    }

    @Override
    public void realmSet$hubspot_id(String value) {
        hubspot_id = value;
    }

    @Override
    public String realmGet$nces_id() {
        return nces_id;
    }

    @Override
    public void realmSet$nces_id(String value) {
        nces_id = value;
    }

    @Override
    public String realmGet$street() {
        return street;
    }

    @Override
    public void realmSet$street(String value) {
        street = value;
    }

    @Override
    public String realmGet$grade_max() {
        return grade_max;
    }

    @Override
    public void realmSet$grade_max(String value) {
        grade_max = value;
    }

    @Override
    public String realmGet$legal_name() {
        return legal_name;
    }

    @Override
    public void realmSet$legal_name(String value) {
        legal_name = value;
    }

    @Override
    public String realmGet$state_id() {
        return state_id;
    }

    @Override
    public void realmSet$state_id(String value) {
        state_id = value;
    }

    @Override
    public String realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(String value) {
        lat = value;
    }

    /**
     * Returns the boxed count, which is null when the record left it out.
     */
    @Override
    public Integer realmGet$free_lunch_count() {
        return free_lunch_count;
    }

    @Override
    public void realmSet$free_lunch_count(Integer value) {
        free_lunch_count = value;
    }

    /**
     * Same null rule as free_lunch_count.
     */
    @Override
    public Integer realmGet$student_count() {
        return student_count;
    }

    @Override
    public void realmSet$student_count(Integer value) {
        student_count = value;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String value) {
        url = value;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String value) {
        phone = value;
    }

    @Override
    public String realmGet$school_level() {
        return school_level;
    }

    @Override
    public void realmSet$school_level(String value) {
        school_level = value;
    }

    /**
     * The ratio as received text; nothing here derives it from the two counts.
     */
    @Override
    public String realmGet$student_teacher_ratio() {
        return student_teacher_ratio;
    }

    @Override
    public void realmSet$student_teacher_ratio(String value) {
        student_teacher_ratio = value;
    }

    @Override
    public String realmGet$state_code() {
        return state_code;
    }

    @Override
    public void realmSet$state_code(String value) {
        state_code = value;
    }

    @Override
    public String realmGet$fips_id() {
        return fips_id;
    }

    @Override
    public void realmSet$fips_id(String value) {
        fips_id = value;
    }
}
