// Stand-in for the host's MediaDataController: lays a message's entities over its text as style spans (bh).
package org.telegram.messenger;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.Spanned;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.bh;

import java.util.ArrayList;

public class MediaDataController {

    /**
     * One bh span per entity the stand-in knows: user mentions (0x40), links with a url (0x80) and code blocks with a
     * language (4); allowedFlags masks them (-1: all). The span covers the entity's range, cut to the text.
     */
    public static void addTextStyleRuns(ArrayList<TLRPC.MessageEntity> entities, CharSequence text, Spannable spannable, int allowedFlags) {
        if (entities == null) {
            return;
        }
        for (TLRPC.MessageEntity entity : entities) {
            int flags;
            if (entity instanceof TLRPC.tF || entity instanceof TLRPC.gG) {
                flags = 0x40;
            } else if (entity.url != null) {
                flags = 0x80;
            } else if (entity.language != null) {
                flags = 4;
            } else {
                // Other kinds, such as bold or italic, get no span here, though the host's method
                // styles them.
                continue;
            }
            flags &= allowedFlags;
            int start = Math.max(0, entity.offset);
            int end = Math.min(text.length(), entity.offset + entity.length);
            if (flags == 0 || start >= end) {
                continue;
            }
            bh.a_2 run = new bh.a_2();
            run.a = flags;
            run.d = entity;
            spannable.setSpan(new bh(run), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The stand-in draws no animated emoji, so nothing is added. */
    public static void addAnimatedEmojiSpans(ArrayList<TLRPC.MessageEntity> entities, CharSequence text, Paint.FontMetricsInt fontMetricsInt) {
    }
}
