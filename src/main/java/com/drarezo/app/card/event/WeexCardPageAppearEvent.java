/*
 * Carries whether the card page appeared or disappeared; WeexCard.notifyCardPageVisible posts it
 * and each WeexCard reads isVisible.
 */
package com.drarezo.app.card.event;

/**
 * 卡片页面出现或消失
 *
 */
public class WeexCardPageAppearEvent {
    boolean visible = false;

    public WeexCardPageAppearEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
