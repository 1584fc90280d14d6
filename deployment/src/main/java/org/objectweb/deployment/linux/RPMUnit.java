/*
 * Base Linux unit for RPM packages; its no-argument constructor does nothing and every accessor
 * returns null, and JPackageUnit extends it, overriding each of the six accessors with the same
 * null result.
 */
package org.objectweb.deployment.linux;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

/**
 * <p>The RPMUnit interface indicates that the subclasses are Rpm packages <p/>
 */
public class RPMUnit implements LinuxUnit {
  public RPMUnit() {
  }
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
