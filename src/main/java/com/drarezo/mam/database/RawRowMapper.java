/*
 * Package-local alias of ORMLite's RawRowMapper that adds no methods.
 */
package com.drarezo.mam.database;

public interface RawRowMapper<T> extends com.j256.ormlite.dao.RawRowMapper<T> {

}
