/*
 * Holds a consumer only through a WeakReference, so it is not kept alive here; a null consumer
 * fails at construction.
 */
package com.lanrobex.office.wio.convert.docx.valueHandlers;

import java.lang.ref.WeakReference;

import com.google.common.base.Preconditions;

public class WeakConsumer <T> {
    protected WeakReference<T> _consumer;

    public WeakConsumer(T comsumer){
        _consumer = new WeakReference<T>(Preconditions.checkNotNull(comsumer));
    }
}
