/*
 * Pairs two version records, one under forceVersionInfo and one under lastVersionInfo, each a
 * VersionDetail holding a build code, a version string, a URL, a force-update flag string and
 * update text.
 */
package com.mitefen.adbrowser.model.settings;

public class Version {

    /**
     * Nullable; with the empty constructor both records start null, so callers must check before
     * reading their fields.
     */
    public VersionDetail forceVersionInfo;

    public VersionDetail lastVersionInfo;

    public Version() {
    }

    public Version(VersionDetail forceVersionInfo, VersionDetail lastVersionInfo) {
        this.forceVersionInfo = forceVersionInfo;
        this.lastVersionInfo = lastVersionInfo;
    }

    public VersionDetail getForceVersionInfo() {
        return forceVersionInfo;
    }

    public void setForceVersionInfo(VersionDetail forceVersionInfo) {
        this.forceVersionInfo = forceVersionInfo;
    }

    public VersionDetail getLastVersionInfo() {
        return lastVersionInfo;
    }

    public void setLastVersionInfo(VersionDetail lastVersionInfo) {
        this.lastVersionInfo = lastVersionInfo;
    }

    /**
     * Non-static inner class: building one with new needs an enclosing Version, as in version.new
     * VersionDetail().
     */
    public class VersionDetail {

        /**
         * Boxed Integer, so a missing build code is null rather than zero, and unboxing it in a
         * numeric comparison would throw.
         */
        public Integer buildCode;

        public String appVer;

        public String appUrl;

        /**
         * Kept as a string rather than a boolean, so any check on it compares text.
         */
        public String forceUdtYn;

        public String udtContent;

        public VersionDetail() {
        }

        public VersionDetail(Integer buildCode, String appVer, String appUrl, String forceUdtYn, String udtContent) {
            this.buildCode = buildCode;
            this.appVer = appVer;
            this.appUrl = appUrl;
            this.forceUdtYn = forceUdtYn;
            this.udtContent = udtContent;
        }

        public Integer getBuildCode() {
            return buildCode;
        }

        public void setBuildCode(Integer buildCode) {
            this.buildCode = buildCode;
        }

        public String getAppVer() {
            return appVer;
        }

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getForceUdtYn() {
            return forceUdtYn;
        }

        public void setForceUdtYn(String forceUdtYn) {
            this.forceUdtYn = forceUdtYn;
        }

        public String getUdtContent() {
            return udtContent;
        }

        public void setUdtContent(String udtContent) {
            this.udtContent = udtContent;
        }
    }
}
