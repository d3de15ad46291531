/*
 * With a token already stored, launching the app leads to MainActivity.
 */
package com.cyratia.dc;

import static org.junit.Assert.assertTrue;

import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.support.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void launcherOpensTheMainScreenWhenATokenIsStored() {
        store(token("A1", "1", "60", encrypt("", "", "00")));
        assertTrue(startApp() instanceof MainActivity);
    }
}
