/*
 * Stores one enum constant as a Property. equals matches two instances holding the same constant,
 * through compareTo returning 0, and toString prints the constant's own text.
 */
package com.lanrobex.office.powerpoint.properties;

/**
 * @描述 与 枚举对应的属性存储类，当需要记录某个属性具有有限 且固定种数的选项时 使用
 */
public class EnumProperty<E extends Enum<E>> implements Property
{
    private static final long serialVersionUID = -4547748102341670800L;

    protected E value;

    public static <T extends Enum<T>> EnumProperty<T> create(T value)
    {
        return new EnumProperty<T>(value);
    }

    public EnumProperty(E value)
    {
        // value is expected to be non-null, since equals and toString call methods on it.
        this.value = value;
    }

    @Override
    public boolean equals(Property object)
    {
        if (object instanceof EnumProperty)
        {
            EnumProperty<E> enumProperty = (EnumProperty<E>) object;

            return this.value.compareTo(enumProperty.value) == 0;
        }
        return false;
    }
    
    @Override
    public String toString()
    {
    	return value.toString();
    }

    public E getValue()
    {
        return value;
    }
}
