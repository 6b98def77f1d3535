/*
 * Parses a dotted version string into three integers and compares versions by major, then minor,
 * then patch.
 */
package com.ixmerex.fan.app.model;

import com.google.common.base.Strings;

import logging.Logger;

public class SemVer {
    private int major = 0;
    private int minor = 0;
    private int patch = 0;

    public int getMajor() {
        return this.major;
    }

    public int getMinor() {
        return this.minor;
    }

    public int getPatch() {
        return this.patch;
    }

    /**
     * Null or empty input, or fewer than three dot-separated parts, leaves every field at zero,
     * and parts after the third are ignored. Parsing stops at the first non-number, so "2.x.1"
     * keeps major 2 with minor and patch at 0.
     */
    public SemVer(String versionStr) {
        if (Strings.isNullOrEmpty(versionStr)) {
            return;
        }
        String[] versionData = versionStr.split("\\.");

        try {
            if (versionData.length >= 3) {
                this.major = Integer.parseInt(versionData[0]);
                this.minor = Integer.parseInt(versionData[1]);
                this.patch = Integer.parseInt(versionData[2]);
            }
        } catch (NumberFormatException e) {
            Logger.d(e);
        }
    }

    /**
     * True when compareVer is strictly older than this version; this 2.3.1 against 2.2.9 is a
     * minor change.
     */
    public boolean isUpgradeNeeded(String compareVer) {
        SemVer compareVersion = new SemVer(compareVer);
        boolean majorChange = (compareVersion.getMajor() < this.major);
        boolean minorChange = (compareVersion.getMajor() == this.major) && (compareVersion.getMinor() < this.minor);
        boolean patchChange = (compareVersion.getMajor() == this.major) && (compareVersion.getMinor() == this.minor) && (compareVersion.getPatch() < this.patch);
        return majorChange || minorChange || patchChange;
    }

    /**
     * True for an empty list or for any entry with the same major and minor; patch is ignored.
     */
    public boolean showOnboarding(String[] versions) {
        if (versions.length == 0) {
            return true;
        }

        for (String version : versions) {
            SemVer ver = new SemVer(version);
            if (this.major == ver.major && this.minor == ver.minor) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

}
