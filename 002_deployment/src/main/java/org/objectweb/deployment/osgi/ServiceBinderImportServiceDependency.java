package org.objectweb.deployment.osgi;

import org.objectweb.deployment.Attributes;

public class ServiceBinderImportServiceDependency extends ImportServiceDependency
{
  /**
   * service is ignored; the parent always receives an empty service name.
   */
  public ServiceBinderImportServiceDependency(String service) {
    super("");
  }

  /**
   * Never resolves, whatever the attributes.
   */
  public boolean resolveBy(Attributes attributes) {
    return false;
  }

}
