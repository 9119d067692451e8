/*
 * Optional GROUP BY, HAVING, ORDER BY and LIMIT clauses passed to SqliteHelper.queryList.
 */
package com.ec.ke.shen;

public class QueryParams {
    public String groupBy;
    public String having;
    public String orderBy;
    public String limit;
}
