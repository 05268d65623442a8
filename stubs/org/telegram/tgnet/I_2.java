// Stand-in for the host's TLRPC as the code reaches it under its shrunk name (I_2.Em, I_2.User ...).
package org.telegram.tgnet;

public class I_2 extends TLRPC {
}
