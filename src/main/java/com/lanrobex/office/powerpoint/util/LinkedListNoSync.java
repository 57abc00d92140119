/*
 * A doubly linked list that supports appending, iterating, clearing and splitting; its remaining
 * List methods throw UnsupportedOperationException. Two sentinel nodes, created lazily, bracket
 * the elements. Each iterator points at the node next() would return, with the tail sentinel
 * meaning the end, and edits links and the shared size directly. split cuts the list at an
 * iterator and moves the rest into a new list.
 */
package com.lanrobex.office.powerpoint.util;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A lightweight, unsynchronized implementation of a doubly-linked list. This
 * implementation doesn't support any form of concurrent access.
 */
public class LinkedListNoSync<E> implements List<E>
{

	static private class ListElement<E>
	{
		E value;

		ListElement<E> next;

		ListElement<E> prev;
	}

	/**
	 * Head and tail are sentinels holding no value; both are null until initialize runs and again
	 * after clear.
	 */
	ListElement<E> head;

	ListElement<E> tail;

	int size;

	public LinkedListNoSync()
	{
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean add(E element)
	{
		// Builds the sentinels on first use, then links the new node between the tail sentinel and
		// its former predecessor.
		initialize();
		if (element == null)
		{
			throw new IllegalArgumentException();
		}
		ListElement<E> elem = new ListElement();
		elem.value = element;
		elem.prev = tail.prev;
		elem.prev.next = elem;
		elem.next = tail;
		elem.next.prev = elem;
		size++;
		return true;
	}

	private final void initialize()
	{
		if (head == null)
		{
			head = new ListElement<E>();
			tail = new ListElement<E>();
			head.next = tail;
			head.next.prev = head;
		}
	}

	@Override
	public int size()
	{
		return size;
	}

	@Override
	public boolean isEmpty()
	{
		return size == 0;
	}

	@Override
	public Iterator<E> iterator()
	{
		return listIterator();
	}

	@Override
	public ListIterator<E> listIterator()
	{
		initialize();
		return new LinkedListIterator<E>(head.next);
	}

	@Override
	public ListIterator<E> listIterator(int index)
	{
		if ((index < 0) || (index > size))
		{
			throw new IndexOutOfBoundsException();
		}
		// Walks from the nearer end: forward for an index below half the size, otherwise backward
		// from the tail, e.g. size 10 and index 7 take three previous() calls.
		if (index < (size >> 1))
		{
			ListIterator<E> it = listIterator();
			for (; index > 0; index--)
			{
				it.next();
			}
			return it;
		}
		else
		{
			initialize();
			ListIterator<E> it = new LinkedListIterator<E>(tail);
			for (; index < size; index++)
			{
				it.previous();
			}
			return it;
		}
	}

	@Override
	public void clear()
	{
		if (head == null)
		{
			// never initialized or already cleared
			size = 0;
			return;
		}
		// Unlinks and nulls every node including both sentinels, so iterators created earlier fail
		// in checkIteratorValid.
		ListElement<E> current = head;
		while (true)
		{
			ListElement<E> next = current.next;
			current.next = null;
			current.prev = null;
			current.value = null;
			if (next == null)
			{ // tail reached
				break;
			}
			current = next;
		}
		head = null;
		tail = null;
		size = 0;
	}

	@Override
	public void add(int index, E element)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int index, Collection<? extends E> collection)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection<? extends E> collection)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public E set(int index, Object element)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public E get(int location)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(Object object)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsAll(Collection<?> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(Object obj)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int lastIndexOf(Object obj)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public List<E> subList(int fromIndex, int toIndex)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Object[] toArray()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public <T> T[] toArray(T[] a)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public E remove(int index)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object n)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> c)
	{
		throw new UnsupportedOperationException();
	}

	private final void countObjects()
	{
		if (head != null)
		{
			// Counts nodes up to the tail sentinel, the only node with no next.
			ListElement<E> lastListElement = head.next;
			size = 0;
			while (lastListElement.next != null)
			{
				size++;
				lastListElement = lastListElement.next;
			}
		}
		else
		{
			size = 0;
		}
	}

	public ListIterator<E> reverseListIterator()
	{
		initialize();
		return new LinkedListIterator<E>(tail);
	}

	public LinkedListNoSync<E> split(ListIterator<E> iter)
	{
		LinkedListNoSync<E> result = new LinkedListNoSync<E>();
		LinkedListIterator<E> iterator = (LinkedListIterator<E>) iter;
		ListElement<E> pos = iterator.nextElement;
		// At the end there is nothing to move, and the result stays empty and uninitialized.
		if (pos != tail)
		{
			// next element should be invalid
			iterator.nextElement = tail;
			// With nothing returned, the iterator's remove and set now throw rather than touch
			// nodes that move to the new list.
			iterator.lastReturnedElement = null;
			result.initialize();
			ListElement<E> newTailPrev = pos.prev;

			// Moves pos through the last element into the new list, then closes this list at pos's
			// old predecessor, e.g. splitting A B C D before C leaves A B here and C D there.
			result.head.next = pos;
			pos.prev = result.head;
			tail.prev.next = result.tail;
			result.tail.prev = tail.prev;
			tail.prev = newTailPrev;
			newTailPrev.next = tail;

			// Both sizes are recounted by walking the nodes, which takes time linear in the list
			// length.
			countObjects();
			result.countObjects();
		}
		return result;
	}

	private class LinkedListIterator<E> implements ListIterator<E>
	{
		ListElement<E> nextElement;

		ListElement<E> lastReturnedElement;

		public LinkedListIterator(ListElement<E> element)
		{
			nextElement = element;
		}

		private void checkIteratorValid()
		{
			// Cleared or removed nodes have both links null, while sentinels and live nodes keep
			// at least one.
			if ((nextElement.next == null) && (nextElement.prev == null))
			{
				// list has been cleared
				throw new ConcurrentModificationException();
			}
		}

		@Override
		public void add(E object)
		{
			checkIteratorValid();
			ListElement<E> newElement = new ListElement<E>();
			newElement.value = object;
			// Links the new node before nextElement, so the next call to next() still returns the
			// same element; dropping lastReturned stops remove and set from acting on a stale
			// node.
			newElement.next = nextElement;
			newElement.prev = nextElement.prev;
			nextElement.prev = newElement;
			newElement.prev.next = newElement;
			lastReturnedElement = null;
			size++;
		}

		@Override
		public boolean hasNext()
		{
			checkIteratorValid();
			return nextElement.next != null;
		}

		@Override
		public E next()
		{
			checkIteratorValid();
			if (nextElement.next == null)
			{
				throw new NoSuchElementException();
			}
			else
			{
				ListElement<E> elem = nextElement;
				lastReturnedElement = elem;
				nextElement = nextElement.next;
				return elem.value;
			}
		}

		@Override
		public boolean hasPrevious()
		{
			checkIteratorValid();
			// The predecessor is an element only if it has its own predecessor, i.e. it is not the
			// head sentinel.
			return nextElement.prev.prev != null;
		}

		@Override
		public E previous()
		{
			checkIteratorValid();
			if (nextElement.prev.prev == null)
			{
				throw new NoSuchElementException();
			}
			else
			{
				nextElement = nextElement.prev;
				lastReturnedElement = nextElement;
				return lastReturnedElement.value;
			}
		}

		@Override
		public int nextIndex()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public int previousIndex()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public void remove()
		{
			if (lastReturnedElement == null)
			{
				throw new IllegalStateException();
			}
			// A null value means the node was already unlinked, e.g. through another iterator.
			if (lastReturnedElement.value == null)
			{
				throw new IllegalStateException();
			}
			// The successor is correct after either direction: after previous(), nextElement was
			// the removed node itself.
			nextElement = lastReturnedElement.next;
			lastReturnedElement.next.prev = lastReturnedElement.prev;
			lastReturnedElement.prev.next = lastReturnedElement.next;
			lastReturnedElement.next = lastReturnedElement.prev = null;
			lastReturnedElement.value = null;
			lastReturnedElement = null;
			size--;
		}

		@Override
		public void set(E object)
		{
			checkIteratorValid();
			if (lastReturnedElement == null)
			{
				throw new IllegalStateException();
			}
			if (lastReturnedElement.value == null)
			{
				throw new IllegalStateException();
			}
			lastReturnedElement.value = object;
		}
	}
}
