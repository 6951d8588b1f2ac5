// Minimal piece so the copied library code compiles: a value encoder registered per class.
package unnamed;

public interface ObjectEncoderFn extends EncoderFn {
}
