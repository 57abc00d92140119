/*
 * Returns the same ResourceCenterImpl, created once when the class initializes, on every call. The
 * constructor is package-private.
 */
package com.lanrobex.office.word.resource;

import proguard.annotation.Keep;

@Keep
public class ResourceCenterFactoryImpl implements ResourceCenterFactory {
    private static final ResourceCenter RESOURCE_CENTER = new ResourceCenterImpl();

    ResourceCenterFactoryImpl() {
    }

    @Override
    public ResourceCenter getResourceCenter() {
        return RESOURCE_CENTER;
    }

}
