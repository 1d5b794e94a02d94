/*
 * Bundles elliptic-curve domain parameters (curve, generator, order, cofactor and seed) as a JCA
 * AlgorithmParameterSpec. The constructor stores every argument exactly as passed, including the
 * seed array reference, and all fields stay public and writable afterwards.
 */
package crypto.spec;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

import analytics2.Curve;
import analytics2.CurvePoint;

public class DomainParameters implements AlgorithmParameterSpec {
    public Curve curve;
    public CurvePoint generator;
    public BigInteger order;
    public BigInteger cofactor;
    public byte[] seed;

    public DomainParameters(Curve eCCurve, CurvePoint g, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = eCCurve;
        this.generator = g;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }

    public Curve getCurve() {
        return curve;
    }


    public CurvePoint getGenerator() {
        return generator;
    }


    /**
     * Equality and the XOR hash that matches it look only at curve and generator, so two specs
     * that differ just in order, cofactor or seed compare equal and hash alike.
     */
    public boolean equals(
        Object  o)
    {
        if (!(o instanceof DomainParameters))
        {
            return false;
        }

        DomainParameters  other = (DomainParameters)o;

        return this.getCurve().equals(other.getCurve())
                && this.getGenerator().equals(other.getGenerator());
    }

    public int hashCode()
    {
        return this.getCurve().hashCode() ^ this.getGenerator().hashCode();
    }
}
