/*
 * Declares shared ObjectIdentifier constants that all lie under the 1.2.643.2.2 arc. As interface
 * fields they are implicitly public, static and final, and each is created once when the interface
 * is initialized.
 */
package app.crypto.oid;

import oid.ObjectIdentifier;

public interface ObjectIds {
    /**
     * Each name leaves out the shared 1.2.643 prefix and spells the remaining arcs with
     * underscores, so objectId2_2_30_1 holds 1.2.643.2.2.30.1.
     */
    ObjectIdentifier objectId2_2_9 = new ObjectIdentifier("1.2.643.2.2.9");
    ObjectIdentifier objectId2_2_21 = new ObjectIdentifier("1.2.643.2.2.21");
    ObjectIdentifier objectId2_2_20 = new ObjectIdentifier("1.2.643.2.2.20");
    ObjectIdentifier objectId2_2_19 = new ObjectIdentifier("1.2.643.2.2.19");
    ObjectIdentifier objectId2_2_4 = new ObjectIdentifier("1.2.643.2.2.4");
    ObjectIdentifier objectId2_2_3 = new ObjectIdentifier("1.2.643.2.2.3");
    ObjectIdentifier objectId2_2_30_1 = new ObjectIdentifier("1.2.643.2.2.30.1");
    ObjectIdentifier objectId2_2_32_2 = new ObjectIdentifier("1.2.643.2.2.32.2");
    ObjectIdentifier objectId2_2_32_3 = new ObjectIdentifier("1.2.643.2.2.32.3");
    ObjectIdentifier objectId2_2_32_4 = new ObjectIdentifier("1.2.643.2.2.32.4");
    ObjectIdentifier objectId2_2_32_5 = new ObjectIdentifier("1.2.643.2.2.32.5");
    ObjectIdentifier objectId2_2_33_1 = new ObjectIdentifier("1.2.643.2.2.33.1");
    ObjectIdentifier objectId2_2_33_2 = new ObjectIdentifier("1.2.643.2.2.33.2");
    ObjectIdentifier objectId2_2_33_3 = new ObjectIdentifier("1.2.643.2.2.33.3");
    ObjectIdentifier objectId2_2_35_1 = new ObjectIdentifier("1.2.643.2.2.35.1");
    ObjectIdentifier objectId2_2_35_2 = new ObjectIdentifier("1.2.643.2.2.35.2");
    ObjectIdentifier objectId2_2_35_3 = new ObjectIdentifier("1.2.643.2.2.35.3");
    ObjectIdentifier objectId2_2_36_0 = new ObjectIdentifier("1.2.643.2.2.36.0");
    ObjectIdentifier objectId2_2_36_1 = new ObjectIdentifier("1.2.643.2.2.36.1");
    // Same values as the two constants above, declared a second time.
    ObjectIdentifier objectId2_2_36_0Alt = new ObjectIdentifier("1.2.643.2.2.36.0");
    /**
     * Each new call creates a separate object, so comparing an Alt constant with its twin by ==
     * gives false even though both hold the same arcs.
     */
    ObjectIdentifier objectId2_2_36_1Alt = new ObjectIdentifier("1.2.643.2.2.36.1");
}
