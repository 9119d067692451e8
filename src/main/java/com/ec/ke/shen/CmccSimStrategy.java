package com.ec.ke.shen;

/** 中国移动卡的策略：同默认策略 */
public class CmccSimStrategy extends DefaultSimStrategy {
}
