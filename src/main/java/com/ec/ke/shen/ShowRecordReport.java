/*
 * Report request type that adds no fields to AdReportRequest.
 */
package com.ec.ke.shen;

public class ShowRecordReport extends AdReportRequest {
}
