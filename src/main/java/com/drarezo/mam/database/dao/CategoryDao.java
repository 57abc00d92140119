/*
 * Declares a category data-access interface that has no operations.
 */
package com.drarezo.mam.database.dao;

public interface CategoryDao {
}
