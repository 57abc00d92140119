/*
 * Hands out keys per scope: the factory maps each scope to one generator. Each generator records
 * every value it issued or was given, plus the highest of them. New keys take the next value above
 * that maximum, while appendKey registers an existing value and raises the maximum if needed.
 * Registering a generator stamps it with its scope so its keys carry that scope; removing it
 * clears the scope.
 */
package com.lanrobex.office.powerpoint.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.concurrent.ThreadSafe;

/**
 * A thread safe class creates <code>Key</code> for other objects.
 * 
 *****************************************************************/
@ThreadSafe
public class KeyFactory
{

	public static class Scope
	{

		public static Scope get(Class<?> partClass)
		{
			return new Scope(partClass);
		}

		public static Scope get(Class<?> partClass, String identify)
		{
			return new Scope(partClass, identify);
		}

		private String identify;

		private Class<?> majorClass;

		private Scope(Class<?> partClass)
		{
			this(partClass, null);
		}

		private Scope(Class<?> partClass, String identify)
		{
			this.majorClass = partClass;
			this.identify = identify;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((identify == null) ? 0 : identify.hashCode());
			result = prime * result + ((majorClass == null) ? 0 : majorClass.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Scope other = (Scope) obj;
			if (identify == null)
			{
				if (other.identify != null)
					return false;
			}
			else if (!identify.equals(other.identify))
				return false;
			if (majorClass == null)
			{
				if (other.majorClass != null)
					return false;
			}
			else if (!majorClass.equals(other.majorClass))
				return false;
			return true;
		}
	}

	public static class KeyGenerator
	{

		private static final int GRANULARITY = 10;

		private int size;

		private int computeAllocSize(int neededSize)
		{
			// Rounds up to a multiple of 10, e.g. 23 gives 30; the constructor asks for 10, so a
			// generator starts with 10 slots.
			return ((neededSize + GRANULARITY - 1) / GRANULARITY) * GRANULARITY;
		}

		private long[] keys;

		private String prefix;

		private long maxKey;

		private Scope scope;

		public KeyGenerator(long maxKey)
		{
			this(maxKey, null);
		}

		public KeyGenerator(long maxKey, String prefix)
		{
			this.size = 0;
			this.keys = new long[computeAllocSize(GRANULARITY)];
			this.maxKey = maxKey;
			this.prefix = prefix;
		}

		private void setScope(Scope scope)
		{
			this.scope = scope;
		}

		public synchronized void appendKey(Key key)
		{
			growArrayIfNeed();
			long keyValue = key.getValue();
			// A value at or below the maximum is checked by linear scan against every recorded
			// value and rejected if seen. A larger value is recorded without a scan and becomes
			// the new maximum.
			if (keyValue <= maxKey)
			{
				for (int i = 0; i < size; i++)
				{
					if (keys[i] == keyValue)
					{
						throw new IllegalArgumentException("Key already exists. Key value : " + key.getValue());
					}
				}
				keys[size++] = keyValue;
			}
			else
			{
				keys[size++] = keyValue;
				maxKey = keyValue;
			}
		}

		private void growArrayIfNeed()
		{
			if (size == keys.length)
			{
				long[] newArray = new long[keys.length + GRANULARITY];
				System.arraycopy(keys, 0, newArray, 0, size);
				keys = newArray;
			}
		}

		public synchronized Key getMaxID()
		{
			// Reports the current maximum without reserving a new value.
			return new Key(prefix, maxKey, scope);
		}

		public synchronized Key applyNewKey()
		{
			growArrayIfNeed();
			// Every recorded value is at or below maxKey, so pre-incrementing gives an unused
			// value, e.g. maxKey 5 yields key 6.
			keys[size++] = ++maxKey;
			return new Key(prefix, maxKey, scope);
		}

		public Key createNewKey(String key)
		{
			// Only parses; the value is neither checked against nor added to the recorded set.
			Key generatedKey = new Key(prefix, Key.getValue(prefix, key), scope);
			return generatedKey;
		}
	}

	private Map<Scope, KeyGenerator> table;

	public KeyFactory()
	{
		this.table = new ConcurrentHashMap<KeyFactory.Scope, KeyFactory.KeyGenerator>();
	}

	public synchronized KeyGenerator getKeyGenerator(Scope scope)
	{
		return table.get(scope);
	}

	public synchronized void setKeyGenerator(Scope scope, KeyGenerator keyGenerator)
	{
		// A scope can be bound once; remove the existing generator before binding another.
		if (table.containsKey(scope))
			throw new IllegalStateException("Already exists generator.");

		keyGenerator.setScope(scope);
		table.put(scope, keyGenerator);
	}

	public synchronized KeyGenerator remove(Scope scope)
	{
		KeyGenerator removed = table.remove(scope);
		if (removed != null)
			removed.setScope(null);
		return removed;
	}

}
