/*
 * Checks SettingsMessage's invokeMethod id by id: 1 gives the byte 1, 3 a RawMessageInfo for the
 * default instance with four objects, 4 a new message, 5 a SettingsBuilder, 6 the default instance
 * itself, and 2 and 7 give null. It also checks that loading the class registered its default
 * instance in BaseMessage.
 */
package app.settings.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsMessageTest {

    @Test
    public void invokeMethodAnswersEachIdAndTheDefaultInstanceIsRegistered() {
        SettingsMessage message = SettingsMessage.defaultInstance;
        assertSame(message, BaseMessage.defaultInstances.get(SettingsMessage.class));
        assertEquals((byte) 1, message.invokeMethod(1, null, null));
        RawMessageInfo info = (RawMessageInfo) message.invokeMethod(3, null, null);
        assertSame(message, info.defaultInstance);
        assertEquals(4, info.objects.length);
        Object created = message.invokeMethod(4, null, null);
        assertTrue(created instanceof SettingsMessage);
        assertNotSame(message, created);
        assertTrue(message.invokeMethod(5, null, null) instanceof SettingsBuilder);
        assertSame(message, message.invokeMethod(6, null, null));
        assertNull(message.invokeMethod(2, null, null));
        assertNull(message.invokeMethod(7, null, null));
    }
}
