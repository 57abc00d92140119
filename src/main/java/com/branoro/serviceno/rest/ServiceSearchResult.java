package com.branoro.serviceno.rest;

import com.branoro.serviceno.info.ServiceInfo;

import java.util.List;

/**
 * The service accounts whose name matches a search.
 */
public class ServiceSearchResult {
    private List<ServiceInfo> list;
    /**
     * True when more matches exist beyond this page.
     */
    private boolean hasNextPage;

    public List<ServiceInfo> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
