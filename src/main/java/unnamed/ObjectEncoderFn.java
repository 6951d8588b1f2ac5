// A value encoder registered per class.
package unnamed;

public interface ObjectEncoderFn extends EncoderFn {
}
