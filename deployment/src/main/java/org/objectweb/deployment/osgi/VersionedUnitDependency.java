package org.objectweb.deployment.osgi;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.common.UnitDependency;

public class VersionedUnitDependency extends UnitDependency
{
  private String version;

  public VersionedUnitDependency(Object id, String version) {
    super(id);
    this.version = version;
  }

  /**
   * A null version accepts any unit the id check accepts. Otherwise Bundle-Version must not come
   * before version, compared part by part as numbers: "1.9" accepts "1.9" and "1.10" but not "0.9".
   */
  public boolean resolveBy(Attributes attributes) {
    if (super.resolveBy(attributes)) {
      if (version == null) {
        return true;
      } else {
        // attributes must be a Unit here, or the cast throws ClassCastException. The key is
        // lowercased, as elsewhere.
        String bundleVersion = (String) ((Unit) attributes).getAttribute("Bundle-Version".toLowerCase());
        if ((bundleVersion != null) && (PackageDeclaration.compareVersions(version, bundleVersion) <= 0))
          return true;
      }
    }
    return false;
  }
}
