/*
 * J2EE unit for a web archive; the constructor ignores its element map and every accessor returns
 * null, leaving callers without an id, attributes, dependencies or nested units.
 */
package org.objectweb.deployment.j2ee;

import java.util.Map;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

public class WARUnit implements J2EEUnit {
  public WARUnit(final Map elements){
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
