package crypto.oid;

import oid.c_2;

/**
 * Object identifiers under the 1.3.14 arc, shared as constants; the field names only restate each
 * identifier's trailing numbers.
 */
public interface OiwObjectIds {
    c_2 oiwArc2 = new c_2("1.3.14.3.2.2");
    c_2 oiwArc3 = new c_2("1.3.14.3.2.3");
    c_2 oiwArc4 = new c_2("1.3.14.3.2.4");
    c_2 oiwArc6 = new c_2("1.3.14.3.2.6");
    c_2 oiwArc7 = new c_2("1.3.14.3.2.7");
    c_2 oiwArc8 = new c_2("1.3.14.3.2.8");
    c_2 oiwArc9 = new c_2("1.3.14.3.2.9");
    c_2 oiwArc17 = new c_2("1.3.14.3.2.17");
    c_2 oiwArc26 = new c_2("1.3.14.3.2.26");
    c_2 oiwArc27 = new c_2("1.3.14.3.2.27");
    c_2 oiwArc29 = new c_2("1.3.14.3.2.29");
    c_2 oiwSecurity2_1_1 = new c_2("1.3.14.7.2.1.1");
}
