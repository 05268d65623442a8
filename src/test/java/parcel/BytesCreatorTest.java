/*
 * Builds SafeParcel-style streams by hand and feeds them to BytesCreator, checking which fields
 * land in BytesParcel, that unknown and repeated fields are handled, and that a field overrunning
 * its object fails. It also checks that GmsClientFactory builds an ApiServiceClient and how
 * ObjectsUtil.equal treats null.
 */
package parcel;

import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import gmsclients.ApiServiceClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BytesCreatorTest {

    /** Writes a field with the size in the following int (0xFFFF in the header's high bits). */
    private static void field(Parcel p, int id, Consumer<Parcel> body) {
        p.writeInt(0xFFFF0000 | id);
        // Writes a zero placeholder for the size, then backfills the body's byte length once the
        // body is written and returns to its end; for writeLong the size becomes 8.
        int sizePos = p.dataPosition();
        p.writeInt(0);
        int start = p.dataPosition();
        body.accept(p);
        int end = p.dataPosition();
        p.setDataPosition(sizePos);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    private static Object read(Parcel p) {
        // Rewinds so the creator starts reading at the outer header.
        p.setDataPosition(0);
        return new BytesCreator().createFromParcel(p);
    }

    @Test
    public void rebuildsFieldsSkipsUnknownKeepsLastAndChecksTheEnd() {
        Parcel p = Parcel.obtain();
        field(p, 20293, o -> {
            field(o, 2, q -> q.writeString("first"));
            field(o, 3, q -> q.writeByteArray(new byte[]{1, 2}));
            // Id 42 is not a field BytesParcel keeps, so the reader must skip its 8 bytes.
            field(o, 42, q -> q.writeLong(99L));
            // A short header: the size (4) in the high 16 bits, an unknown id 50.
            o.writeInt((4 << 16) | 50);
            // The single int of payload matches the 4 bytes the header declares, so skipping it
            // lands on the next header.
            o.writeInt(123);
            // A count (2) followed by that many byte arrays, read back as bytes2.
            field(o, 5, q -> { q.writeInt(2); q.writeByteArray(new byte[]{3}); q.writeByteArray(new byte[]{4, 5}); });
            field(o, 8, q -> q.writeIntArray(new int[]{6, 7}));
            // Field 2 repeats, and the later value wins.
            field(o, 2, q -> q.writeString("last"));
        });
        BytesParcel b = (BytesParcel) read(p);
        assertEquals("last", b.text);
        assertArrayEquals(new byte[]{1, 2}, b.byteArray);
        assertArrayEquals(new byte[][]{{3}, {4, 5}}, b.bytes2);
        assertArrayEquals(new int[]{6, 7}, b.intArray);
        assertNull(b.bytes);
        assertNull(b.bytes5);
        assertEquals(4, ((Object[]) new BytesCreator().newArray(4)).length);

        // The object header says 4 bytes, but the field inside runs past them.
        Parcel bad = Parcel.obtain();
        bad.writeInt(0xFFFF0000 | 20293);
        // The outer body is declared as 4 bytes, but the inner header plus its long take 12,
        // ending 8 bytes past it.
        bad.writeInt(4);
        bad.writeInt((8 << 16) | 42);
        bad.writeLong(1L);
        try {
            read(bad);
            fail();
        } catch (SafeParcelReader.ParseException expected) {
        }
        assertTrue(new GmsClientFactory().buildClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), new ClientSettings(), null,
                (GoogleApiClient.ConnectionCallbacks) null, null) instanceof ApiServiceClient);
        assertTrue(ObjectsUtil.equal(null, null) && ObjectsUtil.equal("a", "a") && !ObjectsUtil.equal(null, "a"));
        p.recycle();
        bad.recycle();
    }
}
