/*
 * Linux unit for an ebuild package with only a default constructor; each Unit accessor returns
 * null, so it exposes no id, attributes, dependencies or nested units.
 */
package org.objectweb.deployment.linux;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

public class EbuildUnit implements LinuxUnit{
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
