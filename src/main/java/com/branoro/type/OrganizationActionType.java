package com.branoro.type;

import com.drarezo.contacts.choose.SelectActionType;

/**
 * What picking in the organisation screen is for: the chooser's action type (its "actionType" extra, read as
 * an int), as the Weex modules start it.
 */
public final class OrganizationActionType {
    /** People for a group the page makes: the chooser hands them back to the page (EXTRA_CHOOSE_USER). */
    public static final int CREATE_GROUP = SelectActionType.SELECT_FOR_PLUGIN;
    /**
     * Aliases of the chooser's values, so the numbers themselves live in SelectActionType.
     */
    public static final int SHARE = SelectActionType.SHARE;

    private OrganizationActionType() {
    }
}
