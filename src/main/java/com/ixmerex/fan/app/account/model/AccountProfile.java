/*
 * A Realm record of the rewards member, keyed by id, holding name and contact details, point
 * totals and the member's rewards memberships as a RealmList. Boxed types let each value be absent
 * instead of 0 or false. Email, email confirmation and both point totals have getters only, so
 * they cannot be changed through this class. getAvailablePoints is the one computed value.
 */
package com.ixmerex.fan.app.account.model;

import com.ixmerex.fan.model.rewards.fragments.RewardsMembershipSegment;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The rewards member, stored from the backend's MOBILE_USER item and sent back as the body of the
 * profile update. Points are the member's running totals.
 */
public class AccountProfile extends RealmObject {
    /**
     * Realm keeps at most one stored profile per id.
     */
    @PrimaryKey
    private String id;
    private String schoolId;
    private String email;
    private String firstname;
    private String lastname;
    private String username;
    private String phoneNumber;
    private Boolean emailConfirmed;
    /**
     * Null when no total was given, and getAvailablePoints counts that as 0; the same holds for
     * totalDebitPoints.
     */
    private Integer totalCreditPoints;
    private Integer totalDebitPoints;
    private RealmList<RewardsMembershipSegment> rewardsMemberships;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    public Integer getTotalCreditPoints() {
        return totalCreditPoints;
    }

    public Integer getTotalDebitPoints() {
        return totalDebitPoints;
    }

    /** The points left to spend: earned less spent, an unset total counting as 0. */
    public int getAvailablePoints() {
        // For example, credit 120 and debit 45 give 75, while credit null and debit 10 give -10,
        // because nothing here clamps the result at 0.
        return (totalCreditPoints == null ? 0 : totalCreditPoints) - (totalDebitPoints == null ? 0 : totalDebitPoints);
    }

    public RealmList<RewardsMembershipSegment> getRewardsMemberships() {
        // On a profile managed by Realm this is a live list that reflects the store; on an
        // unmanaged profile it stays null until it is set.
        return rewardsMemberships;
    }

    public void setRewardsMemberships(RealmList<RewardsMembershipSegment> rewardsMemberships) {
        this.rewardsMemberships = rewardsMemberships;
    }
}
