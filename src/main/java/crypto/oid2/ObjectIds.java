/*
 * Declares object identifier constants as a tree: one base arc, then hash, AES and DSA signature
 * identifiers, each derived from a parent constant through child with a relative arc string. The
 * arcs follow the NIST algorithm registry layout under 2.16.840.1.101.3.4.
 */
package crypto.oid2;

import oid.ChildOid;

public interface ObjectIds {
    /**
     * Interface fields are implicitly static final and initialize in textual order, so every
     * parent must be declared above the constants derived from it.
     */
    ChildOid nistAlgorithms = new ChildOid("2.16.840.1.101.3.4");

    ChildOid sha256 = nistAlgorithms.child("2.1");
    ChildOid sha384 = nistAlgorithms.child("2.2");
    ChildOid sha512 = nistAlgorithms.child("2.3");
    ChildOid sha224 = nistAlgorithms.child("2.4");


    ChildOid aesAlgorithms = nistAlgorithms.child("1");


    /**
     * For AES the arc picks the mode (1 ECB, 2 CBC, 3 OFB, 4 CFB, 5 key wrap, 6 GCM, 7 CCM), and
     * key size adds 0, 20 or 40, so aes256Gcm is 40 + 6 = 46.
     */
    ChildOid aes128Ecb = aesAlgorithms.child("1");
    ChildOid aes128Cbc = aesAlgorithms.child("2");
    ChildOid aes128Ofb = aesAlgorithms.child("3");
    ChildOid aes128Cfb = aesAlgorithms.child("4");

    ChildOid aes192Ecb = aesAlgorithms.child("21");
    ChildOid aes192Cbc = aesAlgorithms.child("22");
    ChildOid aes192Ofb = aesAlgorithms.child("23");
    ChildOid aes192Cfb = aesAlgorithms.child("24");

    ChildOid aes256Ecb = aesAlgorithms.child("41");
    ChildOid aes256Cbc = aesAlgorithms.child("42");
    ChildOid aes256Ofb = aesAlgorithms.child("43");
    ChildOid aes256Cfb = aesAlgorithms.child("44");

    ChildOid aes128Gcm = aesAlgorithms.child("6");
    ChildOid aes192Gcm = aesAlgorithms.child("26");
    ChildOid aes256Gcm = aesAlgorithms.child("46");

    ChildOid aes128Ccm = aesAlgorithms.child("7");
    ChildOid aes192Ccm = aesAlgorithms.child("27");
    ChildOid aes256Ccm = aesAlgorithms.child("47");

    ChildOid aes128Wrap = aesAlgorithms.child("5");
    ChildOid aes192Wrap = aesAlgorithms.child("25");
    ChildOid aes256Wrap = aesAlgorithms.child("45");


    /**
     * Signature identifiers hang off their own arc 3 under the base, beside the hash arc 2 and the
     * AES arc 1.
     */
    ChildOid signatureAlgorithms = nistAlgorithms.child("3");

    ChildOid dsaWithSha224 = signatureAlgorithms.child("1");
    ChildOid dsaWithSha256 = signatureAlgorithms.child("2");
    ChildOid dsaWithSha384 = signatureAlgorithms.child("3");
    ChildOid dsaWithSha512 = signatureAlgorithms.child("4");
}
