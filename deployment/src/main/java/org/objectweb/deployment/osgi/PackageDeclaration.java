package org.objectweb.deployment.osgi;

/**
 * A package with its specification version, as exported or imported by a bundle. Two
 * declarations are equal when they name the same package; compareTo orders them by version.
 */
public class PackageDeclaration implements Comparable {
    private String packageName;
    private String specificationVersion;

    public PackageDeclaration(String packageName, String specificationVersion) {
        this.packageName = packageName;
        this.specificationVersion = specificationVersion;
    }

    public String getPackage() {
        return packageName;
    }

    public String getSpecificationVersion() {
        return specificationVersion;
    }

    public boolean equals(Object obj) {
        return (obj instanceof PackageDeclaration)
                && packageName.equals(((PackageDeclaration) obj).getPackage());
    }

    public int hashCode() {
        return packageName.hashCode();
    }

    /**
     * Compares the versions part by part, as numbers where both parts are numbers, else as text:
     * 1.10 comes after 1.9, and a missing version or part counts as 0.
     */
    public int compareTo(Object obj) {
        return compareVersions(specificationVersion, ((PackageDeclaration) obj).getSpecificationVersion());
    }

    /**
     * Compares two dotted versions as compareTo does; also used for bundle and OS versions.
     */
    public static int compareVersions(String version, String otherVersion) {
        String[] mine = versionParts(version);
        String[] other = versionParts(otherVersion);
        for (int i = 0; i < Math.max(mine.length, other.length); i++) {
            String a = (i < mine.length) ? mine[i] : "0";
            String b = (i < other.length) ? other[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(a), Long.parseLong(b));
            } catch (NumberFormatException e) {
                result = a.compareTo(b);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static String[] versionParts(String version) {
        return (version == null) ? new String[0] : version.trim().split("\\.");
    }

    public String toString() {
        return (specificationVersion == null) ? packageName : packageName + ";specification-version=" + specificationVersion;
    }
}
