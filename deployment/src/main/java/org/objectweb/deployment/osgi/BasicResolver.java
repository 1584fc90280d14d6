package org.objectweb.deployment.osgi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.objectweb.deployment.Application;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Process;
import org.objectweb.deployment.Resolver;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.UnitRepository;
import org.objectweb.deployment.common.BasicApplication;
import org.objectweb.deployment.common.SequentialProcess;
import org.objectweb.deployment.osgi.impl.InstallInstruction;
import org.objectweb.deployment.osgi.impl.OSGiGatewaySite;
import org.objectweb.deployment.osgi.impl.StartInstruction;

/**
 * <p>The goal of the <code>BasicResolver</code> class is to find a consistent list of <code>Unit</code>
 * from a <code>UnitRepository</code>.
 * This algorithm is simple.
 * </p>
 *
 * @see org.objectweb.deployment.Resolver
 */
public class BasicResolver implements Resolver {
    /**
     * Repository to use as source when resolving unit dependencies
     */
    private UnitRepository unitRepository;

    /**
     * Site to process when resolving unit dependencies
     */
    private Site site = null;

    /**
     * dependencies not solved by units.
     */
    private List dependencies = new ArrayList();

    /**
     * Creates a new <code>BasicResolver</code> instance for a <code>UnitRepository</code>.
     *
     * @param unitRepository the <code>UnitRepository</code> from which the resolver finds units
     */
    public BasicResolver(UnitRepository unitRepository) {
        this.unitRepository = unitRepository;
    }

    /**
     * Creates a new <code>BasicResolver</code> instance for a <code>UnitRepository</code> and a site.
     *
     * @param unitRepository the <code>UnitRepository</code> from which the resolver finds units
     * @param site           the site whose deployed units are taken into account
     */
    public BasicResolver(UnitRepository unitRepository, Site site) {
        this.unitRepository = unitRepository;
        this.site = site;
    }

    /**
     * Resolves the given dependencies, adding the units needed to <code>chosenUnits</code>.
     *
     * @return true if all mandatory dependencies are resolved, false otherwise.
     * @throws DeploymentException throws when a runtime error occurs.
     */
    private boolean resolves(Dependency[] dependencies, List chosenUnits, Unit[] availableUnits, Unit deployedUnits[]) throws DeploymentException {

        // foreach application dependencies
        nextDependency:
        for (int d = 0; d < dependencies.length; d++) {
            // Sources are tried in order: units already deployed, units already chosen, then the
            // repository; the first that resolves wins.
            Dependency dependency = dependencies[d];
            trace("try to resolve dependency: " + dependency);
            // internal units deployed
            for (int j = 0; j < deployedUnits.length; j++) {
                if (dependency.resolveBy(deployedUnits[j])) {
                    // dependency resolved by internal units deployed
                    continue nextDependency;
                }
            }

            // internal unit choosen
            Iterator iter = chosenUnits.iterator();
            // Checking chosen units before the repository ends cycles: if A needs B and B needs A,
            // A is already chosen when B's dependency on A is checked.
            while (iter.hasNext()) {
                Unit unit = (Unit) iter.next();
                if (dependency.resolveBy(unit)) {
                    // dependency resolved by internal unit choosen
                    continue nextDependency;
                }
            }

            // no choose, and no internal units : choose among all units
            int u;
            // Depth-first backtracking: a candidate is added before its own dependencies are
            // resolved, and removed again, with the units chosen for it, if they fail.
            for (u = 0; u < availableUnits.length; u++) {
                trace("check unit " + availableUnits[u].getId());
                if (dependency.resolveBy(availableUnits[u])) {
                    // add to choosen list
                    int chosenBefore = chosenUnits.size();
                    chosenUnits.add(availableUnits[u]);
                    trace("add unit " + availableUnits[u].getId());
                    // now resolve this unit dependencies
                    if (resolves(availableUnits[u].getDependencies(), chosenUnits, availableUnits, deployedUnits) == true) {
                        // Leaving the loop early keeps u below availableUnits.length, which marks
                        // the dependency as resolved.
                        break;
                    }
                    // some dependencies not resolved, try an different unit
                    chosenUnits.subList(chosenBefore, chosenUnits.size()).clear();
                    trace("remove unit " + availableUnits[u].getId());
                }
            }
            // dependency not resolved: only a mandatory dependency breaks the application
            if (u == availableUnits.length) {
                if (dependency.isMandatory()) {
                    return false;
                }
            }
        }

        // all dependencies are resolved
        return true;
    }

    /**
     * Resolves the application dependencies
     * to find a list of units to deploy the application.
     *
     * @return A process installing then starting the units resolving the dependencies.
     * @throws DeploymentException throws when a runtime error occurs.
     */
    public Process resolves(Application application) throws DeploymentException {
        // Without a site nothing counts as deployed; the process's steps need an OSGiGatewaySite.
        Unit[] availableUnits = unitRepository.getUnits();
        Unit[] deployedUnits = (site == null) ? new Unit[0] : site.getDeployedUnits();

        List chosenUnits = new ArrayList();

        // deploy the application's dependencies
        Dependency[] dependencies = application.getDependencies();
        if (resolves(dependencies, chosenUnits, availableUnits, deployedUnits) == false) {
            throw new DeploymentException("can not resolve the application dependencies");
        }

        // install instructions in reverse choice order, followed by the start instructions
        Process[] processes = new Process[chosenUnits.size() * 2];
        // Example: chosen [A, B, C] gives install C, B, A at indices 0-2 and start C, B, A at 3-5.
        // Units chosen while resolving an earlier unit are installed before it.
        int size = chosenUnits.size();
        Iterator iter = chosenUnits.iterator();
        int i = size;
        while (iter.hasNext()) {
            Unit unit = (Unit) iter.next();
            i--;
            processes[i] = new InstallInstruction(unit, (OSGiGatewaySite) site);
            processes[i + size] = new StartInstruction(unit, (OSGiGatewaySite) site);
        }
        return new SequentialProcess(processes);
    }

    /**
     * Resolves the dependencies of an application associated with
     * the dependencies of another device
     * to find a list of units to deploy the application on both devices.
     *
     * @param otherDependencies the dependencies of the other device which contains
     *                          the application.
     * @return A list of units resolving the dependencies.
     * @throws DeploymentException throws when a runtime error occurs.
     */
    public Process resolves(Application application, Dependency[] otherDependencies)
            throws DeploymentException {

        // construct the list of application dependencies and the other one
        Dependency[] applicationDependencies = application.getDependencies();
        Dependency[] dependencies = new Dependency[applicationDependencies.length + otherDependencies.length];

        System.arraycopy(applicationDependencies, 0, dependencies, 0, applicationDependencies.length);
        System.arraycopy(otherDependencies, 0, dependencies, applicationDependencies.length, otherDependencies.length);

        // resolve the list
        return resolves(new BasicApplication((String) application.getId(), dependencies));
    }

    /**
     * Debug information.
     *
     * @param msg string to present.
     */
    private void trace(String msg) {
        // Every trace line goes to standard output unconditionally.
        System.out.println(msg);
    }
}
