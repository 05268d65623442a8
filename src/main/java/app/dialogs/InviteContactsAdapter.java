/*
 * Feeds a sectioned contact list from per-account ContactsController collections: a list of
 * section keys plus a map from each key to that section's entries, with listMode 2 choosing the
 * second pair of collections. When listMode is 0 or inviteToGroupMode is set, group 0 holds action
 * rows and a "Contacts" label, and every section moves down by one group. When showPhoneContacts
 * is set, a trailing group lists phone-book contacts. getChildType sorts every row into one of
 * five types, and getChildCount, getChild, getGroupView, getChildView and isChildSelectable all
 * repeat the same group arithmetic, so a layout change has to be made in each of them alike.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.I_2;
import org.telegram.ui.Cells.W_2;
import org.telegram.ui.Cells.a2_2;
import org.telegram.ui.Cells.h2_2;
import org.telegram.ui.Cells.h_2;
import org.telegram.ui.Cells.z0_2;

public class InviteContactsAdapter extends SectionedAdapter {

    private Context context;
    /**
     * Captured once at construction, so every lookup keeps using the account selected at that
     * moment, even if the selection changes later.
     */
    private int currentAccount = UserConfig.selectedAccount;
    /**
     * Value 2 switches every method to the second pair of section collections; value 0 adds the
     * leading action group, as inviteToGroupMode does.
     */
    private int listMode;
    private HashMap checkedUsers;
    /**
     * Keyed by user id; matching user rows are drawn at half opacity. May be null, in which case
     * row opacity is left as it is.
     */
    private HashMap disabledUsers;
    private boolean animationsDisabled;
    /**
     * Adds a final group of phone-book contacts and cuts the action group down to two rows.
     */
    private boolean showPhoneContacts;
    /**
     * Forces the leading action group in any listMode and makes its single action the
     * invite-by-link row, unless showPhoneContacts takes precedence.
     */
    private boolean inviteToGroupMode;

    public InviteContactsAdapter(Context cx, int mode, boolean phoneContacts, HashMap disabledUsers, boolean inviteAsMembers) {
        super();
        context = cx;
        listMode = mode;
        showPhoneContacts = phoneContacts;
        this.disabledUsers = disabledUsers;
        inviteToGroupMode = inviteAsMembers;
    }

    @Override
    public int getGroupCount() {
        // Starts from the number of sections, then adds one leading group when listMode is 0 or
        // inviteToGroupMode is set (the two conditions below never both fire) and one trailing
        // group for phone contacts. Example: 5 sections, listMode 0, no invite mode and phone
        // contacts on give 5 + 1 + 1 = 7 groups.
        int count = (listMode == 2 ? ContactsController.getInstance(currentAccount).authenticationCharCenter : ContactsController.getInstance(currentAccount).newBundledDocument).size();
        if (listMode == 0 && !inviteToGroupMode) {
            count++;
        }
        if (inviteToGroupMode) {
            count++;
        }
        if (showPhoneContacts) {
            count++;
        }
        return count;
    }

    @Override
    public int getChildCount(int groupPosition) {
        HashMap<String, ArrayList<I_2.Em>> usersBySection = listMode == 2 ? ContactsController.getInstance(currentAccount).requiresAfterForce : ContactsController.getInstance(currentAccount).cancellationInlineEditor;
        ArrayList<String> sections = listMode == 2 ? ContactsController.getInstance(currentAccount).authenticationCharCenter : ContactsController.getInstance(currentAccount).newBundledDocument;
        // each section gets one extra divider row, except the last one when no phone contacts follow
        if (listMode == 0 || inviteToGroupMode) {
            if (groupPosition == 0) {
                // Four rows are three actions plus the label at index 3; two rows are one action
                // plus the label at index 1, matching getChildType.
                return showPhoneContacts || inviteToGroupMode ? 2 : 4;
            } else if (groupPosition - 1 < sections.size()) {
                // Example: a section with 3 entries that is not the last one yields 4 rows, and
                // the fourth is a type-4 divider.
                int count = usersBySection.get(sections.get(groupPosition - 1)).size();
                if (groupPosition - 1 != sections.size() - 1 || showPhoneContacts) {
                    count++;
                }
                return count;
            }
        } else {
             if (groupPosition < sections.size()) {
                int count = usersBySection.get(sections.get(groupPosition)).size();
                if (groupPosition != sections.size() - 1 || showPhoneContacts) {
                    count++;
                }
                return count;
            }
        }
        // Reached for the group after the last section. That group is the phone-contact group when
        // showPhoneContacts is set; otherwise nothing lies beyond the sections and the count is 0.
        if (showPhoneContacts) {
            return ContactsController.getInstance(currentAccount).phoneBookContacts.size();
        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        HashMap<String, ArrayList<I_2.Em>> usersBySection = listMode == 2 ? ContactsController.getInstance(currentAccount).requiresAfterForce : ContactsController.getInstance(currentAccount).cancellationInlineEditor;
        ArrayList<String> sections = listMode == 2 ? ContactsController.getInstance(currentAccount).authenticationCharCenter : ContactsController.getInstance(currentAccount).newBundledDocument;
        if (listMode == 0 || inviteToGroupMode) {
            if (groupPosition == 0) {
                // The action group has no data object, so its rows return null, as divider rows do
                // below.
                return null;
            } else if (groupPosition - 1 < sections.size()) {
                ArrayList<I_2.Em> arr = usersBySection.get(sections.get(groupPosition - 1));
                if (childPosition < arr.size()) {
                    // Passes the entry's a field to getUser, so the caller receives the user
                    // object rather than the section entry.
                    return MessagesController.getInstance(currentAccount).getUser(arr.get(childPosition).a);
                } else {
                    return null;
                }
            } else if (showPhoneContacts) {
                // Returns the ContactsController.Contact at the row's index, the same object
                // getChildView reads for type 1.
                return ContactsController.getInstance(currentAccount).phoneBookContacts.get(childPosition);
            }
        } else {
            if (groupPosition < sections.size()) {
                ArrayList<I_2.Em> arr = usersBySection.get(sections.get(groupPosition));
                if (childPosition < arr.size()) {
                    return MessagesController.getInstance(currentAccount).getUser(arr.get(childPosition).a);
                } else {
                    return null;
                }
            }
        }
        // Also reached for every group past the sections when there is no action group, so those
        // rows return null.
        return null;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        HashMap<String, ArrayList<I_2.Em>> usersBySection = listMode == 2 ? ContactsController.getInstance(currentAccount).requiresAfterForce : ContactsController.getInstance(currentAccount).cancellationInlineEditor;
        ArrayList<String> sections = listMode == 2 ? ContactsController.getInstance(currentAccount).authenticationCharCenter : ContactsController.getInstance(currentAccount).newBundledDocument;
        // All group headers share one view class, so any convertView passed in is reused and only
        // its letter changes.
        if (convertView == null) {
            convertView = new a2_2(context);
        }
        if (listMode == 0 || inviteToGroupMode) {
            // The action group and the phone-contact group get an empty letter; section groups
            // show their own key.
            if (groupPosition == 0) {
                ((a2_2) convertView).setLetter("");
            } else {
                if (groupPosition - 1 < sections.size()) {
                    ((a2_2) convertView).setLetter(sections.get(groupPosition - 1));
                } else {
                    ((a2_2) convertView).setLetter("");
                }
            }
        } else {
            if (groupPosition < sections.size()) {
                ((a2_2) convertView).setLetter(sections.get(groupPosition));
            } else {
                ((a2_2) convertView).setLetter("");
            }
        }
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        // The row type decides which view class is built and how it is filled. A view is only
        // created when convertView is null, and the casts below assume a reused view came from a
        // row of the same type.
        int type = getChildType(groupPosition, childPosition);
        if (type == 4) {
            if (convertView == null) {
                convertView = new W_2(context);
                // Padding is set only when the divider is created: 72dp on the side where text
                // starts and 28dp on the other, swapped for right-to-left locales.
                convertView.setPadding(AndroidUtilities.dp(LocaleController.isRTL ? 28 : 72), 0, AndroidUtilities.dp(LocaleController.isRTL ? 72 : 28), 0);
            }
        } else if (type == 3) {
            if (convertView == null) {
                // The label text is set only at creation, so a reused type-3 view keeps it.
                convertView = new z0_2(context);
                ((z0_2) convertView).setText(LocaleController.getString("Contacts", R.string.Contacts).toUpperCase());
            }
        } else if (type == 2) {
            if (convertView == null) {
                convertView = new h2_2(context);
            }
            // Unlike the label, action rows are rebound on every call because a reused view may
            // have shown a different action. Precedence is phone contacts first, then invite mode,
            // then the three create actions in rows 0 to 2.
            if (showPhoneContacts) {
                ((h2_2) convertView).setTextAndIcon(LocaleController.getString(R.string.InviteFriends), R.drawable.msg_invite, true);
            } else if (inviteToGroupMode) {
                ((h2_2) convertView).setTextAndIcon(LocaleController.getString(R.string.InviteToGroupByLink), R.drawable.msg_invite, true);
            } else {
                if (childPosition == 0) {
                    ((h2_2) convertView).setTextAndIcon(LocaleController.getString(R.string.NewGroup), R.drawable.parse_delayed_init_wpdt, true);
                } else if (childPosition == 1) {
                    ((h2_2) convertView).setTextAndIcon(LocaleController.getString(R.string.NewSecretChat), R.drawable.credentials_final_cancel_sfbx, true);
                } else if (childPosition == 2) {
                    ((h2_2) convertView).setTextAndIcon(LocaleController.getString(R.string.NewChannel), R.drawable.builders_attestation_result_dsnw, true);
                }
            }
        } else if (type == 1) {
            if (convertView == null) {
                convertView = new h2_2(context);
            }
            ContactsController.Contact contact = ContactsController.getInstance(currentAccount).phoneBookContacts.get(childPosition);
            // Joins first and last name with a space when both exist. If first_name is null, the
            // last name is shown alone, and it may itself be null.
            if (contact.first_name != null && contact.last_name != null) {
                ((h2_2) convertView).setText(contact.first_name + " " + contact.last_name, true);
            } else if (contact.first_name != null && contact.last_name == null) {
                ((h2_2) convertView).setText(contact.first_name, true);
            } else {
                ((h2_2) convertView).setText(contact.last_name, true);
            }
            convertView.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            if (convertView == null) {
                // The constructor arguments and the two colors are applied only at creation; the
                // user and its state below are applied on every bind.
                convertView = new h_2(context, 58, 1, false);
                ((h_2) convertView).l(0xffa8a8a8, 0xff3b84c0);
            }

            HashMap<String, ArrayList<I_2.Em>> usersBySection = listMode == 2 ? ContactsController.getInstance(currentAccount).requiresAfterForce : ContactsController.getInstance(currentAccount).cancellationInlineEditor;
            ArrayList<String> sections = listMode == 2 ? ContactsController.getInstance(currentAccount).authenticationCharCenter : ContactsController.getInstance(currentAccount).newBundledDocument;
            // Uses the same one-group offset as getChildCount, so group 1 reads the first
            // section.
            ArrayList<I_2.Em> arr = usersBySection.get(sections.get(groupPosition - (listMode == 0 || inviteToGroupMode ? 1 : 0)));
            // childPosition can index the section directly because getChildType returns 0 only for
            // indexes below that section's size.
            I_2.User user = MessagesController.getInstance(currentAccount).getUser(arr.get(childPosition).a);

            ((h_2) convertView).f(user, null, null, 0);
            if (checkedUsers != null) {
                ((h_2) convertView).j(checkedUsers.containsKey(user.id), !animationsDisabled);
            }

            // Alpha is set back to 1 for users who are not disabled, because a reused view may
            // still carry the half opacity of a disabled one. With no disabledUsers map, alpha is
            // never touched.
            if (disabledUsers != null) {
                if (disabledUsers.containsKey(user.id)) {
                    convertView.setAlpha(0.5f);
                } else {
                    convertView.setAlpha(1.0f);
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Row types are 0 user, 1 phone contact, 2 action, 3 label and 4 divider; in layouts with
        // the action group, any group past the sections yields 1.
        HashMap<String, ArrayList<I_2.Em>> usersBySection = listMode == 2 ? ContactsController.getInstance(currentAccount).requiresAfterForce : ContactsController.getInstance(currentAccount).cancellationInlineEditor;
        ArrayList<String> sections = listMode == 2 ? ContactsController.getInstance(currentAccount).authenticationCharCenter : ContactsController.getInstance(currentAccount).newBundledDocument;
        if (listMode == 0 || inviteToGroupMode) {
            if (groupPosition == 0) {
                if (showPhoneContacts || inviteToGroupMode) {
                    if (childPosition == 1) {
                        return 3;
                    }
                } else {
                    // With four action-group rows the label is last at index 3; with two rows it
                    // sits at index 1, below the single action.
                    if (childPosition == 3) {
                        return 3;
                    }
                }
                return 2;
            } else if (groupPosition - 1 < sections.size()) {
                if (childPosition < usersBySection.get(sections.get(groupPosition - 1)).size()) {
                    return 0;
                }
                return 4;
            } else {
                return 1;
            }
        } else {
            // Without the action group, the group index maps straight onto sections, and rows past
            // a section's entries are dividers.
            if (childPosition < usersBySection.get(sections.get(groupPosition)).size()) {
                return 0;
            }
            return 4;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Five row types, 0 through 4, are the values getChildType can return; getChildView casts
        // convertView by type, so the two must stay in step.
        return 5;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        HashMap<String, ArrayList<I_2.Em>> usersBySection = listMode == 2 ? ContactsController.getInstance(currentAccount).requiresAfterForce : ContactsController.getInstance(currentAccount).cancellationInlineEditor;
        ArrayList<String> sections = listMode == 2 ? ContactsController.getInstance(currentAccount).authenticationCharCenter : ContactsController.getInstance(currentAccount).newBundledDocument;
        // Only the label row and divider rows are unselectable. Example: with four action-group
        // rows, child 3 returns false and children 0 to 2 return true.
        if (listMode == 0 || inviteToGroupMode) {
            if (groupPosition == 0) {
                if (showPhoneContacts || inviteToGroupMode) {
                    if (childPosition == 1) {
                        return false;
                    }
                } else {
                    if (childPosition == 3) {
                        return false;
                    }
                }
                return true;
            } else if (groupPosition - 1 < sections.size()) {
                return childPosition < usersBySection.get(sections.get(groupPosition - 1)).size();
            }
            // Phone-contact group: every row can be selected.
            return true;
        } else {
            return childPosition < usersBySection.get(sections.get(groupPosition)).size();
        }
    }
}
