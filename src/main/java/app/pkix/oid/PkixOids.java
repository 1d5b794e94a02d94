/*
 * Constant object identifiers: a base arc and four children built by appending .1 to .4 to its
 * string form.
 */
package app.pkix.oid;

import oid.ChildOid;

public interface PkixOids {

    ChildOid pkixBase = new ChildOid("1.3.6.1.5.5.8.1");
    ChildOid pkixOne = new ChildOid(pkixBase + ".1");
    ChildOid pkixTwo = new ChildOid(pkixBase + ".2");
    ChildOid pkixThree = new ChildOid(pkixBase + ".3");
    ChildOid pkixFour = new ChildOid(pkixBase + ".4");
}
