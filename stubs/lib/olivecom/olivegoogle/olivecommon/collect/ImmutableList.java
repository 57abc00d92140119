// Relocated Guava ImmutableList, under the name the office viewer imports: a read-only list over Guava's ImmutableList.
package olivecom.olivegoogle.olivecommon.collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * subList gives a plain AbstractList view here, while Guava's ImmutableList.subList returns an
 * ImmutableList.
 */
public final class ImmutableList<E> extends AbstractList<E> implements RandomAccess {
    private final com.google.common.collect.ImmutableList<E> list;

    private ImmutableList(com.google.common.collect.ImmutableList<E> list) {
        this.list = list;
    }

    @SafeVarargs
    public static <E> ImmutableList<E> of(E... elements) {
        return new ImmutableList<>(com.google.common.collect.ImmutableList.copyOf(elements));
    }

    public static <E> ImmutableList<E> copyOf(E[] elements) {
        return new ImmutableList<>(com.google.common.collect.ImmutableList.copyOf(elements));
    }

    public static <E> ImmutableList<E> copyOf(Collection<? extends E> elements) {
        if (elements instanceof ImmutableList) {
            @SuppressWarnings("unchecked") ImmutableList<E> same = (ImmutableList<E>) elements;
            return same;
        }
        return new ImmutableList<>(com.google.common.collect.ImmutableList.copyOf(elements));
    }

    public static <E> ImmutableList<E> copyOf(Iterable<? extends E> elements) {
        return new ImmutableList<>(com.google.common.collect.ImmutableList.copyOf(elements));
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
