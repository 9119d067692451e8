/*
 * Adds nothing to AdTriggerRequest. ApiClient.requestAdConfig sends it as an ad trigger.
 */
package com.ec.ke.shen;

public class AdConfigRequest extends AdTriggerRequest {
}
