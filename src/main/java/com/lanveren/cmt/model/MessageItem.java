/*
 * Holds one message with a long id, title, content, extra text, creation time and three int
 * fields. getDate returns createDt, getType returns actionType and getStatus returns isRead.
 */
package com.lanveren.cmt.model;

public class MessageItem {

    private long id;
    private String title;
    private String content;
    private String extra;
    private String createDt;
    /**
     * actionType and category are separate ints, so changing one never affects the other.
     */
    private int actionType;
    private int category;
    private int isRead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDate() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public int getType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * setReadStatus and setIsRead both write isRead, so whichever runs last decides what getStatus
     * returns.
     */
    public void setReadStatus(int isRead) {
        this.isRead = isRead;
    }
}
