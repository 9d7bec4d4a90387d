/*
 * Checks how Channel reads its channel id, sid and referer from the comment of the APK's zip file.
 * channelOfApk writes a one-entry zip with the given comment, points the application's sourceDir
 * at it and clears the cached instance, so the next getInstance reads that file. A three-part
 * comment gives its parts with the spaces trimmed. An empty or two-part comment falls back to
 * fixed defaults.
 */
package com.dx168.efsmobile.utils;

import com.dx168.efsmobile.TestSupport;
import com.dx168.efsmobile.application.DxApplication;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() throws Exception {
        // Clears the cached instance so that a later test does not get a Channel built from this
        // test's temporary file.
        TestSupport.renew(Channel.class, "instance", null);
    }

    private Channel channelOfApk(String comment) throws Exception {
        File apk = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
            zip.setComment(comment);
        }
        DxApplication.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        TestSupport.renew(Channel.class, "instance", null);
        return Channel.getInstance(DxApplication.getApplication());
    }

    @Test
    public void channelWrittenIntoTheApkElseTheDefault() throws Exception {
        Channel channel = channelOfApk(" LZCJ-Android, 6001007 ,4001007");
        assertEquals("LZCJ-Android", channel.channelId);
        assertEquals(6001007, channel.sid);
        assertEquals(4001007, Util.getReferer(DxApplication.getApplication()));

        for (String comment : new String[]{"", "LZCJ-Android,6001007"}) {
            channel = channelOfApk(comment);
            assertEquals("HSZXG-Android", channel.getChannelId());
            assertEquals(6001006, channel.getSid());
            assertEquals(4001006, channel.getReffer());
        }
    }
}
