package com.branoro.type;

/** What picking in the organisation screen is for. */
public enum OrganizationActionType {
    CREATE_GROUP, SHARE
}
