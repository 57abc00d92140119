package com.branoro.serviceno.rest;

import java.util.List;

/**
 * One page of a service account list.
 */
public class ServicePage<T> {
    /**
     * True when another page can still be asked for.
     */
    private boolean hasNextPage;
    private List<T> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<T> getList() {
        return list;
    }
}
