/*
 * Declares object identifiers as interface constants, so each is implicitly public static final
 * and created once when the interface is initialized. Most are built by appending arcs to a parent
 * through child, the rest from a full dotted string; each name spells the arcs after the shared
 * 1.2.840.113549 prefix. Initializers run in declaration order, so a parent must be declared above
 * any constant that calls child on it. A few names are plain aliases that refer to the same object
 * as another constant.
 */
package pkcs;

import oid.ChildOid;

/**
 * OIDs under 1.2.840.113549; each name follows the arcs after that prefix.
 */
public interface PkcsIds {

    /**
     * Root for the 1.1 group; its children below pass only their final arc.
     */
    ChildOid OID_1_1 = new ChildOid("1.2.840.113549.1.1");
    ChildOid OID_1_1_1 = OID_1_1.child("1");
    ChildOid OID_1_1_2 = OID_1_1.child("2");
    ChildOid OID_1_1_3 = OID_1_1.child("3");
    ChildOid OID_1_1_4 = OID_1_1.child("4");
    ChildOid OID_1_1_5 = OID_1_1.child("5");
    ChildOid OID_1_1_6 = OID_1_1.child("6");
    ChildOid OID_1_1_7 = OID_1_1.child("7");
    ChildOid OID_1_1_8 = OID_1_1.child("8");
    ChildOid OID_1_1_9 = OID_1_1.child("9");
    ChildOid OID_1_1_10 = OID_1_1.child("10");
    ChildOid OID_1_1_11 = OID_1_1.child("11");
    ChildOid OID_1_1_12 = OID_1_1.child("12");
    ChildOid OID_1_1_13 = OID_1_1.child("13");
    ChildOid OID_1_1_14 = OID_1_1.child("14");

    ChildOid OID_1_3 = new ChildOid("1.2.840.113549.1.3");
    ChildOid OID_1_3_1 = OID_1_3.child("1");

    ChildOid OID_1_5 = new ChildOid("1.2.840.113549.1.5");
    ChildOid OID_1_5_1 = OID_1_5.child("1");
    ChildOid OID_1_5_4 = OID_1_5.child("4");
    /**
     * Order among these siblings does not matter, since each refers only to OID_1_5 above.
     */
    ChildOid OID_1_5_3 = OID_1_5.child("3");
    ChildOid OID_1_5_6 = OID_1_5.child("6");
    ChildOid OID_1_5_10 = OID_1_5.child("10");
    ChildOid OID_1_5_11 = OID_1_5.child("11");
    ChildOid OID_1_5_13 = OID_1_5.child("13");
    ChildOid OID_1_5_12 = OID_1_5.child("12");

    /**
     * Groups 3 and 2 sit directly under the prefix, outside the 1 arc used by the other groups.
     */
    ChildOid OID_3 = new ChildOid("1.2.840.113549.3");
    ChildOid OID_3_7 = OID_3.child("7");
    ChildOid OID_3_2 = OID_3.child("2");

    ChildOid OID_2 = new ChildOid("1.2.840.113549.2");
    ChildOid OID_2_2 = OID_2.child("2");
    ChildOid OID_2_4 = OID_2.child("4");
    ChildOid OID_2_5 = OID_2.child("5");
    ChildOid OID_2_7 = OID_2.child("7");
    ChildOid OID_2_8 = OID_2.child("8");
    ChildOid OID_2_9 = OID_2.child("9");
    ChildOid OID_2_10 = OID_2.child("10");
    ChildOid OID_2_11 = OID_2.child("11");

    /**
     * Unlike most groups, these six are each given the full dotted path instead of being derived
     * from a parent constant.
     */
    ChildOid OID_1_7_1 = new ChildOid("1.2.840.113549.1.7.1");
    ChildOid OID_1_7_2 = new ChildOid("1.2.840.113549.1.7.2");
    ChildOid OID_1_7_3 = new ChildOid("1.2.840.113549.1.7.3");
    ChildOid OID_1_7_4 = new ChildOid("1.2.840.113549.1.7.4");
    ChildOid OID_1_7_5 = new ChildOid("1.2.840.113549.1.7.5");
    ChildOid OID_1_7_6 = new ChildOid("1.2.840.113549.1.7.6");

