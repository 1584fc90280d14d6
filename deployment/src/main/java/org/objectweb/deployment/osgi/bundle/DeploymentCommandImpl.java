/*
 * Provides the shell command "deploy", whose subcommands list, describe, install or start the
 * units of a UnitRepository that match an optional LDAP filter. The service binder passes in the
 * bundle context, which is used to build filters. It also calls the bind and unbind methods to set
 * and clear the repository and the DeploymentService. execute reads the subcommand, checks it
 * against the known names, cuts a filter out of the command line and acts on each matching unit.
 * Install and start hand the unit's id to the DeploymentService.
 */
package org.objectweb.deployment.osgi.bundle;

import java.io.PrintStream;
import java.util.StringTokenizer;

import org.objectweb.deployment.Unit;
import org.objectweb.deployment.UnitRepository;
import org.objectweb.deployment.osgi.service.DeploymentService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Filter;
import org.osgi.framework.InvalidSyntaxException;
import org.ungoverned.gravity.servicebinder.ServiceBinderContext;
import org.ungoverned.osgi.service.shell.Command;

public class DeploymentCommandImpl implements Command
{

  private final static String HELP_CMD = "help";
  private final static String FLIST_CMD = "flist";
  private final static String FINFO_CMD = "finfo";
  private final static String FDEPLOY_CMD = "fdeploy";
  private final static String FINSTALL_CMD = "finstall";
  private final static String FSTART_CMD = "fstart";

  private final static String NODEPS_SWITCH = "-nodeps";
  private final static String EXTRACT_SWITCH = "-x";

  /**
   * Used only to create Filter objects from the text the user typed.
   */
  private BundleContext bundleContext = null;
  /**
   * Null until bound and again after unbind. execute then throws NullPointerException, which its
   * outer catch prints.
   */
  private UnitRepository unitRepository = null;
  private DeploymentService deploymentService = null;

  public DeploymentCommandImpl(ServiceBinderContext serviceBinderContext) {
    this.bundleContext = serviceBinderContext.getBundleContext();
  }

  public void bindUnitRepository(UnitRepository unitRepository) {
    this.unitRepository = unitRepository;
  }

  /**
   * Clears the field whatever argument is passed.
   */
  public void unbindUnitRepository(UnitRepository unitRepository) {
    this.unitRepository = null;
  }

  public void bindDeploymentService(DeploymentService deploymentService) {
    this.deploymentService = deploymentService;
  }

  public void unbindDeploymentService(DeploymentService gdfService) {
    this.deploymentService = null;
  }

  public String getName() {
    return "deploy";
  }

  public String getUsage() {
    return "deploy " + HELP_CMD;
  }

  public String getShortDescription() {
    return "Generic Deployment Framework commands.";
  }

  /**
   * For example, "deploy finstall -nodeps (bundle-name=Shell)" gives the subcommand finstall, the
   * filter "(bundle-name=Shell)" and dependency resolution switched off. An empty line makes the
   * first nextToken throw, and the outer catch prints that.
   */
  public synchronized void execute(String commandLine, PrintStream out, PrintStream err) {
    try {
      StringTokenizer st = new StringTokenizer(commandLine);

      // Ignore the command name.
      st.nextToken();

      // Figure out if there is a subcommand.
      String command = HELP_CMD;
      // With no second token the exception is swallowed and the command stays HELP_CMD, so
      // "deploy" alone prints the summary.
      try {
        command = st.nextToken();
      } catch (Exception ex) {}

      if ((command == null) || command.equals(HELP_CMD)) {
        help(out, st);
        return;
      }

      // Verify the subcommand.
      if (!command.equals(FINSTALL_CMD)
          && !command.equals(FSTART_CMD)
          && !command.equals(FDEPLOY_CMD)
          && !command.equals(FINFO_CMD)
          && !command.equals(FLIST_CMD))
      {
        err.println("Unknown command: " + command);
        return;
      }

      Filter filter = null;
      String filterStr = null;
      // The filter runs from the first '(' to the last ')' anywhere on the line, so switches
      // placed before it stay out of it.
      int start = commandLine.indexOf("(");
      if (start != -1) {
        int end = commandLine.lastIndexOf(")");

        // With no ')' end is -1, which takes this branch.
        if (start > end) {
          err.println("bad filter for target");
          return;
        }

        filterStr = commandLine.substring(start, end + 1);

        try {
          filter = bundleContext.createFilter(filterStr);
        } catch(InvalidSyntaxException e) {
          err.println("bad filter syntax for target");
          return;
        }
      }

      if (command.equals(FLIST_CMD)) {
        boolean printed = false;
        Unit[] units = unitRepository.getUnits();
        for (int i = 0; i < units.length; i++) {
          Unit unit = units[i];
          // With no filter every unit passes.
          if ((filter == null) || filter.match(new UnitDelegate(unit))) {
            // Units without a bundle-name attribute are skipped even when they match.
            String name = (String) unit.getAttribute("Bundle-Name".toLowerCase());
            if (name != null) {
              // Prints the blank line only once, before the first entry. This lets the final check
              // tell an empty result from a printed list.
              if (!printed) {
                printed = true;
                out.println("");
              }
              String version = (String) unit.getAttribute("Bundle-Version".toLowerCase());
              if (version != null) {
                out.println(name + " (" + version + ")");
              } else {
                out.println(name);
              }
            }
          }
        }
        if (printed) {
          out.println("");
        } else {
          out.println("No matching bundles.");
        }
      }
      else if (command.equals(FINFO_CMD)) {
        Unit[] units = unitRepository.getUnits();
        for (int i = 0; i < units.length; i++) {
          Unit unit = units[i];
          // With no filter, the full description of every unit in the repository is printed.
          if ((filter == null) || filter.match(new UnitDelegate(unit))) {
            out.println("");
            out.println(unit.toString());
          }
        }
        // Printed even when no unit matched.
        out.println("");
      }
      else if (command.equals(FINSTALL_CMD) || command.equals(FSTART_CMD)){
        Unit[] units = unitRepository.getUnits();
        for (int i = 0; i < units.length; i++) {
          Unit unit = units[i];
          // Unlike flist and finfo, these need a filter: without one nothing is deployed and
          // nothing is printed.
          if ((filter != null) && filter.match(new UnitDelegate(unit))) {
            // The id is cast to String, and a unit with another id type throws ClassCastException
            // into the outer catch. Dependencies are followed unless "-nodeps" appears anywhere on
            // the line, and units are started only for fstart.
            deploymentService.deploy(out, err,
                                     new String[]{ (String) unit.getId() },
                                     true,
                                     ((commandLine.indexOf(NODEPS_SWITCH) == -1)),
                                     command.equals(FSTART_CMD));
          }
        }
      }
      else {
        // Reached only by fdeploy, which passes the subcommand check above.
        out.println("Not implemented yet.");
      }


    } catch (Exception e) {
      // Every failure, including an unbound repository or service, goes to System.err rather than
      // to the err stream passed in.
      e.printStackTrace(System.err);
    }
  }

