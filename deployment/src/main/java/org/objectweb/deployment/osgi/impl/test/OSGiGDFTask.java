/*
 * Supplies the OSGi site, unit repository and resolver that AbstractGDFTask works with, and lets
 * the build declare dependencies of five kinds. Each create method makes a new wrapper, registers
 * it with addWrapper and returns it so the caller can fill in its attributes afterwards. getSite
 * loads a properties file into a gateway site, getUnitRepository builds a bundle repository from
 * the id and index URL, and getResolver pairs the two in a cardinality-based resolver. Failures
 * while reading the file or building the repository are rethrown as build exceptions.
 */
package org.objectweb.deployment.osgi.impl.test;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.objectweb.deployment.Resolver;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.UnitRepository;
import org.objectweb.deployment.common.impl.test.AbstractGDFTask;
import org.objectweb.deployment.osgi.CardinalityBasicResolver;
import org.objectweb.deployment.osgi.impl.BundleUnitRepository;
import org.objectweb.deployment.osgi.impl.OSGiGatewaySite;

public class OSGiGDFTask extends AbstractGDFTask {
    /**
     * Passed unchanged, together with the index URL, to the bundle repository.
     */
    private String repositoryId;
    private String repositoryIndexUrl;
    private File siteProperties;

    public OSGiGDFTask() {
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    public void setRepositoryIndexUrl(String repositoryIndexUrl) {
        this.repositoryIndexUrl = repositoryIndexUrl;
    }

    public void setSiteProperties(File siteProperties) {
        this.siteProperties = siteProperties;
    }

    /**
     * The wrapper is registered before its attributes are set, so the values applied later through
     * the returned reference are the ones seen when it is used.
     */
    public UnitDependencyWrapper createUnitDependency() {
        UnitDependencyWrapper last;

        last = new UnitDependencyWrapper();
        addWrapper(last);

        return last;
    }

    public ImportPackageDependencyWrapper createImportPackageDependency() {
        ImportPackageDependencyWrapper last;

        last = new ImportPackageDependencyWrapper();
        addWrapper(last);

        return last;
    }

    public ImportServiceDependencyWrapper createImportServiceDependency() {
        ImportServiceDependencyWrapper last;

        last = new ImportServiceDependencyWrapper();
        addWrapper(last);

        return last;
    }

    public QualifiedImportServiceDependencyWrapper createQualifiedImportServiceDependency() {
        QualifiedImportServiceDependencyWrapper last;

        last = new QualifiedImportServiceDependencyWrapper();
        addWrapper(last);

        return last;
    }

    public VersionedUnitDependencyWrapper createVersionedUnitDependency() {
        VersionedUnitDependencyWrapper last;

        last = new VersionedUnitDependencyWrapper();
        addWrapper(last);

        return last;
    }

    protected Site getSite() {
        Properties props;
        
        props = new Properties();
        // try-with-resources closes the stream even when loading fails.
        try (FileInputStream in = new FileInputStream(siteProperties)) {
            props.load(in);
        } catch (IOException ioe) {
            // A missing file arrives here as FileNotFoundException, a subclass of IOException, and
            // also ends the build.
            throw new BuildException(ioe);
        }
        return new OSGiGatewaySite(props);
    }

    protected Resolver getResolver(UnitRepository ur, Site s) {
        return new CardinalityBasicResolver(ur, s);
    }

    protected UnitRepository getUnitRepository() {
        try {
            // Any exception, checked or runtime, from building the repository is wrapped in a
            // build exception.
            return new BundleUnitRepository(repositoryId, repositoryIndexUrl);
        } catch (Exception e) {
            throw new BuildException(e);
        }
    }
}
