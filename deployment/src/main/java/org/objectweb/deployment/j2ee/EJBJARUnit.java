/*
 * J2EE unit for an EJB JAR; the constructor receives an element map but keeps none of it, and
 * every accessor, from getId to getUnits, returns null to its callers.
 */
package org.objectweb.deployment.j2ee;

import java.util.Map;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;

public class EJBJARUnit implements J2EEUnit {
  public EJBJARUnit(final Map elements){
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
