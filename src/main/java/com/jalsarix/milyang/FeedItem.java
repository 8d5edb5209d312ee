/*
 * Holds the texts of one list row: a title, left, center and right titles, a thumbnail string and
 * an action string. They sit behind plain getters and setters with no checks, so any field stays
 * null until it is set.
 */
package com.jalsarix.milyang;

/**
 * One row of the worship and menu lists.
 */
public class FeedItem {
    private String title;
    private String leftTitle;
    private String centerTitle;
    private String rightTitle;
    /**
     * Kept as the string it was given; nothing here loads or checks it.
     */
    private String thumbnail;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
