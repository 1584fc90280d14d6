/*
 * Requires the wire admin Producer service; the constructor argument is ignored.
 */
package org.objectweb.deployment.osgi;

public class ProducerWireAdminDependency extends ImportServiceDependency
{
  public ProducerWireAdminDependency(String producer) {
    super("org.osgi.service.wireadmin.Producer");
  }
}
