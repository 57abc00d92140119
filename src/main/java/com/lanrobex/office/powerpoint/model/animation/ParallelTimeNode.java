package com.lanrobex.office.powerpoint.model.animation;

/**
 * 使同步时序节点的子元素先于另一个子元素来播放
 */
public class ParallelTimeNode extends TimeNodeCommon {
}
