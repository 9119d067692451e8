package com.ec.ke.shen;

/** 中国联通卡的策略：同默认策略 */
public class CuccSimStrategy extends DefaultSimStrategy {
}
