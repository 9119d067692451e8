// Stand-in for the channel SDK's pay order.
package com.ec.union.ecu.spg.model;

public class PayInfo {
    private String cpOrderId;
    private String payCode;

    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setPayCode(String payCode) { this.payCode = payCode; }
}
