// Minimal piece so the copied library code compiles: thrown when a value cannot be encoded.
package unnamed;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
