// Stand-in for the host's text style span (shrunk name bh): a run of style flags over a text, with the entity it came
// from. Flags: 1 bold, 2 italic, 4 monospace, 8 strikethrough, 0x10 underline, 0x40 user mention, 0x80 link.
package org.telegram.ui.Components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.tgnet.TLRPC;

public class bh extends CharacterStyle {

    /** A style run: its flags and its entity. */
    public static class a_2 {
        public int a;
        public TLRPC.MessageEntity d;
    }

    private final a_2 run;

    public bh(a_2 run) {
        this.run = run;
    }

    public int a() {
        return run.a;
    }

    public a_2 c() {
        return run;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if ((run.a & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((run.a & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        if ((run.a & 4) != 0) {
            paint.setTypeface(Typeface.MONOSPACE);
        }
        if ((run.a & 8) != 0) {
            paint.setStrikeThruText(true);
        }
        if ((run.a & 0x10) != 0) {
            paint.setUnderlineText(true);
        }
    }
}
