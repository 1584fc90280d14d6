package org.objectweb.deployment.osgi.impl.test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.objectweb.deployment.osgi.bundle.DeploymentCommandImpl;
import org.objectweb.deployment.osgi.bundle.DeploymentServiceImpl;
import org.objectweb.deployment.osgi.impl.BundleUnitRepository;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Does the host's part for the shell command "deploy": starts an embedded OSGi framework, creates
 * the command and its deployment service over a bundle repository, and hands the command each line
 * of standard input that starts with its name.
 * Usage: DeploymentShell &lt;repository index URL&gt;
 */
public class DeploymentShell {

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: DeploymentShell <repository index URL>");
            System.exit(2);
        }
        Framework framework = startFramework();
        run(framework.getBundleContext(), args[0], new BufferedReader(new InputStreamReader(System.in)), System.out, System.err);
        framework.stop();
        framework.waitForStop(0);
        System.exit(0);
    }

    /**
     * Starts the framework that the class path serves, its cache in a temporary folder.
     */
    static Framework startFramework() throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("deploy-shell").toString());
        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        return framework;
    }

    /**
     * Reads lines to the end of the input and runs those that start with the command's name.
     */
    static void run(final BundleContext context, String indexUrl, BufferedReader in, PrintStream out, PrintStream err) throws Exception {
        DeploymentCommandImpl command = new DeploymentCommandImpl(() -> context);
        DeploymentServiceImpl service = new DeploymentServiceImpl(() -> context);
        BundleUnitRepository repository = new BundleUnitRepository("repository", indexUrl);
        service.bindUnitRepository(repository);
        command.bindUnitRepository(repository);
        command.bindDeploymentService(service);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().startsWith(command.getName())) {
                command.execute(line.trim(), out, err);
            }
        }
    }
}
