package com.branoro.rest;

/**
 * Client of the IM REST service for contacts (base url Wrap.getImmApi() or the one ContactBean.init
 * stores); the app makes no calls through it yet.
 */
public interface RxImRestClient {
}
