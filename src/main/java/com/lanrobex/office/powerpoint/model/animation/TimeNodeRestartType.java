package com.lanrobex.office.powerpoint.model.animation;

/**
 * 表示定时节点重新开始类型枚举值。
 */
public enum TimeNodeRestartType {
    /** 时间节点应始终重新开始。 */
    Always,
    /** 时间节点应永远不会重新启动。 */
    Never,
    /** 时间节点只能在不活动时重新启动。 */
    WhenNotActive
}
