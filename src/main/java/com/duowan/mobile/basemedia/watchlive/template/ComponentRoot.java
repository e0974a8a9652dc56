package com.duowan.mobile.basemedia.watchlive.template;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.List;

/** Root of a live room's component tree: the components attached to the template's container view. */
public class ComponentRoot {

    private final FragmentActivity mActivity;
    private final ViewGroup mContainer;
    private final List<IComponent> mComponents = new ArrayList<>();

    public ComponentRoot(FragmentActivity activity, ViewGroup container) {
        mActivity = activity;
        mContainer = container;
    }

    /** Adds the components (support Fragments, given the live room's extras) to the container, replacing those attached before. */
    public void attach(List<IComponent> components, Bundle arguments) {
        // One transaction removes the old components and adds the new, so both sets never show
        // together.
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (IComponent old : mComponents) {
            // Every IComponent here must be a support Fragment, or these casts throw
            // ClassCastException.
            transaction.remove((Fragment) old);
        }
        mComponents.clear();
        for (IComponent component : components) {
            ((Fragment) component).setArguments(arguments);
            // The tag is the class name, so two components of one class share a tag.
            transaction.add(mContainer.getId(), (Fragment) component, component.getClass().getName());
            mComponents.add(component);
        }
        // Commits synchronously, even after state is saved, so the components exist when attach
        // returns.
        transaction.commitNowAllowingStateLoss();
    }

    public List<IComponent> getComponents() {
        return mComponents;
    }
}
