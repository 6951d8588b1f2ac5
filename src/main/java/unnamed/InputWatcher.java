/*
 * Clears a field's error mark as soon as its text changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class InputWatcher implements TextWatcher {
    public final EditText input;

    public InputWatcher(EditText input) {
        this.input = input;
    }

    /**
     * Only afterTextChanged acts. The other two callbacks are required by TextWatcher and do
     * nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Checking getError first skips setError when no mark is shown. The mark goes away on any
        // edit, even one that leaves the text invalid.
        if (input.getError() != null) input.setError(null);
    }
}
