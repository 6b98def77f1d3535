/*
 * Keeps the rewards program's text, images, email restriction and membership questions as one
 * Realm object keyed by id, read only through getters. Its membership categories hold the choices
 * a user is asked to make, each with its own groups.
 */
package com.ixmerex.fan.model.realm;

import com.ixmerex.fan.model.rewards.fragments.RewardsMembershipCategory;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The school's rewards program settings (backend type REWARDS_CONFIGURATION). The suffix list, when sent,
 * replaces the single restricted email suffix.
 */
public class RewardsConfiguration extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    /**
     * Null when no default is sent; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer defaultEventPoints;
    /**
     * Formatted and unformatted variants of the rules are kept side by side; neither is derived
     * from the other here.
     */
    private String introductionTitle, introductionMessage, formattedRulesText, unformattedRulesText;
    private String prizeRedemptionMessage;
    private String restrictedEmailSuffix, studentAffirmationCheckBoxText, studentAffirmationRewardsNote;
    /**
     * A Boolean: null when not sent, and unboxing null throws.
     */
    private Boolean enableStudentAffirmation;
    private Attachment introductionImage, rulesImage;
    /**
     * Unlike membershipCategories this starts null, so a new instance without the list sent
     * returns null from getRestrictedEmailSuffixes; each suffix is read through
     * RealmString.getValue.
     */
    private RealmList<RealmString> restrictedEmailSuffixes;
    private RealmList<RewardsMembershipCategory> membershipCategories = new RealmList<>();

    public Integer getDefaultEventPoints() { return defaultEventPoints; }
    public String getIntroductionTitle() { return introductionTitle; }
    public String getIntroductionMessage() { return introductionMessage; }
    public String getFormattedRulesText() { return formattedRulesText; }
    public String getUnformattedRulesText() { return unformattedRulesText; }
    public String getPrizeRedemptionMessage() { return prizeRedemptionMessage; }
    public String getRestrictedEmailSuffix() { return restrictedEmailSuffix; }
    public String getStudentAffirmationCheckBoxText() { return studentAffirmationCheckBoxText; }
    public String getStudentAffirmationRewardsNote() { return studentAffirmationRewardsNote; }
    public Boolean getEnableStudentAffirmation() { return enableStudentAffirmation; }
    public Attachment getIntroductionImage() { return introductionImage; }
    public Attachment getRulesImage() { return rulesImage; }
    public RealmList<RealmString> getRestrictedEmailSuffixes() { return restrictedEmailSuffixes; }
    public RealmList<RewardsMembershipCategory> getMembershipCategories() { return membershipCategories; }
}
