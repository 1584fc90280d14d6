/*
 * These tests drive DeploymentShell the way a console would: command lines go in through a reader,
 * and everything printed comes back as one string. Each test runs on a freshly started framework
 * with repository.xml resolved from the working directory, then checks the printed text or the
 * state of the bundles that the commands installed.
 */
package org.objectweb.deployment.osgi.impl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

/** Runs in the example folder, as the build sets it, where the index finds the bundles. */
public class DeploymentShellTest {
    /**
     * The framework is started before each test and stopped after it, so bundles installed by one
     * test never appear in the next.
     */
    private Framework framework;

    @Before
    public void start() throws Exception {
        framework = DeploymentShell.startFramework();
    }

    @After
    public void stop() throws Exception {
        framework.stop();
        // Passing 0 waits with no timeout, so the next test's framework starts only after this one
        // has fully stopped.
        framework.waitForStop(0);
    }

    /** Types the lines to the shell and returns what it printed, out then err. */
    private String type(String lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Out and err share one autoflushing stream, so messages from both keep the order in which
        // they were printed.
        PrintStream stream = new PrintStream(printed, true);
        DeploymentShell.run(framework.getBundleContext(), "file:repository.xml",
                new BufferedReader(new StringReader(lines)), stream, stream);
        // The platform line separator is turned into "\n" so the expected strings hold on any
        // operating system.
        return printed.toString().replace(System.lineSeparator(), "\n");
    }

    private Bundle bundle(String location) {
        // BundleContext.getBundle(String) returns null when no bundle has that location, which the
        // fstart test relies on.
        return framework.getBundleContext().getBundle(location);
    }

    @Test
    public void flistPrintsTheMatchingBundles() throws Exception {
        // A listing is framed by a blank line before and after it, while an empty result prints
        // only the message.
        assertEquals("\nLog Service (1.0.0)\nHttp Service (1.0.0)\nHello (1.0.0)\n\n", type("deploy flist\n"));
        assertEquals("\nHttp Service (1.0.0)\n\n", type("deploy flist (export-service=*Http*)\n"));
        assertEquals("No matching bundles.\n", type("deploy flist (bundle-name=None)\n"));
    }

    @Test
    public void finfoPrintsTheUnitAttributes() throws Exception {
        String info = type("deploy finfo (bundle-name=Hello)\n");
        assertTrue(info, info.contains("bundle-name: Hello\n"));
        assertTrue(info, info.contains("bundle-updatelocation: file:bundles/hello.jar\n"));
        assertTrue(info, info.contains("import-package: [org.example.http;specification-version=1.0.0]\n"));
    }

    @Test
    public void fstartInstallsAndStartsTheProviderFirst() throws Exception {
        // Only Http Service is named, yet the test expects Log Service to be installed and started
        // as well.
        type("deploy fstart (bundle-name=Http Service)\n");
        Bundle log = bundle("file:bundles/log.jar");
        Bundle http = bundle("file:bundles/http.jar");
        assertEquals(Bundle.ACTIVE, log.getState());
        assertEquals(Bundle.ACTIVE, http.getState());
        // Bundle ids increase with each install, so the lower id shows that log.jar was installed
        // before http.jar.
        assertTrue(log.getBundleId() < http.getBundleId());
        assertEquals(null, bundle("file:bundles/hello.jar"));
    }

    @Test
    public void finstallNodepsInstallsOnlyThatBundle() throws Exception {
        type("deploy finstall -nodeps (bundle-name=Hello)\n");
        assertEquals(Bundle.INSTALLED, bundle("file:bundles/hello.jar").getState());
        BundleContext context = framework.getBundleContext();
        // The count of two covers the system bundle plus hello.jar, so -nodeps installed nothing
        // else.
        assertEquals(2, context.getBundles().length);
    }

    @Test
    public void badLinesAreTold() throws Exception {
        // The filter's parentheses are unbalanced, and the syntax error is printed rather than
        // thrown.
        assertEquals("bad filter syntax for target\n", type("deploy flist (&(bundle-name=Log*)\n"));
        assertEquals("Unknown command: fdelete\n", type("deploy fdelete (bundle-name=Log*)\n"));
    }
}
