/*
 * These tests run the example build.xml through Ant's own API and check from the captured standard
 * error that every bundle is installed before any is started, each time in dependency order. A
 * second test configures OSGiGDFTask directly and expects BuildException for a dependency that
 * nothing resolves and for a unit dependency that has no id.
 */
package org.objectweb.deployment.osgi.impl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.types.Path;
import org.junit.Test;

/** Runs in the example folder, as the build sets it. */
public class OSGiGDFTaskTest {

    @Test
    public void exampleBuildInstallsThenStartsTheApplicationUnits() {
        Project project = new Project();
        project.init();
        // the task's classes are on the test's own class path
        project.addReference("maven.runtime.classpath", new Path(project));
        File buildFile = new File("build.xml").getAbsoluteFile();
        // The file resolves against the working directory, which must be the example folder for
        // build.xml to be found.
        ProjectHelper.configureProject(project, buildFile);
        // the basedir that the test runner sets as a system property is the module's
        project.setBaseDir(buildFile.getParentFile());

        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The task's Install and Start lines are read from System.err, so it is swapped for an
        // autoflushing capture around the build.
        System.setErr(new PrintStream(captured, true));
        try {
            project.executeTarget("deploy");
        } finally {
            // The original stream is restored in finally, so a failing build does not leave later
            // tests printing into the buffer.
            System.setErr(err);
        }
        List<String> steps = Arrays.stream(captured.toString().split("\n"))
                .filter(line -> line.startsWith("Install") || line.startsWith("Start"))
                .collect(Collectors.toList());
        // All three installs come before any start, and both phases follow the order log, http,
        // hello.
        assertEquals(List.of("Install file:bundles/log.jar on unknown_gw",
                "Install file:bundles/http.jar on unknown_gw",
                "Install file:bundles/hello.jar on unknown_gw",
                "Start file:bundles/log.jar on unknown_gw",
                "Start file:bundles/http.jar on unknown_gw",
                "Start file:bundles/hello.jar on unknown_gw"), steps);
    }

    /**
     * Each task gets its own Project, and its files are relative to the working directory.
     */
    private static OSGiGDFTask task() {
        OSGiGDFTask task = new OSGiGDFTask();
        task.setProject(new Project());
        task.setRepositoryIndexUrl(new File("repository.xml").toURI().toString());
        task.setSiteProperties(new File("site.properties"));
        return task;
    }

    @Test
    public void buildFailsOnWhatItCannotDeploy() {
        OSGiGDFTask unresolved = task();
        // No bundle in the repository is expected to export this package, so resolution must fail.
        unresolved.createImportPackageDependency().setPackage("org.example.missing");
        BuildException e = assertThrows(BuildException.class, unresolved::execute);
        assertTrue(e.getMessage(), e.getMessage().contains("can not resolve the application dependencies"));

        OSGiGDFTask noId = task();
        // The unit dependency is created but never given an id.
        noId.createUnitDependency();
        e = assertThrows(BuildException.class, noId::execute);
        assertTrue(e.getMessage(), e.getMessage().contains("id is missing"));
    }
}
