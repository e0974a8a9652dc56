package com.yy.mobile.ui.ylink;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.autoui.AutoUIObservableSources;
import com.yy.mobile.ui.autoui.AutoUiModel;
import com.yy.mobile.ui.autoui.LayoutInfo;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yymobile.core.statistic.DataReportCoreImpl;
import com.yymobile.core.statistic.IDataReportCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveTemplateActivityTest {

    static LiveTemplateActivity open(String template) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTemplateActivity.class)
                .putExtra(LiveTemplateActivity.TEMPLATEMANAGER_TYPE, template);
        return Robolectric.buildActivity(LiveTemplateActivity.class, intent).setup().get();
    }

    @Test
    public void openingARoomAttachesTheTemplatesComponents() {
        List<IComponent> components = open("entertainment").getRoot().getComponents();
        assertEquals(21, components.size());
        assertTrue(components.get(1) instanceof AudienceVideoViewFragment);
        for (IComponent component : components) {
            assertTrue(((Fragment) component).isAdded());
            assertEquals(R.id.content_layout, ((Fragment) component).getId());
        }
        List<IComponent> vivo = open("vivo").getRoot().getComponents();
        assertEquals(9, vivo.size());
        assertTrue(vivo.get(0) instanceof TestLiveParamSwitchComponent);
    }

    @Test
    @Config(application = Application.class)
    public void anActivityOpenedBeforeTheHostInitialisedThePluginStopsEarly() {
        LiveTemplateActivity activity = open("entertainment");
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.content_layout));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void backPressFinishes() {
        LiveTemplateActivity activity = open("meipaimulti");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, ((DataReportCoreImpl) Spdt.ofOrNull(IDataReportCore.class)).getReported().size());
    }

    @Test
    public void postSelfLayoutReachesOnlyThatSourcesSubscriber() {
        LiveTemplateActivity activity = open("meipaimulti");
        AutoUiModel model = AutoUiModel.getAutoUiServiceForLiveActivity();
        List<LayoutInfo> top = new ArrayList<>();
        List<LayoutInfo> bottom = new ArrayList<>();
        model.registerObservableSources(AutoUIObservableSources.TOP_AREA).subscribe(top::add);
        model.registerObservableSources(AutoUIObservableSources.BOTTOM_AREA).subscribe(bottom::add);
        View view = new View(activity);
        model.postSelfLayout(AutoUIObservableSources.TOP_AREA, view, 1);
        assertEquals(1, top.size());
        assertSame(view, top.get(0).getTargetView().get());
        assertTrue(bottom.isEmpty());
    }
}
