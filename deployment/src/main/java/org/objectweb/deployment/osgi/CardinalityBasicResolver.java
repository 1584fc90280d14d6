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
import org.objectweb.deployment.common.CardinalityDependency;
import org.objectweb.deployment.common.BasicApplication;
import org.objectweb.deployment.common.SequentialProcess;
import org.objectweb.deployment.osgi.impl.InstallInstruction;
import org.objectweb.deployment.osgi.impl.OSGiGatewaySite;
import org.objectweb.deployment.osgi.impl.StartInstruction;

/**
 * <p>The goal of the <code>CardinalityBasicResolver</code> class is to find a consistent list of <code>Unit</code>
 * from a <code>UnitRepository</code>, taking the dependency cardinalities into account.
 * This algorithm is simple.
 * </p>
 *
 * @see org.objectweb.deployment.Resolver
 */
public class CardinalityBasicResolver implements Resolver {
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
     * Creates a new <code>CardinalityBasicResolver</code> instance for a <code>UnitRepository</code>.
     *
     * @param unitRepository the <code>UnitRepository</code> from which the resolver finds units
     */
    public CardinalityBasicResolver(UnitRepository unitRepository) {
        this.unitRepository = unitRepository;
    }

    /**
     * Creates a new <code>CardinalityBasicResolver</code> instance for a <code>UnitRepository</code> and a site.
     *
     * @param unitRepository the <code>UnitRepository</code> from which the resolver finds units
     * @param site           the site whose deployed units are taken into account
     */
    public CardinalityBasicResolver(UnitRepository unitRepository, Site site) {
        this.unitRepository = unitRepository;
        this.site = site;
    }

    /**
     * Resolves the given dependencies, adding the units needed to <code>chosenUnits</code>.
     *
     * @return true if every dependency reaches its minimal cardinality, false otherwise.
     * @throws DeploymentException throws when a runtime error occurs.
     */
    private boolean resolves(Dependency[] dependencies, List chosenUnits, Unit[] availableUnits, Unit deployedUnits[]) throws DeploymentException {

        // foreach application dependencies
        for (int d = 0; d < dependencies.length; d++) {
            // Counts resolving units across deployed, chosen and repository sources, stopping once
            // upper is reached.
            int numberResolved = 0;
            Dependency dependency = dependencies[d];
            int minimal;
            int upper;

            // Plain dependencies map to ranges: mandatory means exactly one (1..1), optional means
            // at most one (0..1).
            if (dependency instanceof CardinalityDependency) {
                CardinalityDependency cardinalityDependency = (CardinalityDependency) dependency;
                minimal = cardinalityDependency.getMinimalCardinality();
                upper = cardinalityDependency.getUpperNumber();

            } else {
                if (dependency.isMandatory()) {
                    minimal = 1;
                    upper = 1;
                } else {
                    minimal = 0;
                    upper = 1;
                }
            }

            trace("try to resolve dependency: " + dependency);

            // internal units deployed
            for (int j = 0; j < deployedUnits.length; j++) {
                Unit unit = deployedUnits[j];
                trace("check deployed unit " + unit.getId());
                if (dependency.resolveBy(unit)) {
                    numberResolved++;
                    trace("dependency " + dependency + " resolved by " + unit.getId() + "(deployed)");
                    // dependency resolved by internal units deployed
                    if (numberResolved >= upper) {
                        break;
                    }
                }
            }

            // Example: minimal 2, upper 3, one deployed match and one chosen match leave
            // numberResolved at 2, so the repository is searched for one more.
            if (numberResolved < upper) {
                Iterator iter;
                // internal unit choosen
                iter = chosenUnits.iterator();
                // Chosen units are checked before the repository, which also ends dependency
                // cycles between candidates.
                while (iter.hasNext()) {

                    Unit unit = (Unit) iter.next();
                    trace("check choose unit " + unit.getId());
                    if (dependency.resolveBy(unit)) {
                        numberResolved++;
                        trace("dependency " + dependency + " resolved by " + unit.getId() + "(choosen)");
                        // dependency resolved by internal unit choosen
                        if (numberResolved >= upper) {
                            break;
                        }
                    }
                }
                if (numberResolved < upper) {
                    // no choose, and no internal units : choose among all units
                    nextAvailable:
                    for (int u = 0; u < availableUnits.length; u++) {
                        Unit unit = availableUnits[u];
                        // Chosen units were counted in the loop above; counting them again here
                        // would inflate numberResolved.
                        if (chosenUnits.contains(unit)) {
                            continue;
                        }
                        // units already deployed were counted above
                        for (int k = 0; k < deployedUnits.length; k++) {
                            if (unit.equals(deployedUnits[k])) {
                                continue nextAvailable;
                            }
                        }
                        trace("check unit " + unit.getId());
                        if (dependency.resolveBy(unit)) {
                            // add to choosen list
                            int chosenBefore = chosenUnits.size();
                            chosenUnits.add(unit);
                            trace("add unit " + unit.getId());
                            // now resolve this unit dependencies
                            if (resolves(unit.getDependencies(), chosenUnits, availableUnits, deployedUnits) == true) {
                                numberResolved++;
                                trace("dependency " + dependency + " resolved by " + unit.getId());
                                if (numberResolved >= upper) {
                                    break;
                                }
                            } else {
                                // the units chosen for it go too
                                chosenUnits.subList(chosenBefore, chosenUnits.size()).clear();
                                trace("remove unit " + unit.getId());
                            }
                        }
                    }
                    // the application is broken if the minimal cardinality is not reached
                    trace("min:" + minimal + ", upper:" + upper + " , res:" + numberResolved);

                    // This check runs only when deployed and chosen units fell short of upper.
                    // Reaching upper earlier is taken as meeting minimal, which holds while
                    // minimal is not above upper.
                    if (numberResolved < minimal) {
                        return false;
                    }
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
        Unit[] availableUnits = unitRepository.getUnits();
        // Without a site nothing counts as deployed; the process's steps need an OSGiGatewaySite.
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
    public Process resolves(Application application, Dependency[] otherDependencies) throws DeploymentException {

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
