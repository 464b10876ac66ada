/*
 * Checks that starting the application under Robolectric leaves the expected push setup in the
 * log; the OneSignal stub only logs each call, so the captured log is the only evidence.
 */
package net.talrolor.easepay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    @Test
    public void pushSetupRunsAtAppStart() {
        // Joins every captured record as tag: message lines, so a failing assertion prints the
        // whole log.
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        // Each line is only looked for anywhere in the log; the order of the calls is not checked.
        assertTrue(log.toString(), log.indexOf("OneSignal: setLogLevel: VERBOSE") >= 0);
        assertTrue(log.toString(), log.indexOf("OneSignal: initWithContext: appId=ONESIGNAL_APP_ID") >= 0);
        assertTrue(log.toString(), log.indexOf("OneSignal: requestPermission: fallbackToSettings=false") >= 0);
        assertTrue(log.toString(), log.indexOf("EasepayApp: OneSignal initialized successfully") >= 0);
    }
}
