/*
 * Tests LDAP filters over a unit's attributes and over an MBean's attributes, and that a malformed
 * or null filter is refused with the exception each class throws.
 */
package org.objectweb.deployment.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.management.StandardMBean;

import org.junit.Test;
import org.objectweb.deployment.osgi.impl.BundleUnit;
import org.osgi.framework.InvalidSyntaxException;

public class LdapFilterImplTest {

    public interface GatewayMBean {
        String getName();
    }

    @Test
    public void filterMatchesAttributes() {
        // The filters test keys in mixed case, so this test expects Bundle-Version to find the
        // bundle-version attribute.
        BundleUnit unit = new BundleUnit("file:log.jar", Map.of("Bundle-Name", "Log Service", "bundle-version", "1.2.0"));
        assertTrue(new LdapFilterDependency("(&(bundle-name=Log*)(Bundle-Version>=1.0.0))").resolveBy(unit));
        assertFalse(new LdapFilterDependency("(|(bundle-name=Http*)(!(bundle-version=1.2.0)))").resolveBy(unit));
        // A presence test on an attribute that the unit lacks does not match.
        assertFalse(new LdapFilterDependency("(bundle-category=*)").resolveBy(unit));
    }

    @Test
    public void filterMatchesDynamicMBean() throws Exception {
        // The lambda implements GatewayMBean, so the MBean exposes a Name attribute of "gw@host"
        // for the filter to read.
        StandardMBean mbean = new StandardMBean(() -> "gw@host", GatewayMBean.class);
        assertTrue(new LdapFilterImpl("(Name=gw@*)").match(mbean));
        assertFalse(new LdapFilterImpl("(Name=other)").match(mbean));
    }

    @Test
    public void invalidFilterIsRefused() {
        assertThrows(InvalidSyntaxException.class, () -> new LdapFilterImpl("(bundle-name=Log"));
        assertThrows(InvalidSyntaxException.class, () -> new LdapFilterImpl(null));
        assertThrows(IllegalArgumentException.class, () -> new LdapFilterDependency("(bundle-name=Log"));
    }
}
