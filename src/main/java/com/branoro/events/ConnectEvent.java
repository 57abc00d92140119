/*
 * Serves only as an outer holder for GroupDeleteEvent, which carries the OrganizationNode given to
 * its constructor and exposes it read-only.
 */
package com.branoro.events;

import com.branoro.model.OrganizationNode;

public class ConnectEvent {
    public static class GroupDeleteEvent {
        private OrganizationNode node;

        public GroupDeleteEvent(OrganizationNode node) {
            this.node = node;
        }

        public OrganizationNode getOrganizationNode() {
            return node;
        }
    }
}
