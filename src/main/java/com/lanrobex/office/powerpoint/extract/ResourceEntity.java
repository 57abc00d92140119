/*
 * Base for a resource stored under a ResourcePath, in which each subclass decides how getResource
 * produces its value. Each entity carries its own read-write lock for callers to coordinate
 * access. toString gives the path's identifier, which includes the id when one was set.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class ResourceEntity<T extends Serializable> implements Serializable {

	private static final long serialVersionUID = 7845497290395442212L;

	/**
	 * Created per entity; this class never takes the lock itself.
	 */
	private ReentrantReadWriteLock readWriteLock;

	/**
	 * 资源的路径
	 */
	protected ResourcePath path;

	public ResourceEntity(ResourcePath path) {
		this.path = path;
		readWriteLock = new ReentrantReadWriteLock();
	}

	/**
	 * 获得路径
	 * 
	 * @return ResourcePath
	 */
	public ResourcePath getPath() {
		return path;
	}

	public abstract T getResource() throws FileNotFoundException, IOException;

	public ReentrantReadWriteLock.ReadLock getReadLock() {
		return readWriteLock.readLock();
	}

	public ReentrantReadWriteLock.WriteLock getWriteLock() {
		return readWriteLock.writeLock();
	}

	@Override
	public String toString() {
		return path.getIdentify();
	}
}
