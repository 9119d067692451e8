package com.ec.ke.shen;

/** 请求结果回调（类型参数即应答的 bean 类型） */
public interface AdResultCallback<T> {
    void onResult(T result);
}
