/*
 * Keeps key-value pairs in insertion order on a doubly linked list and lets iteration continue
 * while entries are removed. Lookup is a linear scan from head, and putIfAbsent only appends,
 * never replacing a value. Every iterator handed out registers itself in a weak map. removeEntry
 * calls each registered iterator's supportRemove with the node before unlinking it, so iterators
 * step off a node whose links are still intact. Ascending and descending iterators stop at the end
 * node captured at creation, while IteratorWithAdditions follows live links and also visits
 * entries appended during iteration.
 */
package collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
  Node<K, V> head;
  private Node<K, V> tail;

  /**
   * Weak keys let iterators that callers drop be collected without unregistering; the Boolean
   * value is never read.
   */
  private WeakHashMap<SupportRemove<K, V>, Boolean> iteratorListeners = new WeakHashMap<>();

  private int count = 0;

  @Override
  public Iterator<Map.Entry<K, V>> iterator() {
    AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
    iteratorListeners.put(iterator, false);
    return iterator;
  }

  public Iterator<Map.Entry<K, V>> descendingIterator() {
    DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
    iteratorListeners.put(iterator, false);
    return iterator;
  }

  public IteratorWithAdditions iteratorWithAdditions() {
    IteratorWithAdditions iterator = new IteratorWithAdditions();
    iteratorListeners.put(iterator, false);
    return iterator;
  }

  public Map.Entry<K, V> eldest() {
    return head;
  }

  public Map.Entry<K, V> newest() {
    return tail;
  }

  protected Node<K, V> findEntry(K k) {
    Node<K, V> iter;
    // equals is called on each stored key, so stored keys must be non-null; a missing key returns
    // null after walking the whole list.
    for (iter = head; iter != null && !iter.key.equals(k); iter = iter.next) {}
    return iter;
  }

  /**
   * Appends without checking for an existing key, so a direct call can add a duplicate that
   * findEntry never reaches, since it stops at the first match.
   */
  protected Node<K, V> addEntry(K key, V value) {
    Node<K, V> newNode = new Node<>(key, value);
    count++;
    if (tail == null) {
      head = newNode;
      tail = head;
      return newNode;
    }
    tail.next = newNode;
    newNode.prev = tail;
    tail = newNode;
    return newNode;
  }

  public V putIfAbsent(K key, V v) {
    Node<K, V> entry = findEntry(key);
    if (entry != null) {
      return entry.value;
    }
    addEntry(key, v);
    return null;
  }

  public V removeEntry(K key) {
    Node<K, V> e = findEntry(key);
    if (e == null) {
      return null;
    }
    count--;
    // Iterators are told before the node is unlinked because their adjustments read e.prev and
    // e.next, which are cleared below.
    if (!iteratorListeners.isEmpty()) {
      for (SupportRemove<K, V> iter : iteratorListeners.keySet()) {
        iter.supportRemove(e);
      }
    }

    if (e.prev != null) {
      e.prev.next = e.next;
    } else {
      head = e.next;
    }

    if (e.next != null) {
      e.next.prev = e.prev;
    } else {
      tail = e.prev;
    }

    e.next = null;
    e.prev = null;
    return e.value;
  }

  public int size() {
    return count;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    Iterator<Map.Entry<K, V>> iterator = iterator();
    while (iterator.hasNext()) {
      builder.append(iterator.next().toString());
      if (iterator.hasNext()) {
        builder.append(", ");
      }
    }
    builder.append("]");
    return builder.toString();
  }

  /**
   * Compares entries pairwise in iteration order, so two maps holding the same pairs in different
   * orders are not equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SafeLinkedMap)) {
      return false;
    }
    SafeLinkedMap map = (SafeLinkedMap) obj;
    if (size() != map.size()) {
      return false;
    }
    Iterator<Map.Entry<K, V>> iterator1 = iterator();
    Iterator iterator2 = map.iterator();
    while (iterator1.hasNext() && iterator2.hasNext()) {
      Map.Entry<K, V> next1 = iterator1.next();
      Object next2 = iterator2.next();
      if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
        return false;
      }
    }
    return !(iterator1.hasNext() || iterator2.hasNext());
  }

  /**
   * Summing entry hashes ignores order, so maps that are equal under equals get equal hashes.
   */
  @Override
  public int hashCode() {
    int h = 0;
    for (Map.Entry<K, V> entry : this) {
      h += entry.hashCode();
    }
    return h;
  }

  private static class DescendingIterator<K, V> extends SupportIterator<K, V> {
    DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      super(start, expectedEnd);
    }

    @Override
    Node<K, V> retreat(Node<K, V> entry) {
      return entry.next;
    }

    @Override
    Node<K, V> advance(Node<K, V> entry) {
      return entry.prev;
    }
  }

  static class AscendingIterator<K, V> extends SupportIterator<K, V> {
    AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      super(start, expectedEnd);
    }

    @Override
    Node<K, V> retreat(Node<K, V> entry) {
      return entry.prev;
    }

    @Override
    Node<K, V> advance(Node<K, V> entry) {
      return entry.next;
    }
  }

  private abstract static class SupportIterator<K, V>
      implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {
    Node<K, V> end;
    Node<K, V> cursor;

    SupportIterator(Node<K, V> start, Node<K, V> expectedEnd) {
      this.end = expectedEnd;
      this.cursor = start;
    }

    @Override
    public boolean hasNext() {
      return cursor != null;
    }

    @Override
    public Map.Entry<K, V> next() {
      Node<K, V> result = cursor;
      cursor = computeNext();
      return result;
    }

    /**
     * Returns null once the node just handed out was the end, which makes hasNext false; a null
     * end means nothing is left to visit.
     */
    private Node<K, V> computeNext() {
      if (cursor == end || end == null) {
        return null;
      }
      return advance(cursor);
    }

    /**
     * Example, ascending over A, B, C with cursor B and end C: removing B moves the cursor to C;
     * removing C instead retreats end to B, so iteration stops after B.
     */
    @Override
    public void supportRemove(Node<K, V> entry) {
      // When the removed node is both cursor and end it is the last one left to visit, so both are
      // cleared and iteration ends.
      if (end == entry && entry == cursor) {
        cursor = null;
        end = null;
      }
      if (end == entry) {
        end = retreat(end);
      }
      if (cursor == entry) {
        cursor = computeNext();
      }
    }

    abstract Node<K, V> retreat(Node<K, V> entry);

    abstract Node<K, V> advance(Node<K, V> entry);
  }

  /**
   * Key and value are final and setValue throws, so a value changes only by removing the entry and
   * adding it again; equals and hashCode call methods on key and value, so nulls there throw.
   */
  static class Node<K, V> implements Map.Entry<K, V> {
    final K key;
    final V value;

    Node<K, V> next;
    Node<K, V> prev;

    Node(K key, V value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public K getKey() {
      return key;
    }

    @Override
    public V getValue() {
      return value;
    }

    @Override
    public V setValue(V value) {
      throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof Node)) {
        return false;
      }
      Node<K, V> node = (Node<K, V>) obj;
      return (key.equals(node.key)) && value.equals(node.value);
    }

    @Override
    public int hashCode() {
      return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
      return key + "=" + value;
    }
  }

  /**
   * Has no end bound: hasNext and next read head and each node's next link at call time, and
   * cursor holds the node last returned.
   */
  private class IteratorWithAdditions implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {
    private Node<K, V> cursor;
    private boolean beforeFirst = true;

    /**
     * Example: over A, B with A last returned, removing A leaves no prev, so beforeFirst is set
     * again and the next call returns the new head, B.
     */
    @Override
    public void supportRemove(Node<K, V> entry) {
      if (entry == cursor) {
        cursor = cursor.prev;
        beforeFirst = cursor == null;
      }
    }

    @Override
    public boolean hasNext() {
      if (beforeFirst) {
        return head != null;
      }
      return (cursor != null) && (cursor.next != null);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public Map.Entry<K, V> next() {
      if (beforeFirst) {
        beforeFirst = false;
        cursor = head;
      } else {
        // Past the end this returns null instead of throwing.
        cursor = cursor != null ? cursor.next : null;
      }
      return cursor;
    }
  }

  interface SupportRemove<K, V> {
    void supportRemove(Node<K, V> entry);
  }
}
