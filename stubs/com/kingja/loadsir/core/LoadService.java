// Stand-in for the LoadSir library (com.kingja.loadsir): written from this project's callers.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Switches the wrapped view between its content ("success") and the state layouts. The target
 * is moved into a FrameLayout that takes its place (same index and layout params) in the
 * parent; state views are laid over it and the content is made invisible while one shows.
 */
public class LoadService {

    private final Context context;
    private final View successView;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final List<Callback> registered;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private final Map<Class<? extends Callback>, Transport> transports = new HashMap<>();
    private View currentStateView;

    LoadService(View target, Callback.OnReloadListener onReloadListener, List<Callback> registered) {
        this.context = target.getContext();
        this.successView = target;
        this.onReloadListener = onReloadListener;
        this.registered = registered;
        this.loadLayout = new FrameLayout(context);

        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the state layout of callbackClass over the content. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View stateView = stateViews.get(callbackClass);
        if (stateView == null) {
            stateView = findCallback(callbackClass).inflateView(context, loadLayout);
            stateView.setOnClickListener(v -> {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            stateViews.put(callbackClass, stateView);
        }
        if (currentStateView != stateView) {
            if (currentStateView != null) {
                loadLayout.removeView(currentStateView);
            }
            loadLayout.addView(stateView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            currentStateView = stateView;
        }
        successView.setVisibility(View.INVISIBLE);
        Transport transport = transports.get(callbackClass);
        if (transport != null) {
            transport.order(context, stateView);
        }
    }

    /** Removes any state layout and shows the content again. */
    public void showSuccess() {
        if (currentStateView != null) {
            loadLayout.removeView(currentStateView);
            currentStateView = null;
        }
        successView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps transport for callbackClass: it is given the state's view every time that state is
     * shown.
     */
    public LoadService setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        // LoadSir hands the transport the state's view once, right away; this stub only keeps it
        // and calls it on each later showCallback.
        transports.put(callbackClass, transport);
        return this;
    }

    private Callback findCallback(Class<? extends Callback> callbackClass) {
        for (Callback c : registered) {
            if (c.getClass() == callbackClass) {
                return c;
            }
        }
        // LoadSir throws for a state class that was never added; this stub builds one through its
        // no-argument constructor instead.
        try {
            java.lang.reflect.Constructor<? extends Callback> constructor = callbackClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + callbackClass.getName(), e);
        }
    }
}
