/*
 * Runs as a test only to print a live room: it opens the activity through
 * LiveTemplateActivityTest.open, then walks each component's fragment view depth first and writes
 * each view's class and resource id to standard output. Nothing is asserted, so it passes whenever
 * the room opens.
 */
package com.yy.mobile.ui.ylink;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Start command: opens LiveTemplateActivity, as the host would, for the template named by the system property
 * "template" (entertainment when none), and prints the components attached to content_layout and their views.
 * Run: mvn test -Dtest=LiveRoomStart -Dtemplate=social
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomStart {

    @Test
    public void start() {
        // Only an absent property falls back to the default; a blank -Dtemplate= is passed on as
        // an empty name.
        String template = System.getProperty("template", LiveTemplatePresenter.DEFAULT_TEMPLATE);
        LiveTemplateActivity activity = LiveTemplateActivityTest.open(template);
        ViewGroup content = activity.findViewById(R.id.content_layout);
        System.out.println("Live room, template \"" + template + "\": "
                + activity.getRoot().getComponents().size() + " components in content_layout");
        for (IComponent component : activity.getRoot().getComponents()) {
            // Each component is cast to a support Fragment, so a component that is not one fails
            // here with ClassCastException.
            View view = ((Fragment) component).getView();
            System.out.println("  " + component.getClass().getName() + (view == null ? "  (no view)" : ""));
            if (view != null) {
                print(view, "      ");
            }
        }
        System.out.println("content_layout holds " + content.getChildCount() + " views");
    }

    private static void print(View view, String indent) {
        String id = "";
        // Ids set in code may have no resource entry; getResourceEntryName then throws
        // NotFoundException and the view is printed without an id.
        try {
            id = view.getId() == View.NO_ID ? "" : " @id/" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException ignored) {
        }
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces: a component's root prints at six spaces, its
                // children at eight.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
