/*
 * Holds an own value plus an optional fallback binder: getInstance returns the own value when
 * non-null, otherwise follows the chain of bound binders, otherwise returns null.
 */
package com.lanrobex.office.powerpoint.view;

public class SimpleBinder<T> {
    private T instance;
    private SimpleBinder<T> bind;

    public SimpleBinder(T instance) {
        this.instance = instance;
    }

    public T getInstance() {
        if (instance != null) {
            return instance;
        } else if (bind != null) {
            return bind.getInstance();
        } else {
            return null;
        }
    }

    public void bind(SimpleBinder<T> other) {
        this.bind = other;
    }

    public void unbind() {
        this.bind = null;
    }
}
