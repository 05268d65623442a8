/*
 * Checks TelemetryClient.log with and without a bindable telemetry service: with none the task
 * fails once the main looper runs; with one bound through Robolectric the record reaches the
 * service and the task succeeds.
 */
package telemetry;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.internal.service.ClientTelemetryService;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {

    @Test
    public void logSendsTheRecordToTheBoundServiceAndCompletesTheTask() {
        Application app = RuntimeEnvironment.getApplication();
        // No service bound yet: the call fails instead of hanging.
        Task<Void> failed = new TelemetryClient(app, new TelemetryLoggingOptions("api")).log(new TelemetryData(1, Arrays.asList("x")));
        // The failure is delivered only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.isComplete());
        assertFalse(failed.isSuccessful());

        ClientTelemetryService service = new ClientTelemetryService();
        Intent intent = new Intent("com.google.android.gms.common.telemetry.service.START").setPackage("com.google.android.gms");
        // Robolectric binds intents with this action and package to the given service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("com.google.android.gms", "Telemetry"), service);
        Task<Void> task = new TelemetryClient(app, new TelemetryLoggingOptions("api")).log(new TelemetryData(7, Arrays.asList("open", "close")));
        // The connection arrives through the main looper, so the task is still pending before
        // idling.
        assertFalse(task.isComplete());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isSuccessful());
        assertEquals(1, service.received.size());
        // Exactly one record arrives, carrying configVersion 7 and both entries in order.
        assertEquals(7, service.received.get(0).configVersion);
        assertEquals(Arrays.asList("open", "close"), service.received.get(0).entries);
    }
}
