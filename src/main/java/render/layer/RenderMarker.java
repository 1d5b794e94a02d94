/*
 * Empty class, taken as the argument of BaseLayer.applyParams.
 */
package render.layer;

public class RenderMarker {
}
