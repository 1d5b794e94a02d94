/*
 * Program-owning base type that adds nothing; effect stages extend it.
 */
package app.gl.filter2;

public class GlEffectStage extends GlProgram {
}