    /**
     * Parent for most 1.9 constants, including the intermediate parents OID_1_9_22 and OID_1_9_23.
     */
    ChildOid OID_1_9 = new ChildOid("1.2.840.113549.1.9");
    ChildOid OID_1_9_1 = OID_1_9.child("1");
    ChildOid OID_1_9_2 = OID_1_9.child("2");
    ChildOid OID_1_9_3 = OID_1_9.child("3");
    ChildOid OID_1_9_4 = OID_1_9.child("4");
    ChildOid OID_1_9_5 = OID_1_9.child("5");
    ChildOid OID_1_9_6 = OID_1_9.child("6");
    ChildOid OID_1_9_7 = OID_1_9.child("7");
    ChildOid OID_1_9_8 = OID_1_9.child("8");
    ChildOid OID_1_9_9 = OID_1_9.child("9");
    ChildOid OID_1_9_13 = OID_1_9.child("13");
    ChildOid OID_1_9_14 = OID_1_9.child("14");
    ChildOid OID_1_9_15 = OID_1_9.child("15");
    ChildOid OID_1_9_20 = OID_1_9.child("20");
    ChildOid OID_1_9_21 = OID_1_9.child("21");
    /**
     * child is also given multi-arc suffixes such as 22.1, so this spells the same dotted path as
     * OID_1_9_22_CHILD_1 below but comes from a separate call, so the two need not be the same
     * instance.
     */
    ChildOid OID_1_9_22_1 = OID_1_9.child("22.1");
    ChildOid OID_1_9_22 = OID_1_9.child("22");
    /**
     * Must stay below OID_1_9_22, which it derives from.
     */
    ChildOid OID_1_9_22_CHILD_1 = OID_1_9_22.child("1");
    ChildOid OID_1_9_22_2 = OID_1_9_22.child("2");

    ChildOid OID_1_9_23 = OID_1_9.child("23");
    ChildOid OID_1_9_23_1 = OID_1_9_23.child("1");
    /**
     * Built from OID_1_9 with a three-arc suffix, while its siblings OID_1_9_16_3_6 and
     * OID_1_9_16_3_7 at the end are given full strings.
     */
    ChildOid OID_1_9_16_3_9 = OID_1_9.child("16.3.9");
    ChildOid OID_1_9_15_1 = OID_1_9.child("15.1");
    ChildOid OID_1_9_15_2 = OID_1_9.child("15.2");
    ChildOid OID_1_9_15_3 = OID_1_9.child("15.3");

    /**
     * These 1.9.16 subgroup roots are given full strings rather than derived from OID_1_9.
     */
    ChildOid OID_1_9_16_1 = new ChildOid("1.2.840.113549.1.9.16.1");
    ChildOid OID_1_9_16_1_2 = OID_1_9_16_1.child("2");
    ChildOid OID_1_9_16_1_4 = OID_1_9_16_1.child("4");
    ChildOid OID_1_9_16_1_9 = OID_1_9_16_1.child("9");
    ChildOid OID_1_9_16_1_23 = OID_1_9_16_1.child("23");
    ChildOid OID_1_9_16_1_31 = OID_1_9_16_1.child("31");

    ChildOid OID_1_9_16_6 = new ChildOid("1.2.840.113549.1.9.16.6");
    ChildOid OID_1_9_16_6_1 = OID_1_9_16_6.child("1");
    ChildOid OID_1_9_16_6_2 = OID_1_9_16_6.child("2");
    ChildOid OID_1_9_16_6_3 = OID_1_9_16_6.child("3");
    ChildOid OID_1_9_16_6_4 = OID_1_9_16_6.child("4");
    ChildOid OID_1_9_16_6_5 = OID_1_9_16_6.child("5");
    ChildOid OID_1_9_16_6_6 = OID_1_9_16_6.child("6");

