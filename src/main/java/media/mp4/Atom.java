/*
 * Models an MP4 box tree keyed by a 32-bit type code: container atoms hold lists of child leaves
 * and containers, and leaf atoms wrap their payload bytes. Static helpers turn a type code into
 * four characters and split a full-box header word into version and flags.
 */
package media.mp4;

import bitstream.ByteSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Atom {
    public final int type;

    public Atom(int type) {
        this.type = type;
    }

    /**
     * Reads the type as four big-endian bytes, each cast to a char; for example, 0x6D6F6F76 yields
     * "moov".
     */
    public static String typeToString(int type) {
        return "" + ((char) ((type >> 24) & 0xFF)) + ((char) ((type >> 16) & 0xFF))
                + ((char) ((type >> 8) & 0xFF)) + ((char) (type & 0xFF));
    }

    /**
     * Keeps the low 24 bits of the header word; for example, 0x01000005 gives flags 5, while
     * getVersion gives 1.
     */
    public static int getFlags(int rawValue) {
        return rawValue & 0x00FFFFFF;
    }

    /**
     * The top byte, masked so that a negative word still yields a value from 0 to 255.
     */
    public static int getVersion(int rawValue) {
        return (rawValue >> 24) & 0xFF;
    }

    @Override
    public String toString() {
        return typeToString(type);
    }

    public static final class LeafAtom extends Atom {
        public final ByteSource data;

        public LeafAtom(int type, ByteSource data) {
            super(type);
            this.data = data;
        }
    }

    public static final class ContainerAtom extends Atom {
        public final long duration;
        public final List<LeafAtom> leaves;
        public final List<ContainerAtom> containers;

        public ContainerAtom(int type, long duration) {
            super(type);
            this.duration = duration;
            leaves = new ArrayList();
            containers = new ArrayList();
        }

        public void addContainer(ContainerAtom container) {
            containers.add(container);
        }

        public void addLeaf(LeafAtom leaf) {
            leaves.add(leaf);
        }

        /**
         * A linear scan that returns the first child container of that type, or null; later
         * duplicates of the type are not reachable here.
         */
        public ContainerAtom getContainer(int type) {
            int childCount = containers.size();
            for (int i = 0; i < childCount; i++) {
                ContainerAtom childAtom = containers.get(i);
                if (childAtom.type == type) {
                    return childAtom;
                }
            }
            return null;
        }

        /**
         * Same first-match rule as getContainer, over the leaf list.
         */
        public LeafAtom getLeaf(int type) {
            int childCount = leaves.size();
            for (int i = 0; i < childCount; i++) {
                LeafAtom atom = leaves.get(i);
                if (atom.type == type) {
                    return atom;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return typeToString(type)
                    + " leaves: " + Arrays.toString(leaves.toArray())
                    + " containers: " + Arrays.toString(containers.toArray());
        }
    }
}
