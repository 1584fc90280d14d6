/*
 * Collects an application's dependencies, followed by any extra ones passed in, into a list held
 * by the resolver, and returns null as the Process. The list lives as long as the resolver, so
 * calls to resolves add to one another.
 */
package org.objectweb.deployment.osgi;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.deployment.Application;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Resolver;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.UnitRepository;

public class OBRImportPackageResolver implements Resolver
{
  private UnitRepository unitRepository;
  private Site site = null;
  /**
   * Filled by resolves and never cleared in this class, so it holds the dependencies of every
   * application resolved so far.
   */
  private List dependencies = new ArrayList();

  public OBRImportPackageResolver(UnitRepository unitRepository) {
    this.unitRepository = unitRepository;
  }

  public OBRImportPackageResolver(UnitRepository unitRepository, Site site) {
    this.unitRepository = unitRepository;
    this.site = site;
  }

  public org.objectweb.deployment.Process resolves(Application application) throws DeploymentException {
    return resolves(application, null);
  }

  /**
   * A null extra array adds only the application's own dependencies.
   */
  public org.objectweb.deployment.Process resolves(Application application, Dependency[] dependencies) throws DeploymentException {
    Dependency deps[] = application.getDependencies();
    for (int i = 0; i < deps.length; i++) {
      this.dependencies.add(deps[i]);
    }
    if (dependencies != null) {
      for (int i = 0; i  <dependencies.length; i++) {
        this.dependencies.add(dependencies[i]);
      }
    }

    return null;
  }

}
