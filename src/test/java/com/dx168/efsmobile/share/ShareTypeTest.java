/*
 * Robolectric check that ShareType values carry the expected platform names and loadable icons,
 * and that the build reports the HSZXG variant with its server id.
 */
package com.dx168.efsmobile.share;

import android.graphics.drawable.Drawable;

import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Variant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ShareTypeTest {

    @Test
    public void enumsAsWritten() {
        assertEquals("Wechat", ShareType.WECHAT.getPlatform());
        assertEquals("WechatMoments", ShareType.WECHATMOMENTS.getPlatform());
        // CARD has no platform name, so getPlatform returns null.
        assertNull(ShareType.CARD.getPlatform());
        // Every share type's icon resource must resolve to a drawable. The type name labels any
        // failure.
        for (ShareType type : ShareType.values()) {
            Drawable icon = DxApplication.getApplication().getResources().getDrawable(type.getIconRes());
            assertNotNull(type.getName(), icon);
        }
        assertEquals(Variant.HSZXG, Variant.get());
        assertFalse(Variant.needHideBottomTab());
        assertEquals(10091452, Server.VARIANT.serverId);
    }
}
