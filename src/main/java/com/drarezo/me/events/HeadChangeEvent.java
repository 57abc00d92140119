/*
 * Carries the user whose avatar changed as an event payload.
 */
package com.drarezo.me.events;

import com.branoro.model.OrganizationUser;

public class HeadChangeEvent {

    private OrganizationUser user;

    public HeadChangeEvent(OrganizationUser user) {
        this.user = user;
    }

    public OrganizationUser getUser() {
        return user;
    }
}
