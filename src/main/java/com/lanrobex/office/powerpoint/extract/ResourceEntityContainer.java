/*
 * Keeps a map from resource paths to entities that several threads use. Adds and removes run under
 * the context's sync object and then notify it, so threads waiting on that object wake up after
 * the change. An optional listener hears of each append and each actual removal. Reads go straight
 * to the concurrent map without taking that lock.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.powerpoint.PPTContext;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * 资源的容器，提供加入和删除等动作
 * 
 * 
 */
@ThreadSafe
public class ResourceEntityContainer {
	/** 存放数据的Map */
	private Map<ResourcePath, ResourceEntity<?>> data;

	/** 文档的上下文容器 */
	private PPTContext context;

	/** Map发生移除或添加的时候进行通知 */
	private ResourceEntityChangedListener listener;

	public ResourceEntityContainer(PPTContext context) {
		this.context = context;
		this.data = new ConcurrentHashMap<ResourcePath, ResourceEntity<?>>();
	}

	/**
	 * 加入新的资源
	 * 
	 * @param entity
	 */
	public void add(@Nonnull ResourceEntity<?> entity) {
		synchronized (context.getSyncObject()) {
			ResourcePath path = entity.getPath();
			// A path already present raises IllegalArgumentException and keeps the existing
			// entity; paths that differ only in id count as different keys.
			if (this.data.containsKey(path))
				throw new IllegalArgumentException("Duplicate add entity : "
						+ path);
			synchronized (context.getSyncObject()) {
				this.data.put(path, entity);
				context.getSyncObject().notifyAll();
			}
			// The listener runs while the sync object is still held.
			if (this.listener != null)
				this.listener.onResourceAppend(path);
		}
	}

	/**
	 * 判断entity是否存在
	 * 
	 * @param entity
	 * @return
	 */
	public boolean contain(@Nonnull ResourceEntity<?> entity) {
		return contain(entity.getPath());
	}

	/**
	 * 判断资源路径是否存在
	 * 
	 * @param path
	 * @return
	 */
	public boolean contain(@Nonnull ResourcePath path) {
		// A null path returns false rather than throwing.
		if (data == null || path == null)
			return false;
		else
			return data.containsKey(path);
	}

	/**
	 * 获得资源
	 * 
	 * @param path
	 * @return
	 */
	@CheckForNull
	public ResourceEntity<?> get(@Nonnull ResourcePath path) {
		return data.get(path);
	}

	/**
	 * 删除资源
	 * 
	 * @param path
	 * @return
	 */
	@CheckForNull
	public ResourceEntity<?> remove(@Nonnull ResourcePath path) {
		synchronized (context.getSyncObject()) {
			ResourceEntity<?> entity;
			synchronized (context.getSyncObject()) {
				entity = this.data.remove(path);
				context.getSyncObject().notifyAll();
			}
			// The listener is told only when something was actually removed; removing an absent
			// path returns null with no callback.
			if (entity != null && listener != null) {
				this.listener.onResourceRemove(path);
			}
			return entity;
		}
	}

	/**
	 * 重置所有以前的结果
	 * 
	 */
	public void clean() {
		// Clears without the lock, without notifying waiters and without listener callbacks.
		this.data.clear();
	}

	/**
	 * 获得所有资源的路径
	 * 
	 * @return
	 */
	public Set<ResourcePath> getAllResourcePath() {
		// Live key-set view of the concurrent map, so later adds and removes show through it.
		return this.data.keySet();
	}

	/**
	 * 当当前的容器内数据有变化的时候发送消息
	 * 
	 * 
	 */
	public static interface ResourceEntityChangedListener {
		public void onResourceAppend(ResourcePath path);

		public void onResourceRemove(ResourcePath path);

		/**
		 * No method in this class calls onResourceModified.
		 */
		public void onResourceModified(ResourcePath path);
	}

	public void setResourceEntityChangedListener(
			ResourceEntityChangedListener listener) {
		this.listener = listener;
	}

	public ResourceEntityChangedListener getResourceEntityChangedListener() {
		return this.listener;
	}

}
