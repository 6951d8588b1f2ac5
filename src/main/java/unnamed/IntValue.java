// A value written as its int number.
package unnamed;

public class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
