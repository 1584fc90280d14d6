package org.objectweb.deployment.osgi;

import org.objectweb.deployment.Attributes;

public class QualifiedImportServiceDependency extends ImportServiceDependency
{
  protected String filter;

  public QualifiedImportServiceDependency(String service, String filter) {
    super(service);
    this.filter = filter;
  }

  /**
   * Delegates entirely to ImportServiceDependency, so the same attributes give the same result as
   * the parent.
   */
  public boolean resolveBy(Attributes attributes) {
    // First, we need to compare in from the ImportServiceDependency resolveBy
    return super.resolveBy(attributes);
  }

}
