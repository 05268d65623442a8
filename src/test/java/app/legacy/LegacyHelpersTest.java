/*
 * Unit checks for small legacy helpers under Robolectric: chat id storage kept as JSON in shared
 * preferences, Jalali date formatting, the failure modes of TextDecryptor, and the logger
 * LoggerHolder picks.
 */
package app.legacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;

import logging.LoggerHolder;
import org.slf4j.Logger;
import transport.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LegacyHelpersTest {

    @Test
    public void chatIdsAreKeptAsJsonInThePreferences() {
        ChatIdStorage storage = new ChatIdStorage();
        // With nothing stored yet the storage gives null, not an empty list.
        assertNull(storage.getChatIds());
        storage.addChatId(5L);
        // Duplicates are kept, so 5, 5 and 7 make three entries; removing 5 below leaves just 7,
        // hence size 1.
        storage.addChatId(5L);
        storage.addChatId(7L);
        assertTrue(storage.containsChatId(5L));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("commentsReactorPerformer", 0)
                .getString("stunCancelLint", "").contains("\"chat_id\":7"));
        // Both copies of a repeated id go.
        storage.removeChatId(5L);
        assertFalse(storage.containsChatId(5L));
        assertEquals(1, storage.getChatIds().size());
    }

    @Test
    public void jalaliDateAndTime() {
        Calendar c = Calendar.getInstance();
        // Gregorian 20 March 2024 is expected as day 1 of Jalali year 1403, with the time
        // zero-padded to 07:05.
        c.set(2024, Calendar.MARCH, 20, 7, 5);
        assertEquals("1 \u0641\u0631\u0648\u0631\u062f\u064a\u0646 1403 AndroidFid 07:05", new JalaliCalendar(c).formatDate());
        c.set(2025, Calendar.JANUARY, 1, 23, 40);
        assertEquals("12 \u062f\u064a 1403 AndroidFid 23:40", new JalaliCalendar(c).toString());
        // This set changes only the date, so the hour and minute stay 23:40; only the month name
        // is compared.
        c.set(2025, Calendar.SEPTEMBER, 23);
        assertEquals("\u0645\u0647\u0631", new JalaliCalendar(c).getMonthName());
    }

    @Test
    public void decryptGivesNullWhenTheCipherFailsAndThrowsOnShortInput() {
        // Long enough to get past the string slicing that fails on short input, so the cipher's
        // failure comes back as null.
        assertNull(TextDecryptor.decrypt("message-part0123456789abcdef"));
        try {
            TextDecryptor.decrypt("too short");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void loggerHolderUsesTheCommonLogger() throws Exception {
        // The private logger field is read through reflection; its name must be "common" whatever
        // Connection the holder gets.
        Field field = LoggerHolder.class.getDeclaredField("logger");
        field.setAccessible(true);
        assertEquals("common", ((Logger) field.get(new LoggerHolder(new Connection()))).getName());
    }
}
