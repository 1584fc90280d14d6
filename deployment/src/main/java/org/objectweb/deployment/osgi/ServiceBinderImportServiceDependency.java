/*
 * Passes the service name to ImportServiceDependency and adds no behaviour of its own.
 */
package org.objectweb.deployment.osgi;

public class ServiceBinderImportServiceDependency extends ImportServiceDependency
{
  public ServiceBinderImportServiceDependency(String service) {
    super(service);
  }

}
