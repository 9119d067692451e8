package com.ec.ke.shen;

/** 中国电信卡的策略：同默认策略 */
public class CtccSimStrategy extends DefaultSimStrategy {
}
