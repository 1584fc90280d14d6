/*
 * RPM unit for a JPackage package; it overrides all six Unit accessors of RPMUnit, and each
 * override returns null just as the inherited one does.
 */
package org.objectweb.deployment.linux;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

public class JPackageUnit extends RPMUnit {
  public Object getId() {
    return null;
  }

  public Unit[] getUnits() {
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
}
