/*
 * Persists one search history entry through LitePal. Extending DataSupport makes each instance a
 * table row whose history_name, history_date and history_user fields map to columns. history_date
 * is a String, so any ordering on it compares text rather than time.
 */
package com.cyratro.mall.entity;

import org.litepal.crud.DataSupport;

public class SearchHistoryData extends DataSupport {
    private String history_name;
    private String history_date;
    private String history_user;

    public String getHistory_name() {
        return history_name;
    }

    public void setHistory_name(String history_name) {
        this.history_name = history_name;
    }

    public String getHistory_date() {
        return history_date;
    }

    public void setHistory_date(String history_date) {
        this.history_date = history_date;
    }

    public String getHistory_user() {
        return history_user;
    }

    public void setHistory_user(String history_user) {
        this.history_user = history_user;
    }
}
