/*
 * Listener for the guest flow's school search, plus the two classes that make up its result: a
 * wrapper that holds the list under data, and one item per school with its name, location, logo
 * URL and school id.
 */
package com.ixmerex.fan.service.aws;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the guest flow's school search: the schools found, in the order the server gave them.
 */
public interface SMAGuestFlowSchoolSearchCallback {
    void onSuccess(SMAGuestFlowSchoolSearchData smaGuestFlowSchoolSearchData);

    void onFailure(String message);

    class SMAGuestFlowSchoolSearchData {
        /**
         * Starts as an empty list, so a new result with no matches reads as empty rather than
         * null.
         */
        public List<SMAGuestFlowSchoolSearchItem> data = new ArrayList<>();
    }

    class SMAGuestFlowSchoolSearchItem {
        /**
         * Plain fields behind getter and setter pairs with no checks, so any of them may be null.
         */
        private String name;
        private String location;
        private String logoUrl;
        private String schoolId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }
    }
}
