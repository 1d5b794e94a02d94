/*
 * Immutable, null-checked wrapper around an encoding name, with equality by name only. hashCode is
 * 1000003 XOR the name's hash; for the name "a" (hash 97) it gives 999970.
 */
package app.product;

public final class Encoding {

    public final String name;

    /**
     * Rejects null here so that equals and hashCode can dereference name without checks.
     */
    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Encoding)) {
            return false;
        } else {
            Encoding that = (Encoding) o;
            return this.name.equals(that.name);
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{"
                + "name=\"" + name + "\""
                + "}";
    }
}
