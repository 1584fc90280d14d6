/*
 * Tests both resolvers against a bundle index read from /index.xml and a site built from empty
 * properties, and checks several dependency kinds against units from that index. The deploy helper
 * resolves an application, runs the resulting process and reads back the ids on the site. Tests
 * that deploy once for each resolver build a new site each round, so that bundles installed in one
 * round do not count in the next.
 */
package org.objectweb.deployment.osgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.DeployedUnit;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Resolver;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.UnitRepository;
import org.objectweb.deployment.common.BasicApplication;
import org.objectweb.deployment.common.ConjunctionDependency;
import org.objectweb.deployment.common.DisjunctionDependency;
import org.objectweb.deployment.finder.impl.UnitRepositoryFinderImpl;
import org.objectweb.deployment.osgi.impl.BundleUnit;
import org.objectweb.deployment.osgi.impl.BundleUnitRepository;
import org.objectweb.deployment.osgi.impl.OSGiGatewaySite;

public class ResolverTest {
    /**
     * Read by resolvers() and by deploy, so assigning a new site before calling resolvers() gives
     * both resolvers and deploy the same new site.
     */
    private OSGiGatewaySite site = new OSGiGatewaySite(new Properties());

    private static UnitRepository repository() throws Exception {
        // Each call parses the index again, so each resolver gets its own repository.
        return new BundleUnitRepository("test", ResolverTest.class.getResource("/index.xml").toString());
    }

    private Resolver[] resolvers() throws Exception {
        return new Resolver[] {new BasicResolver(repository(), site), new CardinalityBasicResolver(repository(), site)};
    }

    /** Resolves the dependencies, runs the process and returns the ids deployed since the system bundle. */
    private List<Object> deploy(Resolver resolver, Dependency... dependencies) throws DeploymentException {
        resolver.resolves(new BasicApplication("app", dependencies)).execute();
        List<Object> ids = new ArrayList<Object>();
        DeployedUnit[] deployed = site.getDeployedUnits();
        // Starts at 1 to skip the system bundle at index 0; on a new site only the bundles added
        // by this deployment remain.
        for (int i = 1; i < deployed.length; i++)
            ids.add(deployed[i].getId());
        return ids;
    }

    private static ImportServiceDependency service(String name, int minimal) {
        ImportServiceDependency dependency = new ImportServiceDependency(name);
        // The minimal cardinality is how many providers the service needs; the cardinality tests
        // vary it.
        dependency.setMinimalCardinality(minimal);
        return dependency;
    }

    @Test
    public void cardinalityChoosesAsManyProvidersAsTheMinimum() throws Exception {
        // With a minimum of 2, both Greeting providers are deployed, hello-fr before hello-en;
        // asking for 3 fails in resolves, before anything is executed.
        assertEquals(List.of("file:hello-fr.jar", "file:hello-en.jar"),
                deploy(new CardinalityBasicResolver(repository(), site), service("org.example.Greeting", 2)));
        assertThrows(DeploymentException.class,
                () -> new CardinalityBasicResolver(repository(), site).resolves(
                        new BasicApplication("app", new Dependency[] {service("org.example.Greeting", 3)})));
    }

    @Test
    public void resolversDropACandidateWhoseDependenciesFail() throws Exception {
        // syslog and http-lite come first in the index but import a package that nothing exports;
        // hello-fr, chosen for http-lite, goes with it
        for (int i = 0; i < 2; i++) {
            site = new OSGiGatewaySite(new Properties());
            assertEquals(List.of("file:log.jar", "file:http.jar"),
                    deploy(resolvers()[i], service("org.osgi.service.http.HttpService", 1)));
        }
    }

    @Test
    public void resolversWithoutASiteStillResolve() throws Exception {
        BasicApplication app = new BasicApplication("app", new Dependency[] {service("org.example.Greeting", 1)});
        // Built without a site, both resolvers still return a process.
        assertNotNull(new BasicResolver(repository()).resolves(app));
        assertNotNull(new CardinalityBasicResolver(repository()).resolves(app));
    }

    @Test
    public void otherDependenciesAreResolvedWithTheApplication() throws Exception {
        BasicApplication app = new BasicApplication("app", new Dependency[] {service("org.osgi.service.http.HttpService", 1)});
        Dependency[] others = {new VersionedUnitDependency("file:hello-en.jar", "1.0.0")};
        Dependency[] missing = {service("org.example.Missing", 1)};
        for (int i = 0; i < 2; i++) {
            site = new OSGiGatewaySite(new Properties());
            Resolver resolver = resolvers()[i];
            // The extra dependencies are resolved together with the application, so the versioned
            // dependency adds hello-en to the site.
            resolver.resolves(app, others).execute();
            // The system bundle, log and http for the service, and hello-en for the other
            // dependency make 4.
            assertEquals(4, site.getDeployedUnits().length);
            // A missing service among the other dependencies makes resolves throw.
            assertThrows(DeploymentException.class, () -> resolver.resolves(app, missing));
        }
    }

