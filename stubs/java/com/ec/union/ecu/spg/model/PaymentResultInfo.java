// Stand-in for the channel SDK's payment result.
package com.ec.union.ecu.spg.model;

public class PaymentResultInfo {
}
