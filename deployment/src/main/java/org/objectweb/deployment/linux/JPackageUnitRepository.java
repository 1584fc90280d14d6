/*
 * Unit repository that keeps the id and index location it is given and returns that id from getId;
 * nothing is read from the index.
 */
package org.objectweb.deployment.linux;

import org.objectweb.deployment.Unit;
import org.objectweb.deployment.UnitRepository;

/**
 * <p>The <code>JPackageUnitRepository</code> class is a unit repository
 * for Linux's JPackage packages.</p>
 */
public class JPackageUnitRepository implements UnitRepository {
  private String id;
  private String indexUrl;

  /**
   * Left null by the constructor, so getUnits returns null.
   */
  private Unit[] units;

  public JPackageUnitRepository(final String id, final String indexUrl) throws Exception {
    this.id = id;
    this.indexUrl = indexUrl;
    this.units =null;
  }

  public Object getId() {
    return id;
  }

  public Unit[] getUnits() {
    return units;
  }
}
