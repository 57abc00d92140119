/*
 * Exposes one shared factory, INSTANCE, which supplies the ResourceCenter.
 */
package com.lanrobex.office.word.resource;

public interface ResourceCenterFactory {
    public static final ResourceCenterFactory INSTANCE = new ResourceCenterFactoryImpl();

    public ResourceCenter getResourceCenter();
}
