package com.lanrobex.office.powerpoint.model.animation;

/**
 * 显示同步计时节点的单个子树部分。同时只有一个子节点开始播放。
 */
public class ExclusiveTimeNode extends TimeNodeCommon {
}
