/*
 * Adds to the notice fields a content text that starts empty rather than null, and two integer
 * codes, type and jump type, that start at zero.
 */
package com.soldalin.platform.single.item;

public class NoticeData extends NoticeItem {
    private String content = "";
    private int type;
    private int jumpType;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getJumpType() { return jumpType; }
    public void setJumpType(int jumpType) { this.jumpType = jumpType; }
}
