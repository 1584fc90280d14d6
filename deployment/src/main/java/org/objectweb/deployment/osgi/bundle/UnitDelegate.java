/*
 * Wraps a unit as a read-only Dictionary, so that a filter can read its attributes: keys come from
 * the unit's attribute names and values from getAttribute, while put and remove refuse any change.
 */
package org.objectweb.deployment.osgi.bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;

import org.objectweb.deployment.Unit;

/**
 * A read-only Dictionary view of a unit's attributes, for matching an OSGi Filter against it.
 */
public class UnitDelegate extends Dictionary {
  private Unit unit;

  public UnitDelegate(Unit unit) {
    this.unit = unit;
  }

  public Enumeration keys() {
    String[] names = unit.getAttributeNames();
    // A unit that reports null names is shown as an empty dictionary rather than failing.
    return Collections.enumeration(Arrays.asList((names == null) ? new String[0] : names));
  }

  public Object get(Object key) {
    return unit.getAttribute((String) key);
  }

  public int size() {
    // Counts by listing the keys on each call, so the size follows the unit's current names.
    return Collections.list(keys()).size();
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public Enumeration elements() {
    List values = Collections.list(keys());
    // Replaces each key with its value in place, keeping the values in key order.
    for (int i = 0; i < values.size(); i++)
      values.set(i, get(values.get(i)));
    return Collections.enumeration(values);
  }

  public Object put(Object key, Object value) {
    throw new UnsupportedOperationException();
  }

  public Object remove(Object key) {
    throw new UnsupportedOperationException();
  }
}
