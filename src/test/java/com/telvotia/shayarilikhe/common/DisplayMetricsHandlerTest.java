/*
 * Checks under Robolectric that DisplayMetricsHandler.getDPI names the expected bucket for each
 * screen density qualifier, including in-between ones, where tvdpi must give HDPI and 420dpi must
 * give XXHDPI.
 */
package com.telvotia.shayarilikhe.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DisplayMetricsHandlerTest {

    @Test
    public void densityBucketsFollowTheResourceFolders() {
        String[][] cases = {{"ldpi", "LDPI"}, {"mdpi", "MDPI"}, {"tvdpi", "HDPI"}, {"hdpi", "HDPI"},
                {"xhdpi", "XHDPI"}, {"420dpi", "XXHDPI"}, {"xxhdpi", "XXHDPI"}, {"xxxhdpi", "XXXHDPI"}};
        for (String[] c : cases) {
            // Each pass switches the simulated device's qualifiers before getDPI is called, so
            // every case sees its own density; the qualifier is also the assertion message, which
            // names the failing case.
            RuntimeEnvironment.setQualifiers(c[0]);
            assertEquals(c[0], c[1], DisplayMetricsHandler.getDPI());
        }
    }
}
