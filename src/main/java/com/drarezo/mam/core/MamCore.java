/*
 * Marker interface inheriting every endpoint of MamRestClient without adding any.
 */
package com.drarezo.mam.core;

public interface MamCore extends MamRestClient {

}
