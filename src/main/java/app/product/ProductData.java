/*
 * ProductId holding a nullable Integer id, with value equality.
 */
package app.product;

public final class ProductData extends ProductId {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public Integer getProductId() {
        return productId;
    }

    /**
     * Compares against any ProductId through getProductId, not only ProductData. Two null ids
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ProductId) {
            ProductId that = (ProductId) o;
            Integer thisKey = this.productId;
            Integer thatKey = that.getProductId();
            return thisKey == null ? thatKey == null : thisKey.equals(thatKey);
        } else {
            return false;
        }
    }

    /**
     * Computes 1000003 XOR the id's hash. An id of 7 gives 1000004, and a null id gives 1000003.
     */
    @Override
    public int hashCode() {
        int h = 1;
        Integer k = this.productId;
        h *= 1000003;
        h ^= (k == null) ? 0 : k.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ProductData{"
                + "productId=" + productId
                + "}";
    }
}
