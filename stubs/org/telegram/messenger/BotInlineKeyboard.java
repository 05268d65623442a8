// Stand-in for the host's BotInlineKeyboard: the bot button type that message cells hand to their delegate.
package org.telegram.messenger;

public class BotInlineKeyboard {

    public static class ButtonCustom {
    }
}
