package com.lanrobex.office.powerpoint.model.animation;

/**
 * 表示单个定时节点。
 */
public class TimeNode {
}
