/*
 * Represents a key as a number plus an optional text prefix and a scope. Its text form is the
 * prefix followed by the number. Equality and hashing use all three parts, so the same number
 * under a different prefix or scope is a different key.
 */
package com.lanrobex.office.powerpoint.util;

import javax.annotation.Nullable;

/**
 * An immutable class represents a key in a file.
 ****************************************************************************/
public class Key
{
	/* package */static long getValue(@Nullable String prefix, String key)
	{
		if (prefix == null)
		{
			return Long.parseLong(key);
		}
		else
		{
			if (!key.startsWith(prefix))
				throw new IllegalArgumentException("Key '" + key + "' should have prefix '" + prefix + "'.");
			// Parses the text after the prefix, e.g. prefix "s" and key "s12" give 12; a
			// non-numeric remainder throws NumberFormatException.
			return Long.parseLong(key.substring(prefix.length()));
		}
	}

	/* package */Key(String prefix, long value, KeyFactory.Scope scope)
	{
		this.prefix = prefix;
		this.value = value;
		this.scope = scope;
	}

	private String prefix;

	private long value;

	private KeyFactory.Scope scope;

	/* package */String getPrefix()
	{
		return prefix;
	}

	public long getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		if (prefix == null)
			return String.valueOf(value);
		return new StringBuilder(prefix).append(value).toString();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((prefix == null) ? 0 : prefix.hashCode());
		result = prime * result + ((scope == null) ? 0 : scope.hashCode());
		// Folds the 64-bit value into 32 bits by XORing its high and low halves.
		result = prime * result + (int) (value ^ (value >>> 32));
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
		Key other = (Key) obj;
		if (prefix == null)
		{
			if (other.prefix != null)
				return false;
		}
		else if (!prefix.equals(other.prefix))
			return false;
		if (scope == null)
		{
			if (other.scope != null)
				return false;
		}
		else if (!scope.equals(other.scope))
			return false;
		if (value != other.value)
			return false;
		return true;
	}
}
