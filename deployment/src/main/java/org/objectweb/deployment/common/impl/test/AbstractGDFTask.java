package org.objectweb.deployment.common.impl.test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.objectweb.deployment.Application;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Resolver;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.UnitRepository;
import org.objectweb.deployment.common.BasicApplication;

public abstract class AbstractGDFTask extends Task {

    // the list of Dependency Wrappers (used to build dependencies)
    private List wrappers = new ArrayList();

    /**
     * Stays null unless setApplicationId is called, and is passed as is to BasicApplication.
     */
    private String applicationId;

    /**
     * Final, so subclasses supply only the repository, site and resolver. Dependencies are built
     * in the order the wrappers were added, before the site and repository are fetched.
     */
    public final void execute() throws BuildException {
        try {
            // create the list of dependencies
            List dependencies = new ArrayList();
            Iterator iter = wrappers.iterator();
            while (iter.hasNext()) {
                dependencies.add(((DependencyWrapper) iter.next())
                        .createDependency());
            }
            // get the site
            Site site = getSite();
            // get the unit repository
            UnitRepository unitRepository = getUnitRepository();
            // create the application
            Application application = new BasicApplication(applicationId,
                    (Dependency[]) dependencies.toArray(new Dependency[dependencies
                            .size()]));
            // get the resolver
            Resolver resolver = getResolver(unitRepository, site);
            // resolve and deploy the application
            org.objectweb.deployment.Process process = resolver.resolves(application);
            // A resolver may return null. Then nothing is deployed and the task still succeeds.
            if (process != null) {
                process.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, checked or runtime, is printed and then rethrown as a BuildException,
            // so Ant fails the build.
            throw new BuildException(e);
        }
    }

    /**
     * Abstract method: the unit repository
     *
     * @return the unit repository
     */
    protected abstract UnitRepository getUnitRepository();

    /**
     * Abstract method: the site
     *
     * @return the site
     */
    protected abstract Site getSite();

    /**
     * Abstract method: the resolver
     *
     * @return the resolver
     */
    protected abstract Resolver getResolver(UnitRepository unitRepository,
                                            Site site);

    // accessors

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    protected final void addWrapper(DependencyWrapper wrapper) {
        this.wrappers.add(wrapper);
    }

}
