/*
 * Stand-in for the interface of a command of the OSGi shell (the shell itself is a host program
 * that no registry serves).
 */
package org.ungoverned.osgi.service.shell;

import java.io.PrintStream;

public interface Command {
    String getName();

    String getUsage();

    String getShortDescription();

    void execute(String line, PrintStream out, PrintStream err);
}
