/*
 * Holds one school's app configuration as a Realm object keyed by id: display names, splash screen
 * images, home and menu layout, and switches. Both id and schoolId are kept and returned
 * separately; nothing here ties one to the other. Lists start empty for a new instance, while the
 * single nested objects (homeScreenItems, moreMenuItems, the attachments) are null until set.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A school (an app) and its configuration (backend type SCHOOL). enabledFeatures names the features it has on.
 */
public class School extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String name, appNavBarName, mapUrl, snapSplashScreenFooterUrl, snapSplashScreenGradientUrl;
    /**
     * Null when not sent; this class gives it no unit.
     */
    private Long resetOnboardingRequestDate;
    /**
     * Three-state switches that are null when not sent; unboxing null throws NullPointerException.
     */
    private Boolean disableStaticSponsors, enableUsThemScoring, enableSportFilterOption;
    private Attachment teamsLogoImage, splashScreenBackgroundImage, splashScreenLogo, splashScreenSponsor;
    /**
     * Each enabled feature is one RealmString; compare its getValue(), since the wrappers
     * themselves are objects and not strings.
     */
    private RealmList<RealmString> enabledFeatures = new RealmList<>();
    private HomeScreenItems homeScreenItems;
    /**
     * Bottom bar items, kept in list order.
     */
    private RealmList<MenuItem> bottomButtonBarItems = new RealmList<>();
    private MoreMenuItems moreMenuItems;

    public String getId() { return id; }
    public String getSchoolId() { return schoolId; }
    public long get_ts() { return _ts; }
    public String getName() { return name; }
    public String getAppNavBarName() { return appNavBarName; }
    public String getMapUrl() { return mapUrl; }
    public String getSnapSplashScreenFooterUrl() { return snapSplashScreenFooterUrl; }
    public String getSnapSplashScreenGradientUrl() { return snapSplashScreenGradientUrl; }
    public Long getResetOnboardingRequestDate() { return resetOnboardingRequestDate; }
    public Boolean getDisableStaticSponsors() { return disableStaticSponsors; }
    public Boolean getEnableUsThemScoring() { return enableUsThemScoring; }
    public Boolean getEnableSportFilterOption() { return enableSportFilterOption; }
    public Attachment getTeamsLogoImage() { return teamsLogoImage; }
    public Attachment getSplashScreenBackgroundImage() { return splashScreenBackgroundImage; }
    public Attachment getSplashScreenLogo() { return splashScreenLogo; }
    public Attachment getSplashScreenSponsor() { return splashScreenSponsor; }
    public RealmList<RealmString> getEnabledFeatures() { return enabledFeatures; }
    public HomeScreenItems getHomeScreenItems() { return homeScreenItems; }
    public RealmList<MenuItem> getBottomButtonBarItems() { return bottomButtonBarItems; }
    public MoreMenuItems getMoreMenuItems() { return moreMenuItems; }
}
