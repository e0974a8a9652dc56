/*
 * Checks that the factory's create() returns the loading effect chosen by the flavor set on Spdt.
 * MEIPAI, HEYTAP and VIVO get a snapshot effect, XIAOMI and LAOTIE get no effect, and a null
 * flavor gets the YY effect.
 */
package com.teldafen.mobile.spdt.factory;

import static org.junit.Assert.assertTrue;

import com.teldafen.mobile.spdt.Spdt;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.NoEffect;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.SnapshotEffect;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.YYEffect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each flavor gets its loading effect. */
@RunWith(RobolectricTestRunner.class)
public class Pluginunionlive1285019224SpdtFactoryTest {

    /**
     * The flavor must be set before create() is called, and it stays set for any later call until
     * resetFlavor clears it.
     */
    private static AudienceLoadingEffect effectOf(String flavor) {
        Spdt.setFlavor(flavor);
        return new Pluginunionlive1285019224SpdtFactory().create();
    }

    @After
    public void resetFlavor() {
        // Clears the static flavor so that the next test starts from the null-flavor path.
        Spdt.setFlavor(null);
    }

    @Test
    public void eachFlavorGetsItsEffect() {
        assertTrue(effectOf("MEIPAI") instanceof SnapshotEffect);
        assertTrue(effectOf("HEYTAP") instanceof SnapshotEffect);
        assertTrue(effectOf("VIVO") instanceof SnapshotEffect);
        assertTrue(effectOf("XIAOMI") instanceof NoEffect);
        assertTrue(effectOf("LAOTIE") instanceof NoEffect);
        assertTrue(effectOf(null) instanceof YYEffect);
    }
}
