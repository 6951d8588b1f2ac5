/*
 * Static one-call wrappers around platform methods: the WindowInsets.Builder inset setters,
 * saveAttributeDataForStyleable on CoordinatorLayout and RecyclerView, and the bindService
 * overload that takes an Executor. All of these platform methods were added in API level 29.
 * bindService's boolean result is returned as is.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executor;

public abstract class ApiCompat {
    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void saveCoordinatorAttributes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Unlike the RecyclerView variant, the default style attribute here is a fixed resource
        // constant rather than a parameter. The default style resource is 0 in both.
        layout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 2130903373, 0);
    }

    public static void saveRecyclerAttributes(RecyclerView view, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        view.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static boolean bindServiceWithFlags(Context context, Intent intent, Executor executor, BoundConnection serviceConnection) {
        // The flags are fixed, and the callbacks of the supplied connection run on the given
        // executor.
        return context.bindService(intent, Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY | Context.BIND_INCLUDE_CAPABILITIES, executor, serviceConnection);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