    /**
     * Members appear out of numeric order, such as 47 before 7; this does not affect any value.
     */
    ChildOid OID_1_9_16_2 = new ChildOid("1.2.840.113549.1.9.16.2");
    ChildOid OID_1_9_16_2_1 = OID_1_9_16_2.child("1");
    ChildOid OID_1_9_16_2_4 = OID_1_9_16_2.child("4");
    ChildOid OID_1_9_16_2_5 = OID_1_9_16_2.child("5");
    ChildOid OID_1_9_16_2_10 = OID_1_9_16_2.child("10");
    ChildOid OID_1_9_16_2_11 = OID_1_9_16_2.child("11");
    ChildOid OID_1_9_16_2_12 = OID_1_9_16_2.child("12");
    ChildOid OID_1_9_16_2_47 = OID_1_9_16_2.child("47");
    ChildOid OID_1_9_16_2_7 = OID_1_9_16_2.child("7");
    ChildOid OID_1_9_16_2_14 = OID_1_9_16_2.child("14");
    ChildOid OID_1_9_16_2_15 = OID_1_9_16_2.child("15");
    ChildOid OID_1_9_16_2_16 = OID_1_9_16_2.child("16");
    ChildOid OID_1_9_16_2_17 = OID_1_9_16_2.child("17");
    ChildOid OID_1_9_16_2_18 = OID_1_9_16_2.child("18");
    ChildOid OID_1_9_16_2_19 = OID_1_9_16_2.child("19");
    ChildOid OID_1_9_16_2_20 = OID_1_9_16_2.child("20");
    ChildOid OID_1_9_16_2_21 = OID_1_9_16_2.child("21");
    ChildOid OID_1_9_16_2_22 = OID_1_9_16_2.child("22");
    ChildOid OID_1_9_16_2_23 = OID_1_9_16_2.child("23");
    ChildOid OID_1_9_16_2_24 = OID_1_9_16_2.child("24");
    ChildOid OID_1_9_16_2_25 = OID_1_9_16_2.child("25");
    ChildOid OID_1_9_16_2_26 = OID_1_9_16_2.child("26");
    ChildOid OID_1_9_16_2_27 = OID_1_9_16_2.child("27");
    /**
     * Aliases copy the reference, so each is the identical object to its target and == holds
     * between them.
     */
    ChildOid OID_1_9_16_2_15_ALIAS = OID_1_9_16_2_15;
    ChildOid OID_1_9_16_2_16_ALIAS = OID_1_9_16_2_16;
    ChildOid OID_1_9_16_2_17_ALIAS = OID_1_9_16_2_17;
    ChildOid OID_1_9_16_2_19_ALIAS = OID_1_9_16_2_19;

    ChildOid OID_1_9_16_5_1 = new ChildOid("1.2.840.113549.1.9.16.5.1");
    ChildOid OID_1_9_16_5_2 = new ChildOid("1.2.840.113549.1.9.16.5.2");

    /**
     * Root for the 12.10.1 and 12.1 subgroups below; it must precede both.
     */
    ChildOid OID_1_12 = new ChildOid("1.2.840.113549.1.12");

    /**
     * The two-arc suffix makes this the parent of the next six constants.
     */
    ChildOid OID_1_12_10_1 = OID_1_12.child("10.1");
    ChildOid OID_1_12_10_1_1 = OID_1_12_10_1.child("1");
    ChildOid OID_1_12_10_1_2 = OID_1_12_10_1.child("2");
    ChildOid OID_1_12_10_1_3 = OID_1_12_10_1.child("3");
    ChildOid OID_1_12_10_1_4 = OID_1_12_10_1.child("4");
    ChildOid OID_1_12_10_1_5 = OID_1_12_10_1.child("5");
    ChildOid OID_1_12_10_1_6 = OID_1_12_10_1.child("6");

    ChildOid OID_1_12_1 = OID_1_12.child("1");
    ChildOid OID_1_12_1_1 = OID_1_12_1.child("1");
    ChildOid OID_1_12_1_2 = OID_1_12_1.child("2");
    ChildOid OID_1_12_1_3 = OID_1_12_1.child("3");
    ChildOid OID_1_12_1_4 = OID_1_12_1.child("4");
    ChildOid OID_1_12_1_5 = OID_1_12_1.child("5");
    ChildOid OID_1_12_1_6 = OID_1_12_1.child("6");

    ChildOid OID_1_9_16_3_6 = new ChildOid("1.2.840.113549.1.9.16.3.6");

    ChildOid OID_1_9_16_3_7 = new ChildOid("1.2.840.113549.1.9.16.3.7");

}
