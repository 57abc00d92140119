package com.branoro.serviceno.info;

import java.util.List;

/**
 * One page of a service account's past pushes.
 */
public class ServiceHistoryPage {
    /**
     * True when this page is the last one, so paging stops.
     */
    private boolean lastPage;
    private List<ServicePushInfo> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<ServicePushInfo> getList() {
        return list;
    }
}
