/*
 * Common contract for tree entries that are either a department or a user, exposing identity,
 * names, a parent link, a path and a timestamp.
 */
package com.branoro.model;

public interface OrganizationNode {

    enum NodeType {
        DEPART,
        USER
    }

    CharSequence getPosition();

    CharSequence getPositionname();

    String getOrgId();

    String getName();

    String getId();

    NodeType getType();

    OrganizationNode getParent();

    void setParent(OrganizationNode organizationNode);

    String getDeptIdPath();

    long getTimestamp();

    String getUniqueKey();
}
