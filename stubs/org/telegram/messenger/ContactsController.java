// Stand-in for the host's ContactsController: one account's contacts, sorted into sections by the first letter of each
// user's name (all contacts, and the mutual ones apart), and the phone book's contacts. Held in memory, for as long as
// the application; addContact rebuilds the sections from the users MessagesController holds.
package org.telegram.messenger;

import android.content.Context;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class ContactsController {

    /** A phone book contact. */
    public static class Contact {
        public String first_name;
        public String last_name;
    }

    private static final ContactsController[] instances = new ContactsController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final Context appContext;

    public final ArrayList<TLRPC.Em> contacts = new ArrayList<>();
    /** The section letters of all contacts, in order, and each section's contacts. */
    public final ArrayList<String> newBundledDocument = new ArrayList<>();
    public final HashMap<String, ArrayList<TLRPC.Em>> cancellationInlineEditor = new HashMap<>();
    /** The same for the mutual contacts. */
    public final ArrayList<String> authenticationCharCenter = new ArrayList<>();
    public final HashMap<String, ArrayList<TLRPC.Em>> requiresAfterForce = new HashMap<>();
    public final ArrayList<Contact> phoneBookContacts = new ArrayList<>();

    private ContactsController(int num) {
        currentAccount = num;
        appContext = ApplicationLoader.applicationContext;
    }

    public static synchronized ContactsController getInstance(int num) {
        ContactsController controller = instances[num];
        // This stub makes a new controller, and drops the held contacts, whenever the application
        // context changes; the host keeps one instance per account.
        if (controller == null || controller.appContext != ApplicationLoader.applicationContext) {
            instances[num] = controller = new ContactsController(num);
        }
        return controller;
    }

    public static String formatName(String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        if (first.isEmpty()) {
            return last;
        }
        return last.isEmpty() ? first : first + " " + last;
    }

    public void addContact(TLRPC.Em contact) {
        contacts.add(contact);
        buildSections(contacts, newBundledDocument, cancellationInlineEditor, false);
        buildSections(contacts, authenticationCharCenter, requiresAfterForce, true);
    }

    private String nameOf(TLRPC.Em contact) {
        TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(contact.a);
        return user == null ? "" : UserObject.getUserName(user);
    }

    private void buildSections(ArrayList<TLRPC.Em> all, ArrayList<String> sections, HashMap<String, ArrayList<TLRPC.Em>> bySection, boolean mutualOnly) {
        sections.clear();
        bySection.clear();
        ArrayList<TLRPC.Em> sorted = new ArrayList<>();
        for (TLRPC.Em contact : all) {
            if (!mutualOnly || contact.mutual) {
                sorted.add(contact);
            }
        }
        sorted.sort((a, b) -> nameOf(a).compareToIgnoreCase(nameOf(b)));
        for (TLRPC.Em contact : sorted) {
            String name = nameOf(contact);
            String letter = name.isEmpty() || !Character.isLetter(name.charAt(0)) ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
            ArrayList<TLRPC.Em> list = bySection.get(letter);
            if (list == null) {
                bySection.put(letter, list = new ArrayList<>());
                sections.add(letter);
            }
            list.add(contact);
        }
        Collections.sort(sections, (a, b) -> a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b));
    }
}
