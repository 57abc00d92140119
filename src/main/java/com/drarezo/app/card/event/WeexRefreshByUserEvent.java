package com.drarezo.app.card.event;

/**
 * 原生主动刷新weex卡片事件
 */

public class WeexRefreshByUserEvent {
}