  /**
   * The token after "help" picks the topic. No token or an unrecognised one prints the usage
   * summary.
   */
  private void help(PrintStream out, StringTokenizer st) {
    String command = HELP_CMD;
    if (st.hasMoreTokens()) {
      command = st.nextToken();
    }
    if (command.equals(FLIST_CMD)) {
      out.println("");
      out.println(getName() + " " + FLIST_CMD + " <ldap-filter>");
      out.println("");
      out.println("This command lists bundles available in the bundle repository,\n"
                  + "whose attributes match the LDAP filter passed as argument.\n"
                  + "Filter expressions follow the LDAP syntax:\n"
                  + "    " + getName() + " " + FLIST_CMD + " (&(bundle-name=Log Service)(bundle-version=1.0.0))"
                  + "    " + getName() + " " + FLIST_CMD + " (&(bundle-category=Shell)(bundle-version>=1.0.0))"
                  + "    " + getName() + " " + FLIST_CMD + " (&(bundle-name=*Manager*)(bundle-url=http://oscar-osgi.sf.net*))\n");
      out.println("");
    } else if (command.equals(FINFO_CMD)) {
      out.println("");
      out.println(getName() + " " + FINFO_CMD + " <ldap-filter>");
      out.println("");
      out.println("This command displays the meta-data for the bundles\n"
                  + "whose attributes match the LDAP filter passed as argument.\n"
                  + "Filter expressions follow the LDAP syntax:\n"
                  + "    " + getName() + " " + FINFO_CMD + " (&(bundle-name=Log Service)(bundle-version=1.0.0))"
                  + "    " + getName() + " " + FINFO_CMD + " (&(bundle-category=Shell)(bundle-version>=1.0.0))"
                  + "    " + getName() + " " + FINFO_CMD + " (&(bundle-name=*Manager*)(bundle-url=http://oscar-osgi.sf.net*))\n");
      out.println("");
    } else if (command.equals(FINSTALL_CMD)) {
      out.println("");
      out.println(getName() + " " + FINSTALL_CMD + " [" + NODEPS_SWITCH +  "] <ldap-filter>");
      out.println("");
      out.println("This command installs the bundles available in the bundle repository,\n"
                  + "whose attributes match the LDAP filter passed as argument.\n"
                  + "Filter expressions follow the LDAP syntax:\n"
                  + "    " + getName() + " " + FINSTALL_CMD + " (&(bundle-name=Log Service)(bundle-version=1.0.0))"
                  + "    " + getName() + " " + FINSTALL_CMD + " (&(bundle-category=Shell)(bundle-version>=1.0.0))"
                  + "    " + getName() + " " + FINSTALL_CMD + " (&(bundle-name=*Manager*)(bundle-url=http://oscar-osgi.sf.net*))\n");
      out.println("");
    } else if (command.equals(FSTART_CMD)) {
      out.println("");
      out.println(getName() + " " + FSTART_CMD + " [" + NODEPS_SWITCH +  "] <ldap-filter>");
      out.println("");
      out.println("This command starts the bundles available in the bundle repository,\n"
                  + "whose attributes match the LDAP filter passed as argument.\n"
                  + "Filter expressions follow the LDAP syntax:\n"
                  + "    " + getName() + " " + FSTART_CMD + " (&(bundle-name=Log Service)(bundle-version=1.0.0))"
                  + "    " + getName() + " " + FSTART_CMD + " (&(bundle-category=Shell)(bundle-version>=1.0.0))"
                  + "    " + getName() + " " + FSTART_CMD + " (&(bundle-name=*Manager*)(bundle-url=http://oscar-osgi.sf.net*))\n");
      out.println("");
    } else {
      // Prints the summary, one line for the help syntax and one per described subcommand.
      out.println(getName() + " " + HELP_CMD + " [" + FLIST_CMD + " | " + FINFO_CMD + " | " + FINSTALL_CMD + " | " + FSTART_CMD + "]");
      out.println(getName() + " " + FLIST_CMD + " <ldap-filter>");
      out.println(getName() + " " + FINFO_CMD + " <ldap-filter>");
      out.println(getName() + " " + FINSTALL_CMD + " [" + NODEPS_SWITCH +  "] <ldap-filter>");
      out.println(getName() + " " + FSTART_CMD + " [" + NODEPS_SWITCH +  "] <ldap-filter>");
    }
  }
}