    @Test
    public void conjunctionAndDisjunctionAreMandatoryWhenTheirChildrenAre() throws Exception {
        Dependency[] children = {service("org.example.Missing", 1), service("org.example.Greeting", 1)};
        for (Resolver resolver : resolvers()) {
            // The conjunction fails because one child, the Missing service, has no provider.
            assertThrows(DeploymentException.class,
                    () -> resolver.resolves(new BasicApplication("app", new Dependency[] {new ConjunctionDependency(children)})));
        }
        // A disjunction needs only one child to be met: Greeting is met, and only hello-en is
        // deployed.
        assertEquals(List.of("file:hello-en.jar"),
                deploy(new CardinalityBasicResolver(repository(), site), new DisjunctionDependency(children)));
        // A disjunction whose only child fails is itself not met.
        assertThrows(DeploymentException.class, () -> new CardinalityBasicResolver(repository(), site).resolves(
                new BasicApplication("app", new Dependency[] {new DisjunctionDependency(new Dependency[] {children[0]})})));
    }

    @Test
    public void versionedUnitDependencyAcceptsTheSameOrALaterVersion() throws Exception {
        Unit log = new UnitRepositoryFinderImpl(repository(), new String[0]).findUnitsById("file:log.jar");
        // The test expects log.jar's version to meet both 1.10.0 and 1.9 but not 2.0.0, which
        // holds only if the parts compare as numbers.
        assertTrue(new VersionedUnitDependency("file:log.jar", "1.10.0").resolveBy(log));
        assertTrue(new VersionedUnitDependency("file:log.jar", "1.9").resolveBy(log));
        assertFalse(new VersionedUnitDependency("file:log.jar", "2.0.0").resolveBy(log));
    }

    @Test
    public void qualifiedServiceAlsoMatchesItsFilter() throws Exception {
        Unit http = new UnitRepositoryFinderImpl(repository(), new String[0]).findUnitsById("file:http.jar");
        String service = "org.osgi.service.http.HttpService";
        assertTrue(new QualifiedImportServiceDependency(service, "(bundle-name=Http*)").resolveBy(http));
        assertFalse(new QualifiedImportServiceDependency(service, "(bundle-name=Other)").resolveBy(http));
        // A null filter leaves only the service name to match.
        assertTrue(new QualifiedImportServiceDependency(service, null).resolveBy(http));
    }

    @Test
    public void exportServiceAndDynamicImportReadTheUnitsAttributes() throws Exception {
        UnitRepositoryFinderImpl finder = new UnitRepositoryFinderImpl(repository(), new String[0]);
        Unit http = finder.findUnitsById("file:http.jar");
        Unit log = finder.findUnitsById("file:log.jar");
        // The test expects the index to list LogService as exported by http.jar but not by
        // log.jar.
        assertTrue(new ExportServiceDependency("org.osgi.service.log.LogService").resolveBy(http));
        assertFalse(new ExportServiceDependency("org.osgi.service.log.LogService").resolveBy(log));
        assertTrue(new DynamicImportPackageDependency("org.osgi.service").resolveBy(log));
        assertFalse(new DynamicImportPackageDependency("org.osgi.service").resolveBy(http));
        // On a bare site the system bundle, at index 0, resolves a dynamic import of
        // org.osgi.framework.
        assertTrue(new DynamicImportPackageDependency("org.osgi.framework").resolveBy(site.getDeployedUnits()[0]));
    }

    @Test
    public void wireAdminAndServiceBinderImportsResolveByTheExporter() {
        // Export-Service is given as a List, the form the index reader builds for repeated
        // elements; BundleUnit stores the name in lower case.
        Unit unit = new BundleUnit("file:wire.jar", Map.of("Export-Service",
                List.of("org.osgi.service.wireadmin.Consumer", "org.osgi.service.wireadmin.Producer", "org.example.Greeting")));
        // The unit exports both wireadmin interfaces, and the test expects both wire admin
        // dependencies to resolve by it.
        assertTrue(new ConsumerWireAdminDependency("consumer").resolveBy(unit));
        assertTrue(new ProducerWireAdminDependency("producer").resolveBy(unit));
        assertTrue(new ServiceBinderImportServiceDependency("org.example.Greeting").resolveBy(unit));
        assertFalse(new ServiceBinderImportServiceDependency("org.example.Missing").resolveBy(unit));
    }
}
