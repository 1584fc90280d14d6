package org.objectweb.deployment.osgi;

import org.objectweb.deployment.Attributes;

public class ProducerWireAdminDependency extends ImportServiceDependency
{
  /**
   * producer is not stored; the service name is always the wire admin Producer interface.
   */
  public ProducerWireAdminDependency(String producer) {
    super("org.osgi.service.wireadmin.Producer");
  }

  /**
   * Never resolves, whatever the attributes.
   */
  public boolean resolveBy(Attributes attributes) {
    return false;
  }
}
