/*
 * Subtype of Layer that declares no members of its own.
 */
package render.layer;

public interface ExtendedLayer extends Layer {
}
