package com.ec.ke.shen;

/**
 * Holds the body text only. toString returns it unchanged.
 */
public class HttpResponse {
    public String body;

    @Override
    public String toString() {
        return body;
    }
}
