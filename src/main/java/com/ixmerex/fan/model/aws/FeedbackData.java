/*
 * The body of a feedback post. Callers fill it through setters and it is serialised by field name,
 * so any field left unset stays null. The nested diagnostics object stays null unless
 * setDiagnostics is called.
 */
package com.ixmerex.fan.model.aws;

/**
 * Body of a feedback message posted to the backend; field names are the JSON keys.
 */
public class FeedbackData {
    /**
     * There are no getters, so these private fields are read only through serialisation; renaming
     * one changes the JSON key that is sent.
     */
    private String subject;
    private String subjectId;
    private String generalComments;
    private String schoolId;
    private String appPlatform;
    private String appVersion;
    private String osVersion;
    private String userName;
    private String userEmail;
    private String userRewardsEmail;
    private String log;
    private FeedbackDiagnostics diagnostics;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setGeneralComments(String generalComments) {
        this.generalComments = generalComments;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserRewardsEmail(String userRewardsEmail) {
        this.userRewardsEmail = userRewardsEmail;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setDiagnostics(FeedbackDiagnostics diagnostics) {
        this.diagnostics = diagnostics;
    }
}
