/*
 * Read-only List that wraps Collections.unmodifiableList and forwards every method to it. Reads
 * see later changes made to the original list, because the wrapper is a view rather than a copy.
 * Every mutating method throws UnsupportedOperationException, including those reached through its
 * iterators and subLists. It declares RandomAccess whatever the type of the wrapped list.
 */
package app.model;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList<E> implements List<E>, RandomAccess {
    public final List<E> delegate;

    public UnmodifiableList(List<E> originalList) {
        // A null list throws NullPointerException here.
        delegate = Collections.unmodifiableList(originalList);
    }

    @Override
    public void add(int i, E e) {
        // Throws UnsupportedOperationException, as do the other add, clear, remove, retain and set
        // methods below.
        delegate.add(i, e);
    }

    @Override
    public boolean add(E e) {
        return delegate.add(e);
    }

    @Override
    public boolean addAll(int i, Collection<? extends E> collection) {
        return delegate.addAll(i, collection);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        return delegate.addAll(collection);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return delegate.containsAll(collection);
    }
    @Override
    public boolean equals(Object o) {
        // Follows List rules on elements, so this equals any List holding the same elements in the
        // same order.
        return delegate.equals(o);
    }

    @Override
    public E get(int i) {
        return delegate.get(i);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return delegate.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int i) {
        return delegate.listIterator(i);
    }

    @Override
    public E remove(int i) {
        return delegate.remove(i);
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return delegate.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return delegate.retainAll(collection);
    }

    @Override
    public E set(int i, E e) {
        return delegate.set(i, e);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List<E> subList(int i, int j) {
        // The returned sublist is also read-only and reflects the same range of the original list.
        return delegate.subList(i, j);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        return delegate.toArray(ts);
    }

}
