/*
 * Three holder types share one get method and differ only in how long the held object lives:
 * WeakStorage may lose it at any garbage collection, SoftStorage may lose it when the collector
 * needs memory, and StrongStorage keeps it as long as the holder itself lives. Anyone reading
 * through the weak or soft holder must handle get returning null.
 */
package com.lanrobex.office.powerpoint.model;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class ModelFactory {

	private interface ModelStorage<T> {
		public T get();
	}

	private static class WeakStorage<T> implements ModelStorage<T> {
		private WeakReference<T> ref;

		public WeakStorage(T referent) {
			ref = new WeakReference<T>(referent);
		}

		@Override
		public T get() {
			return ref.get();
		}
	}
	
	private static class SoftStorage<T> implements ModelStorage<T> {
		private SoftReference<T> ref;

		public SoftStorage(T referent) {
			ref = new SoftReference<T>(referent);
		}

		@Override
		public T get() {
			return ref.get();
		}
	}	

	private static class StrongStorage<T> implements ModelStorage<T> {
		private T ref;

		public StrongStorage(T ref) {
			this.ref = ref;
		}

		@Override
		public T get() {
			return ref;
		}
	}

	
}
