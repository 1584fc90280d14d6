/*
 * J2EE unit for an enterprise archive; every accessor returns null, including getUnits.
 */
package org.objectweb.deployment.j2ee;

import java.util.Map;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

public class EARUnit implements J2EEUnit {
  /**
   * Left null: the constructor receives an element map and a unit array but stores neither.
   */
  private Unit[] embeddedUnits;

  public EARUnit(final Map elements, final Unit[] units){
  }

  public Object getId() {
    return null;
  }

  public String[] getAttributeNames() {
    return null;
  }

  public Object getAttribute(final String name) {
    return null;
  }

  public Object[] getAttributes(final String name) {
    return null;
  }

  public Dependency[] getDependencies() {
    return null;
  }

  public Unit[] getUnits() {
    return null;
  }
}
