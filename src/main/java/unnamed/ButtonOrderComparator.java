/*
 * Orders MaterialButtons by three keys in turn: field o, then pressed state, then child index in
 * the group. Boolean compareTo puts false before true. So when o is equal, an unpressed button
 * sorts before a pressed one, and remaining ties go by position, for example index 1 before index
 * 3.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {
    public final MaterialButtonToggleGroup group;

    public ButtonOrderComparator(MaterialButtonToggleGroup group) {
        this.group = group;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        MaterialButton button1 = (MaterialButton) obj1;
        MaterialButton button2 = (MaterialButton) obj2;
        int cmp = Boolean.valueOf(button1.isChecked()).compareTo(Boolean.valueOf(button2.isChecked()));
        if (cmp != 0) {
            return cmp;
        }
        cmp = Boolean.valueOf(button1.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
        if (cmp != 0) {
            return cmp;
        }
        ViewGroup group = this.group;
        int index1 = group.indexOfChild(button1);
        int index2 = group.indexOfChild(button2);
        return Integer.valueOf(index1).compareTo(Integer.valueOf(index2));
    }
}
