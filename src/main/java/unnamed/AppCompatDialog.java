/*
 * Dialog that hands content, views, titles, menu invalidation and lifecycle steps to an
 * AppCompatDelegateImpl created lazily by getDelegate. The constructor resolves the theme, using a
 * theme attribute when the given id is 0, before the platform Dialog is built, then stores it on
 * the delegate. Every setContentView overload first registers the dialog on the window's decor
 * view through three ViewTree setters, then hands the content to the delegate. Key events go
 * through KeyEventHelper with this dialog's DispatchHelper, and superDispatchKeyEvent exposes the
 * platform Dialog's own dispatch separately.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppCompatDialog
extends AppCompatDialogBase
implements KeyEventDispatcher {
    /**
     * Created on the first getDelegate call; every method here reads it through getDelegate.
     */
    public AppCompatDelegateImpl delegate;
    /**
     * Built during field initialization with this dialog and passed to KeyEventHelper on every key
     * event.
     */
    public final DispatchHelper keyDispatcher = new DispatchHelper(this);

    // Falls back to the theme attribute when no explicit theme is given
    private static int resolveDialogTheme(Context context, int n) {
        // Any nonzero id is returned unchanged; 0 takes the resourceId of the attribute resolved
        // from the context theme.
        if (n == 0) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(2130903421, typedValue, true);
            n = typedValue.resourceId;
        }
        return n;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl)this.getDelegate();
        // The same ensureSubDecor() call precedes the lookup in findViewById.
        appCompatDelegateImpl.ensureSubDecor();
        ((ViewGroup)appCompatDelegateImpl.subDecor.findViewById(android.R.id.content)).addView(view, layoutParams);
        appCompatDelegateImpl.contentChangeNotifier.dispatchContentChanged(appCompatDelegateImpl.window.getCallback());
    }

    public final AppCompatDelegate getDelegate() {
        // The first call, made from the constructor, creates the delegate with this dialog passed
        // as two of its arguments; later calls return the same instance.
        if (this.delegate == null) {
            this.delegate = new AppCompatDelegateImpl(this.getContext(), this.getWindow(), this, this);
        }
        return this.delegate;
    }

    public final void initViewTreeOwners() {
        // All three owners are set to this dialog on the window's decor view.
        ViewTreeLifecycle.set(this.getWindow().getDecorView(), this);
        ViewTreeViewModelStore.set(this.getWindow().getDecorView(), this);
        ViewTreeSavedState.set(this.getWindow().getDecorView(), this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.getDelegate().onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View view = this.getWindow().getDecorView();
        return KeyEventHelper.dispatchKeyEvent(this.keyDispatcher, view, this, keyEvent);
    }

    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        // Bypasses the dispatchKeyEvent override above and runs the platform Dialog's key handling
        // directly.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final View findViewById(int n) {
        AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl)this.getDelegate();
        appCompatDelegateImpl.ensureSubDecor();
        return appCompatDelegateImpl.window.findViewById(n);
    }

    @Override
    public final void invalidateOptionsMenu() {
        this.getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl)this.getDelegate();
        LayoutInflater layoutInflater = LayoutInflater.from(appCompatDelegateImpl.context);
        // LayoutInflater accepts a factory only once, so the delegate is installed as Factory2
        // only when none is present.
        if (layoutInflater.getFactory() == null) {
            layoutInflater.setFactory2(appCompatDelegateImpl);
        } else {
            layoutInflater.getFactory2();
        }
        // The factory is installed before super.onCreate, and the delegate's onCreate() runs after it.
        super.onCreate(bundle);
        this.getDelegate().onCreate();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl)this.getDelegate();
        appCompatDelegateImpl.onStop();
        ActionBarOverlay actionBarOverlay = appCompatDelegateImpl.actionBar;
        if (actionBarOverlay != null) {
            // When an overlay exists, its animations are turned off and any held action-mode
            // helper is cancelled.
            actionBarOverlay.animationsEnabled = false;
            ActionModeHelper actionModeHelper = actionBarOverlay.actionModeHelper;
            if (actionModeHelper != null) {
                actionModeHelper.cancel();
            }
        }
    }

    @Override
    public void setContentView(int n) {
        this.initViewTreeOwners();
        this.getDelegate().setContentView(n);
    }

    @Override
    public void setContentView(View view) {
        this.initViewTreeOwners();
        this.getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        this.initViewTreeOwners();
        this.getDelegate().setContentView(view, layoutParams);
    }

    @Override
    public final void setTitle(int n) {
        super.setTitle(n);
        // The resource id is resolved to text through the context, so the delegate receives a
        // CharSequence, as in the other overload.
        this.getDelegate().setTitle(this.getContext().getString(n));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        this.getDelegate().setTitle(charSequence);
    }

    public AppCompatDialog(Context context, int n) {
        // The theme is resolved in a static helper because no instance code can run before
        // super().
        super(context, AppCompatDialog.resolveDialogTheme(context, n));
        AppCompatDelegate appCompatDelegate = this.getDelegate();
        // The same resolution is repeated so the delegate stores the final theme id rather than 0.
        if (n == 0) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(2130903421, typedValue, true);
            n = typedValue.resourceId;
        }
        ((AppCompatDelegateImpl)appCompatDelegate).themeResId = n;
        appCompatDelegate.onCreate();
    }
}
