/*
 * Immutable error value passed to onAdFailed and init failures; toString renders code 3 with
 * message "no fill" as ECAdError{code=3, message=no fill}.
 */
package com.ec.union.ad.sdk.platform;

/** 广告错误：错误码与信息 */
public class ECAdError {
    private final int code;
    private final String message;

    public ECAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    @Override
    public String toString() {
        return "ECAdError{code=" + code + ", message=" + message + "}";
    }
}
