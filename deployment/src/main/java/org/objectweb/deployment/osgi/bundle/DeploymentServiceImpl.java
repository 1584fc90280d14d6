package org.objectweb.deployment.osgi.bundle;

import java.io.PrintStream;

import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.UnitRepository;
import org.objectweb.deployment.common.BasicApplication;
import org.objectweb.deployment.finder.impl.UnitRepositoryFinderImpl;
import org.objectweb.deployment.osgi.CardinalityBasicResolver;
import org.objectweb.deployment.osgi.impl.InstallInstruction;
import org.objectweb.deployment.osgi.impl.OSGiGatewaySite;
import org.objectweb.deployment.osgi.impl.StartInstruction;
import org.objectweb.deployment.osgi.service.DeploymentService;
import org.ungoverned.gravity.servicebinder.ServiceBinderContext;

/**
 * Deploys repository units on the gateway whose bundle context the service binder hands in: the
 * units that a unit needs first, then the unit itself.
 */
public class DeploymentServiceImpl implements DeploymentService
{
  private OSGiGatewaySite site;
  private UnitRepository unitRepository = null;

  public DeploymentServiceImpl(ServiceBinderContext serviceBinderContext) {
    this.site = new OSGiGatewaySite(serviceBinderContext.getBundleContext());
  }

  public void bindUnitRepository(UnitRepository unitRepository) {
    this.unitRepository = unitRepository;
  }

  /**
   * For each id: with resolve, the units that the unit depends on are installed and started;
   * then the unit is installed, and started too with start. Failures are told on err.
   *
   * @return whether every unit was deployed
   */
  public boolean deploy(PrintStream out, PrintStream err, String[] ids, boolean install, boolean resolve, boolean start) {
    boolean deployed = true;
    UnitRepositoryFinderImpl finder = new UnitRepositoryFinderImpl(unitRepository, new String[0]);
    for (int i = 0; i < ids.length; i++) {
      Unit unit = finder.findUnitsById(ids[i]);
      if (unit == null) {
        err.println("Unknown bundle: " + ids[i]);
        deployed = false;
        continue;
      }
      try {
        if (resolve) {
          new CardinalityBasicResolver(unitRepository, site)
              .resolves(new BasicApplication(ids[i], unit.getDependencies())).execute();
        }
        if (install) {
          new InstallInstruction(unit, site).execute();
        }
        if (start) {
          new StartInstruction(unit, site).execute();
        }
      } catch (DeploymentException e) {
        err.println(e.getMessage());
        deployed = false;
      }
    }
    return deployed;
  }
}
