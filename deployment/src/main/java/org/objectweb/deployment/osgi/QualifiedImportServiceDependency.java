package org.objectweb.deployment.osgi;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.common.LdapFilterDependency;

public class QualifiedImportServiceDependency extends ImportServiceDependency
{
  protected String filter;
  private LdapFilterDependency filterDependency;

  public QualifiedImportServiceDependency(String service, String filter) {
    super(service);
    this.filter = filter;
    if (filter != null)
      filterDependency = new LdapFilterDependency(filter);
  }

  /**
   * Resolved as ImportServiceDependency is, and then by the attributes matching the filter, if any.
   */
  public boolean resolveBy(Attributes attributes) {
    // First, we need to compare in from the ImportServiceDependency resolveBy
    return super.resolveBy(attributes) && (filterDependency == null || filterDependency.resolveBy(attributes));
  }

}
