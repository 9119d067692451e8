/*
 * Base of the response beans. Code and msg have getters only.
 */
package com.ec.ke.shen;

/** 应答：code 为 AdConstants.CODE_100 时成功 */
public class AdResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
