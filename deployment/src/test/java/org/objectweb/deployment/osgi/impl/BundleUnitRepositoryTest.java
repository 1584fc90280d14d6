/*
 * These tests check that a BundleUnitRepository built over the index.xml resource on the test
 * class path can be searched through UnitRepositoryFinderImpl by id, by attribute and by LDAP
 * filter. They also check how ImportPackageDependency decides whether a unit's exported package
 * meets a required version.
 */
package org.objectweb.deployment.osgi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.finder.impl.UnitRepositoryFinderImpl;
import org.objectweb.deployment.osgi.ImportPackageDependency;
import org.objectweb.deployment.osgi.PackageDeclaration;

public class BundleUnitRepositoryTest {

    /**
     * Each call builds a new repository named "test", so the tests share no state; if /index.xml
     * is absent, getResource returns null and the toString call throws.
     */
    static BundleUnitRepository repository() throws Exception {
        return new BundleUnitRepository("test", BundleUnitRepositoryTest.class.getResource("/index.xml").toString());
    }

    @Test
    public void finderSearchesTheIndexedUnits() throws Exception {
        UnitRepositoryFinderImpl finder = new UnitRepositoryFinderImpl(repository(), new String[] {"bundle-category"});

        Unit log = finder.findUnitsById("file:log.jar");
        assertEquals("Log Service", log.getAttribute("Bundle-Name"));
        // The export-service attribute is a list, and the assertion expects the services in the
        // order the index gives them.
        assertEquals(List.of("org.osgi.service.log.LogService", "org.osgi.service.log.LogReaderService"),
                log.getAttribute("export-service"));
        // PackageDeclaration is compared with equals, so both the package name and the version
        // string must match.
        assertEquals(List.of(new PackageDeclaration("org.osgi.service.log", "1.10")), log.getAttribute("export-package"));
        // The first dependency must be an ImportPackageDependency, or the cast throws
        // ClassCastException.
        assertEquals("org.osgi.framework", ((ImportPackageDependency) log.getDependencies()[0]).getPackage());

        assertEquals(2, finder.findUnitsByAttribute("bundle-category", "Service").length);
        assertEquals("file:http.jar", finder.findUnitsByAttribute("bundle-name", "Http Service")[0].getId());
        // When nothing matches, the finder is expected to return null rather than an empty array.
        assertNull(finder.findUnitsByAttribute("bundle-name", "None"));

        // Both filter terms must hold, and the assertions below also fix the order of the results:
        // hello-fr.jar comes second.
        Unit[] greeters = finder.findUnitsByFilter("(&(export-service=org.example.Greeting)(bundle-version>=1.0))");
        assertEquals(2, greeters.length);
        assertEquals("file:hello-fr.jar", greeters[1].getId());
    }

    @Test
    public void importPackageComparesVersionsAsNumbers() throws Exception {
        UnitRepositoryFinderImpl finder = new UnitRepositoryFinderImpl(repository(), new String[0]);
        Unit log = finder.findUnitsById("file:log.jar");
        Unit syslog = finder.findUnitsById("file:syslog.jar");

        // The versions are compared as numbers, so an export of 1.10 meets a requirement of 1.9,
        // because 10 is greater than 9; as strings, "1.10" would sort before "1.9" and fail.
        assertTrue(new ImportPackageDependency(new PackageDeclaration("org.osgi.service.log", "1.9")).resolveBy(log));
        assertTrue(new ImportPackageDependency(new PackageDeclaration("org.osgi.service.log", "1.10")).resolveBy(log));
        // A null version places no lower bound, so syslog.jar resolves it even though it fails the
        // 1.9 requirement on the next line.
        assertTrue(new ImportPackageDependency(new PackageDeclaration("org.osgi.service.log", null)).resolveBy(syslog));
        assertFalse(new ImportPackageDependency(new PackageDeclaration("org.osgi.service.log", "1.9")).resolveBy(syslog));
        // A package the unit does not export never resolves, whatever version is asked for.
        assertFalse(new ImportPackageDependency(new PackageDeclaration("org.osgi.service.http", "1.0")).resolveBy(log));
    }
}
