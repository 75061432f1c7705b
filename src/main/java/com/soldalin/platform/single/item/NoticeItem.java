/*
 * Plain holder for the string fields of a notice, each with a getter and setter. LocalNoticeStore
 * copies all ten into a JSON object keyed by the field names, and NoticeData extends the class
 * with content and codes.
 */
package com.soldalin.platform.single.item;

public class NoticeItem {
    /**
     * Every field starts as an empty string, so a notice that sets only some fields still hands
     * non-null values to readers such as LocalNoticeStore.
     */
    private String noticeId = "", title = "", packageName = "", action = "", downloadUrl = "";
    private String iconUrl = "", version = "", appSize = "", description = "", appName = "";

    public String getNoticeId() { return noticeId; }
    public void setNoticeId(String noticeId) { this.noticeId = noticeId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getAppSize() { return appSize; }
    public void setAppSize(String appSize) { this.appSize = appSize; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
}
