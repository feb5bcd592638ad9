package com.calrenor.entity;

/**
 * 央行汇率行情实体，与各国央行汇率的回复相同
 */
public class GuojiEntity extends YangHangHuilvEntity {
}
