/*
 * Declares a subclass of AdStatRequest that adds no fields or methods of its own.
 */
package com.ec.ke.shen;

public class AdEventReport extends AdStatRequest {
}
