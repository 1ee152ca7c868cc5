package org.litepal.crud;

import java.util.List;

/**
 * Stand-in for LitePal (org.litepal), not served on Maven Central: a query built by
 * DataSupport.where(...), optionally ordered, run by find.
 */
public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** orderBy is an SQL ORDER BY term, e.g. "history_date desc". */
    public ClusterQuery order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy);
    }
}
