/*
 * Constants for object identifiers under the 1.3.14 arc, each built once from its dotted string
 * when the interface is initialized. Eleven of them sit under 1.3.14.3.2 and are named by their
 * last arc. One sits under 1.3.14.7.2.1.
 */
package crypto.oid;

import oid.ObjectIdentifier;

public interface OiwObjectIds {
    ObjectIdentifier oiwArc2 = new ObjectIdentifier("1.3.14.3.2.2");
    ObjectIdentifier oiwArc3 = new ObjectIdentifier("1.3.14.3.2.3");
    ObjectIdentifier oiwArc4 = new ObjectIdentifier("1.3.14.3.2.4");
    ObjectIdentifier oiwArc6 = new ObjectIdentifier("1.3.14.3.2.6");
    ObjectIdentifier oiwArc7 = new ObjectIdentifier("1.3.14.3.2.7");
    ObjectIdentifier oiwArc8 = new ObjectIdentifier("1.3.14.3.2.8");
    ObjectIdentifier oiwArc9 = new ObjectIdentifier("1.3.14.3.2.9");
    ObjectIdentifier oiwArc17 = new ObjectIdentifier("1.3.14.3.2.17");
    ObjectIdentifier oiwArc26 = new ObjectIdentifier("1.3.14.3.2.26");
    ObjectIdentifier oiwArc27 = new ObjectIdentifier("1.3.14.3.2.27");
    ObjectIdentifier oiwArc29 = new ObjectIdentifier("1.3.14.3.2.29");
    ObjectIdentifier oiwSecurity2_1_1 = new ObjectIdentifier("1.3.14.7.2.1.1");
}
