/*
 * Lets the user edit the text of a copied message, then share it. The constructor copies the
 * message. onFragmentCreate saves its caption or text into the text field. createView blanks that
 * text on the copy, shows the copy in a preview cell, and seeds a ChatInputView composer at the
 * bottom with the saved text. Two checkbox dialogs, opened from the action bar menu or the toolbar
 * buttons, rewrite the composer text: one deletes mentions, hashtags and links, the other replaces
 * them with values typed into fields. Both keep their states in per-account SharedPreferences. The
 * send button writes the composer text back into the copy and opens a ShareAlert, whose send
 * button shares the copy and closes the screen.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BotInlineKeyboard;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.Photo;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.AlertDialog2;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Cells.MessageCellHelper;
import org.telegram.ui.Cells.PlaybackControl;
import org.telegram.ui.Cells.TextFieldCell;
import org.telegram.ui.Components.ChatInputView;
import org.telegram.ui.Components.ChatLayout;
import org.telegram.ui.Components.ChatStyle;
import org.telegram.ui.Components.InputDelegateHelper;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.ChatFragment;
import org.telegram.ui.MessageStyleHolder;

import x.InputHost;

/**
 * composer, rootLayout and prefs stay null until createView runs. Every dialog and handler that
 * reads them is reached only from a menu item or view built there, so createView must run before
 * any of them.
 */
public class ReactionPoolFragment2 extends BaseFragment {

  /**
   * Built in the constructor from a new TLRPC.Message made by copyMessageOwner, with its own media
   * object. The top-level text fields that createView blanks and saveAndOpenPreview refills
   * therefore belong to the copy, not to the caller's message. Nested values such as entities,
   * replyMarkup and the photo are still shared by reference.
   */
  private final MessageObject message;
  /**
   * Holds the working text. Both confirm handlers read it and write their result back into it, and
   * saveAndOpenPreview copies it into the message. It is released in onFragmentDestroy.
   */
  protected ChatInputView composer;
  ChatLayout rootLayout;
  /**
   * Starts as the text or caption saved by onFragmentCreate, and the composer is seeded from it.
   * After a dialog is confirmed, it holds that handler's result until the result is written back
   * into the composer.
   */
  private String text = "";
  /**
   * Opened in createView under a name that ends with currentAccount, so each account keeps its own
   * check states and replacement strings.
   */
  SharedPreferences prefs;

  /**
   * Wraps the owner copy for UserConfig.selectedAccount.
   */
  public ReactionPoolFragment2(MessageObject message) {
    this.message = new MessageObject(
        UserConfig.selectedAccount,
        copyMessageOwner(message.messageOwner), true, false);
    // photoThumbs is assigned apart from the owner copy, so the copy shares the caller's thumbnail
    // list object.
    this.message.photoThumbs = message.photoThumbs;
  }

  /**
   * Returns a list with all links contained in the input
   */
  public static List findUrls(String text) {

    List links = new ArrayList();

    String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
    Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    Matcher m = p.matcher(text);
    // Each find() resumes after the previous match, so matches never overlap. A URL that appears
    // twice is listed twice, and text with no URL yields an empty list.
    while (m.find()) {
      String urlStr = text.substring(m.start(0), m.end(0));
      links.add(urlStr);
    }

    return links;
  }

  /**
   * Creates a MessageService or MessageEmpty when the source is one of those, and a plain
   * TLRPC.Message for any other class, then copies the fields over. Assignments are by reference,
   * so fwdFrom, entities, replyTo, replyMarkup, reactions and the other nested objects are shared
   * with the source. Only media gets a new object, through copyMedia. A null source yields null.
   */
  private TLRPC.Message copyMessageOwner(TLRPC.Message msg) {
    if (msg == null) {
      return null;
    }
    var m = new TLRPC.Message();
    if (msg instanceof TLRPC.MessageService) {
      m = new TLRPC.MessageService();
    } else {
      if (msg instanceof TLRPC.MessageEmpty) {
        m = new TLRPC.MessageEmpty();
      }
    }
    // Fields not assigned below keep whatever value the new object's constructor gives them.
    m.id = msg.id;
    m.fromId = msg.fromId;
    m.date = msg.date;
    m.toId = msg.toId;
    m.fwdFrom = msg.fwdFrom;
    m.entities = msg.entities;
    m.replyTo = msg.replyTo;
    m.via = msg.via;
    m.views = msg.views;
    m.forwards = msg.forwards;
    m.message = msg.message;
    // The media object is rebuilt rather than shared, so blanking its captionLegacy in createView
    // leaves the source's media object untouched. A null media stays null on the copy.
    if (msg.media != null) {
      m.media = copyMedia(msg.media);
    }
    m.replyMarkup = msg.replyMarkup;
    m.replies = msg.replies;
    m.editDate = msg.editDate;
    m.postAuthor = msg.postAuthor;
    m.groupedId = msg.groupedId;
    m.reactions = msg.reactions;
    m.restrictionReason = msg.restrictionReason;
    m.ttlPeriod = msg.ttlPeriod;

    m.pinned = msg.pinned;
    m.mentioned = msg.mentioned;
    m.mediaUnread = msg.mediaUnread;
    m.silent = msg.silent;
    m.fromScheduled = msg.fromScheduled;
    m.legacy = msg.legacy;
    m.editHide = msg.editHide;
    m.postKey = msg.postKey;
    m.noforwards = msg.noforwards;
    m.invertMedia = msg.invertMedia;
    m.offline = msg.offline;
    m.effect = msg.effect;
    m.factCheck = msg.factCheck;
    m.reportDeliveryTime = msg.reportDeliveryTime;

    return m;
  }

  /**
   * Creates an object of the first class in this chain that src is an instance of, and falls back
   * to the base TLRPC.MessageMedia when none matches. Because the first match wins, a class
   * extending one that is tested earlier would be created as the earlier class. src must not be
   * null; copyMessageOwner checks this before calling.
   */
  private TLRPC.MessageMedia copyMedia(TLRPC.MessageMedia src) {
    var m = new TLRPC.MessageMedia();
    if (src instanceof TLRPC.MessageMediaPhoto) {
      m = new TLRPC.MessageMediaPhoto();
    } else {
      if (src instanceof TLRPC.MessageMediaGeo) {
        m = new TLRPC.MessageMediaGeo();
      } else {
        if (src instanceof TLRPC.MessageMediaContact) {
          m = new TLRPC.MessageMediaContact();
        } else {
          if (src instanceof TLRPC.MessageMediaUnsupported) {
            m = new TLRPC.MessageMediaUnsupported();
          } else {
            if (src instanceof TLRPC.MessageMediaWebPage) {
              m = new TLRPC.MessageMediaWebPage();
            } else {
              if (src instanceof TLRPC.MessageMediaVenue) {
                m = new TLRPC.MessageMediaVenue();
              } else {
                if (src instanceof TLRPC.MessageMediaGame) {
                  m = new TLRPC.MessageMediaGame();
                } else {
                  if (src instanceof TLRPC.MessageMediaInvoice) {
                    m = new TLRPC.MessageMediaInvoice();
                  } else {
                    if (src instanceof TLRPC.MessageMediaDocument) {
                      m = new TLRPC.MessageMediaDocument();
                    } else {
                      if (src instanceof TLRPC.MessageMediaGeoLive) {
                        m = new TLRPC.MessageMediaGeoLive();
                      } else {
                        if (src instanceof TLRPC.MessageMediaPoll) {
                          m = new TLRPC.MessageMediaPoll();
                        } else {
                          if (src instanceof TLRPC.MessageMediaDice) {
                            m = new TLRPC.MessageMediaDice();
                          } else {
                            if (src instanceof TLRPC.MessageMediaEmpty) {
                              m = new TLRPC.MessageMediaEmpty();
                            } else {
                              if (src instanceof TLRPC.MessageMediaStory) {
                                m = new TLRPC.MessageMediaStory();
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }

              }
            }
          }
        }
      }
    }
    // Only these fields reach the copy, each by reference, so photo, document, geo and webpage are
    // the same objects as in src. Any other field keeps its constructor default.
    m.bytes = src.bytes;
    m.captionLegacy = src.captionLegacy;
    m.photo = src.photo;
    m.audio_unused = src.audio_unused;

    m.geo = src.geo;
    m.title = src.title;
    m.address = src.address;
    m.provider = src.provider;
    m.venue_id = src.venue_id;

    m.document = src.document;
    m.video_unused = src.video_unused;

    m.phone_number = src.phone_number;
    m.first_name = src.first_name;
    m.last_name = src.last_name;
    m.user_id = src.user_id;

    m.webpage = src.webpage;

    return m;

  }

  /**
   * Builds the delete-only dialog: four checkboxes and an OK button, with no text fields. The
   * dialog is not cancelable, and the OK button runs onSettingsConfirm, which dismisses it through
   * the builder. The preference keys here differ from those in showReplaceDialog, so the two
   * dialogs remember their check states separately.
   */
  private void showSettingsDialog(Context context) {
    AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
    builder.setTitle(LocaleController.getString(R.string.AuthorizationLow));
    builder.setCancelable(false);
    builder.setDimBehind(false);
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.VERTICAL);

    final CheckBoxCell allLinksBox = new CheckBoxCell(context, 1);
    allLinksBox.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
    // Each box starts from its stored flag with false as the default, so on first use all four
    // start unchecked.
    allLinksBox.setTextAndCheck(LocaleController.getString(R.string.FixHashAmount), null,
            prefs.getBoolean("codecOrSrp", false), true);
    // The listener flips the box itself. The new state is only read and stored when OK is pressed.
    allLinksBox.setOnClickListener(v -> allLinksBox.setChecked(!allLinksBox.isChecked(), true));
    linearLayout.addView(allLinksBox, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));

    final CheckBoxCell mentionsBox = new CheckBoxCell(context, 1);
    mentionsBox.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
    mentionsBox.setTextAndCheck(LocaleController.getString(R.string.XadfUnsupported), null,
            prefs.getBoolean("documentMoveChannel", false), true);
    mentionsBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mentionsBox.setChecked(!mentionsBox.isChecked(), true);
      }
    });
    linearLayout.addView(mentionsBox, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));

    final CheckBoxCell hashtagsBox = new CheckBoxCell(context, 1);
    hashtagsBox.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
    hashtagsBox.setTextAndCheck(LocaleController.getString(R.string.XebbcaUncommentCell), null,
            prefs.getBoolean("fixedWebpagesCache", false), true);
    hashtagsBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hashtagsBox.setChecked(!hashtagsBox.isChecked(), true);
      }
    });
    linearLayout.addView(hashtagsBox, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));

    final CheckBoxCell foreignLinksBox = new CheckBoxCell(context, 1);
    foreignLinksBox.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
    foreignLinksBox.setTextAndCheck(LocaleController.getString(R.string.CodeWinnersLocal), null,
            prefs.getBoolean("deeaThumbsWeb", false), true);
    foreignLinksBox.setOnClickListener(v -> foreignLinksBox.setChecked(!foreignLinksBox.isChecked(), true));
    linearLayout.addView(foreignLinksBox, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));

    // The OK button is a child view of the same layout as the boxes, so it sits inside the
    // dialog's content view rather than being a builder button.
    AlertDialog2.DialogButton button1 = new AlertDialog2.DialogButton(getParentActivity(), 1);
    button1.setBackgroundDrawable(Theme.getSelectorDrawable(false));
    button1.setText(LocaleController.getString(R.string.OK).toUpperCase(), 0);
    button1.setTextColor(Theme.getColor(Theme.key_dialogButton));
    // The boxes are passed in a different order than shown. Keep this matched to
    // onSettingsConfirm's parameters when adding a row.
    button1.setOnClickListener(v -> onSettingsConfirm(builder, mentionsBox, hashtagsBox, allLinksBox, foreignLinksBox, v));
    linearLayout.addView(button1, LayoutHelper.createLinearSize(LayoutHelper.MATCH_PARENT, 48));
    builder.setView(linearLayout);
    AlertDialog2 dialog = builder.create();
    // The dialog is shown first. The composer's keyboard is then hidden if it is open, so it does
    // not stay up under the dialog.
    showDialog(dialog);
    if (composer.isKeyboardVisible()) {
      composer.hideKeyboard();
    }

  }

  /**
   * Writes the edit box text into valueField, or '' when the box is empty or its text is null.
   * dialog and which come from the positive-button callback and are not read.
   */
  static void applyEditedText(EditText input, TextFieldCell valueField, DialogInterface dialog, int which) {
    if (input.getText() != null && input.getText().length() > 0) {
      valueField.setText(input.getText().toString(), false);
    } else {
      valueField.setText("", false);
    }
  }

  /**
   * Opens a one-field editor for a replacement value. The box is prefilled with the field's text
   * only when that text is non-empty, since the MidDeserialize hint is not text. Only the positive
   * button writes back, through applyEditedText, so leaving the dialog any other way keeps the old
   * value.
   */
  private void showEditDialog(TextFieldCell valueField, Context context) {
    AlertDialog.Builder editBuilder = new AlertDialog.Builder(context);
    editBuilder.setTitle(LocaleController.getString("MidDeserialize", R.string.MidDeserialize));

    final EditText input = new EditText(context);
    if (valueField.getTextView().getText() != null && valueField.getTextView().getText().length() > 0) {
      input.setText(valueField.getTextView().getText());
    }

    editBuilder.setView(input);
    editBuilder.setPositiveButton(LocaleController.getString("OK", R.string.OK),
            (dialog, which) -> applyEditedText(input, valueField, dialog, which));

    editBuilder.show();
  }

  /**
   * Inverts the alert's quote switch. saveAndOpenPreview sets it off before showing the alert, so
   * the first tap turns quoting on.
   */
  static void toggleQuote(ShareAlert shareAlert, View view) {
    if (shareAlert.getQuoteSwitch().isChecked()) {
      shareAlert.getQuoteSwitch().setChecked(false, true);
    } else {
      shareAlert.getQuoteSwitch().setChecked(true, true);
    }
  }

  /**
   * Replaces every hashtag in text. Only whole tags are hit, not the start of a longer tag: with
   * tags found as "#ab", "#abc" and an empty replacement, "#ab #abc" becomes " ". An exception
   * leaves the text as replaced so far.
   */
  private String replaceHashtags(String text, String replace) {
    try {
      // findTags lists tags in text order, repeats included. A repeated tag finds nothing left to
      // replace on its later pass.
      List hashTags = findTags(text, "#");
      for (Object hash : hashTags) {
        // Pattern.quote makes the tag literal, and Matcher.quoteReplacement makes '$' and '\\' in
        // the replacement literal. Each pass runs on the output of the one before, so a
        // replacement containing a tag found later in the list is replaced again on that later
        // pass.
        text = text.replaceAll(Pattern.quote("" + hash) + "(?!\\w)", Matcher.quoteReplacement(replace));
      }
    } catch (Exception e) {
    }
    return text;
  }

  /**
   * Replacement dialog. Each checkbox pairs with the text field below it; the foreign links are the
   * links outside Telegram domains.
   */
  private void showReplaceDialog(Context context) {
    AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
    builder.setTitle(LocaleController.getString(R.string.ResendSid));
    builder.setCancelable(false);
    builder.setDimBehind(false);
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.VERTICAL);

    // The eight rows and the button sit in a ScrollView, so they stay reachable when they are
    // taller than the dialog.
    ScrollView scrollView = new ScrollView(context);

    final CheckBoxCell allLinksBox = new CheckBoxCell(context, 1);
    allLinksBox.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
    // These check-state keys are not the ones showSettingsDialog uses, so the two dialogs start
    // from independent flags.
    allLinksBox.setTextAndCheck(LocaleController.getString(R.string.TabsPrevious), null,
            prefs.getBoolean("wallReactionObtained", false), true);
    allLinksBox.setOnClickListener(v -> allLinksBox.setChecked(!allLinksBox.isChecked(), true));
    linearLayout.addView(allLinksBox, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));

    final TextFieldCell allLinksField = new TextFieldCell(context);
    // When the stored value is empty, the field shows the MidDeserialize string as a hint only.
    // onDialogConfirm reads the field text back, so an unedited field stores and inserts "". The
    // same holds for the three fields below.
    allLinksField.getTextView().setHint(R.string.MidDeserialize);
    // The field reopens with the value last stored for it. onDialogConfirm rewrites a stored value
    // only when a box that uses the field was checked on OK.
    allLinksField.setText(prefs.getString("mdCloseLicensed", ""), true);
    // Tapping a field opens showEditDialog through onEditField, and that dialog's OK writes the
    // new value back into this same field.
    allLinksField.setOnClickListener(v -> {
      onEditField(allLinksField, context, v);
    });
    linearLayout.addView(allLinksField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));

    final CheckBoxCell mentionsBox = new CheckBoxCell(context, 1);
    mentionsBox.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
    mentionsBox.setTextAndCheck(LocaleController.getString(R.string.EndMentionedOptions), null,
            prefs.getBoolean("adminsAcceptResult", false), true);
    linearLayout.addView(mentionsBox, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));
    mentionsBox.setOnClickListener(v -> mentionsBox.setChecked(!mentionsBox.isChecked(), true));

    final TextFieldCell mentionsField = new TextFieldCell(context);
    mentionsField.getTextView().setHint(R.string.MidDeserialize);
    mentionsField.setText(prefs.getString("durationOpenMatroska", ""), true);
    linearLayout.addView(mentionsField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));
    mentionsField.setOnClickListener(v -> {
      onEditField(mentionsField, context, v);
    });

    final CheckBoxCell hashtagsBox = new CheckBoxCell(context, 1);
    hashtagsBox.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
    hashtagsBox.setTextAndCheck(LocaleController.getString(R.string.FcbRestoredAssume), null,
            prefs.getBoolean("xcdedUriAnother", false), true);
    hashtagsBox.setOnClickListener(v -> {
      hashtagsBox.setChecked(!hashtagsBox.isChecked(), true);
      onCheckChanged(hashtagsBox, context);
    });
    linearLayout.addView(hashtagsBox, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));

    final TextFieldCell hashtagsField = new TextFieldCell(context);
    hashtagsField.getTextView().setHint(R.string.MidDeserialize);
    hashtagsField.setText(prefs.getString("strikeReverseUnread", ""), true);
    hashtagsField.setOnClickListener(v -> {
      onEditField(hashtagsField, context, v);
    });
    linearLayout.addView(hashtagsField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));

    final CheckBoxCell foreignLinksBox = new CheckBoxCell(context, 1);
    foreignLinksBox.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
    foreignLinksBox.setTextAndCheck(LocaleController.getString(R.string.IconsCollate), null,
            prefs.getBoolean("discardOfCleaning", false), true);
    foreignLinksBox.setOnClickListener(v -> foreignLinksBox.setChecked(!foreignLinksBox.isChecked(), true));
    linearLayout.addView(foreignLinksBox, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 5, 0, 0));

    final TextFieldCell foreignLinksField = new TextFieldCell(context);
    foreignLinksField.getTextView().setHint(R.string.MidDeserialize);
    foreignLinksField.setText(prefs.getString("replyGiftsFrame", ""), true);
    foreignLinksField.setOnClickListener(v -> {
      onEditField(foreignLinksField, context, v);
    });
    linearLayout.addView(foreignLinksField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 0, 0));

    AlertDialog2.DialogButton button = new AlertDialog2.DialogButton(getParentActivity(), 1);
    button.setBackgroundDrawable(Theme.getSelectorDrawable(false));
    button.setText(LocaleController.getString(R.string.OK).toUpperCase(), 0);
    button.setTextColor(Theme.getColor(Theme.key_dialogButton));
    // OK passes the boxes, then the fields, each group ordered mentions, hashtags, all links,
    // foreign links, matching the parameters of onDialogConfirm. A new row must be added in the
    // same position in both places.
    button.setOnClickListener(v -> {
      onDialogConfirm(builder, mentionsBox, hashtagsBox, allLinksBox, foreignLinksBox, mentionsField, hashtagsField, allLinksField, foreignLinksField, v);
    });
    linearLayout.addView(button, LayoutHelper.createLinearSize(LayoutHelper.MATCH_PARENT, 48));
    scrollView.addView(linearLayout);
    builder.setView(scrollView);
    AlertDialog2 dialog = builder.create();
    showDialog(dialog);
    if (composer.isKeyboardVisible()) {
      composer.hideKeyboard();
    }

  }

  public static List findTags(String text, String prefix) {

    List tags = new ArrayList();
    String regex = "(" + prefix + "\\w+)";
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(text);

    while (m.find()) {
      String tag = m.group(1);
      tags.add(tag);
    }

    return tags;

  }

  /**
   * Refills the fields that createView blanked on the copy: the owner's message, the media
   * captionLegacy, caption and messageText. It then sets the sender to a user peer built from -1L,
   * calls applyNewText, and builds a ShareAlert for the copy. If the input field returns null
   * text, the copy keeps its blanked text.
   */
  private void saveAndOpenPreview() {
    // save text here
    composer.hideKeyboard();

    MessageObject msg = message;
    if (msg != null) {
      if (composer.getInputField().getText() != null) {
        msg.messageOwner.message = composer.getInputField().getText().toString();
        if (msg.messageOwner.media != null) {
          msg.messageOwner.media.captionLegacy =
                  composer.getInputField().getText().toString();
        }
        msg.caption = composer.getInputField().getText().toString();
        msg.messageText = composer.getInputField().getText().toString();
        msg.messageOwner.fromId = new TLRPC.TL_peerUser(-1L);
        msg.applyNewText();
      }
    }

    ShareAlert shareAlert =
            ShareAlert.createForMessage(getParentActivity(), msg, null, false, null, true);
    // The quote switch starts unchecked, whatever ShareAlert set it to.
    shareAlert.getQuoteSwitch().setChecked(false, false);
    shareAlert.getQuoteSwitch().setOnClickListener(v -> toggleQuote(shareAlert, v));
    showDialog(shareAlert);

    // The listener is set after showDialog and replaces the alert's own click listener on the send
    // button, so a tap runs onPreviewClosed.
    shareAlert.getSendButton().setOnClickListener(v -> onPreviewClosed(shareAlert, v));
  }

  /**
   * Saves the text before createView blanks it on the copy; BaseFragment calls onFragmentCreate
   * before createView. A message with real media keeps its text as caption, and any other message,
   * including one with only a web page preview, keeps it as messageText. Returning true lets the
   * fragment open.
   */
  @Override
  public boolean onFragmentCreate() {
    super.onFragmentCreate();
    if (this.hasMedia()) {
      this.text = this.message.caption != null ? this.message.caption.toString() : "";
    } else {
      this.text = this.message.messageText != null ? this.message.messageText.toString() : "";
    }
    return true;
  }

  @Override
  public void onFragmentDestroy() {
    super.onFragmentDestroy();
    if (composer != null) {
      composer.release();
    }
  }

  /**
   * True only for an actual attachment. A missing owner, missing media, MessageMediaEmpty and
   * MessageMediaWebPage all count as no media.
   */
  private boolean hasMedia() {
    if (this.message.messageOwner == null) {
      return false;
    }
    if (this.message.messageOwner.media == null) {
      return false;
    }

    if (this.message.messageOwner.media instanceof TLRPC.MessageMediaEmpty) {
      return false;
    }

    if (this.message.messageOwner.media instanceof TLRPC.MessageMediaWebPage) {
      return false;
    }

    return true;
  }

  private String replaceMentions(String text, String replace) {

    try {
      List mentions = findTags(text, "@");
      for (Object mention : mentions) {
        text = text.replaceAll(Pattern.quote("" + mention) + "(?!\\w)", Matcher.quoteReplacement(replace));
      }
    } catch (Exception e) {
    }
    return text;

  }

  /**
   * With foreignLinks, each URL without a Telegram domain is replaced by foreignLinksReplacement.
   * With allLinks, each URL is replaced by allLinksReplacement. When both flags are set, a foreign
   * URL is already gone by the second step, so only Telegram URLs receive allLinksReplacement.
   */
  private String replaceLinks(boolean allLinks, boolean foreignLinks, String text, String allLinksReplacement, String foreignLinksReplacement) {
    try {
      // URLs are found once, in the text as it was on entry. Text inserted by a replacement is not
      // scanned for further URLs.
      List urls = findUrls(text);
      // A URL is not replaced where it only starts a longer one.
      String whole = "(?![\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&])";
      for (Object url : urls) {
        // Telegram links are kept when only foreign links are replaced
        if (!String.valueOf(Uri.parse("" + url).getHost()).toLowerCase().matches("(.+\\.)?(t\\.me|telegram\\.me|telegram\\.dog|telesco\\.pe)") && foreignLinks) {
          text = text.replaceAll(Pattern.quote("" + url) + whole, Matcher.quoteReplacement(foreignLinksReplacement));
        }
        if (allLinks) {
          text = text.replaceAll(Pattern.quote("" + url) + whole, Matcher.quoteReplacement(allLinksReplacement));
        }
      }
    } catch (Exception e) {
    }
    return text;
  }

  // สร้าง View (UI หลัก)
  @Override
  public View createView(Context context) {
    // Builds a scrolling preview of the blanked message copy, plus a bottom bar of a toolbar row
    // above the composer. The menu items and the toolbar buttons open the same two dialogs.
    Theme.applyTheme(context, false);

    this.actionBar.setBackButtonDrawable(new BackDrawable(false));
    this.actionBar.setTitle(LocaleController.getString(R.string.TonReactionPool));
    this.actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuItemListener() {
      @Override
      public void onItemClick(int id) {
        // -1 is the back button. 1 and 2 are the ids given to the menu items below: 1 opens the
        // delete dialog and 2 the replace dialog.
        if (id == -1) {
          finishFragment();
        } else if (id == 1) {
          if (text != null) {
            showSettingsDialog(getParentActivity());
          }
        } else if (id == 2) {
          if (text != null) {
            showReplaceDialog(getParentActivity());
          }
        }
      }
    });

    ActionBarMenu menu = this.actionBar.createMenu();
    menu.addItemWithWidth(2, R.drawable.msg_search, AndroidUtilities.dp(46));
    menu.addItemWithWidth(1, R.drawable.msg_edit, AndroidUtilities.dp(46));

    rootLayout = new ChatLayout(context, this.parentLayout) {
      @Override
      public boolean isActionBarVisible() {
        return false;
      }
    };
    this.fragmentView = rootLayout;
    rootLayout.setBackgroundImage(Theme.getWallpaper(), Theme.getWallpaperTint());
    rootLayout.setOccupyStatusBar(false);
    // setPadding takes raw pixels, so this 45 and the 250 bottom paddings below do not scale with
    // screen density, unlike the dp() values.
    rootLayout.setPadding(0, 45, 0, 0);

    prefs =
            ApplicationLoader.applicationContext.getSharedPreferences(
                    "cdcEnableAudioinfo" + this.currentAccount, Context.MODE_PRIVATE);

    // The ScrollView and its container each add 250 pixels of bottom padding, 500 in all. This
    // leaves room below the preview, since the bottom bar draws over the scroll view.
    ScrollView scrollView = new ScrollView(context);
    scrollView.setPadding(0, 0, 0, 250);

    LinearLayout container = new LinearLayout(context);
    container.setOrientation(LinearLayout.VERTICAL);
    container.setGravity(Gravity.TOP);
    container.setPadding(0, 0, 0, 250);
    scrollView.addView(container);

    // ซ่อน caption/text ที่มากับข้อความเดิม แล้วโชว์ input ด้านล่างแทน
    if (message.messageOwner != null) {
      // Blanking is safe to do here only because onFragmentCreate already saved the text.
      // saveAndOpenPreview later refills these same four fields from the composer.
      message.messageOwner.message = "";
      if (message.messageOwner.media != null) {
        message.messageOwner.media.captionLegacy = "";
      }
    }
    message.caption = ""; // caption ของสื่อ
    message.messageText = ""; // ข้อความใน bubble

    // ===== MessageCell preview =====
    MessageCell messageCell = new MessageCell(this.getParentActivity(), this.currentAccount);
    // The message is set after its text was blanked, so the cell lays out the copy without its
    // text. The cell's click, touch and long-click listeners are then cleared.
    messageCell.setMessageObject(message, null, false, false, false);
    messageCell.setOnClickListener(null);
    messageCell.setOnTouchListener(null);
    messageCell.setOnLongClickListener(null);
    // Each callback is empty, returns a fixed false or null, or hands off to MessageCellHelper
    // with this delegate as the first argument. canReply, isEditing and isChatPreview report
    // false.
    messageCell.setDelegate(new MessageCell.MessageCellDelegate() {
      @Override
      public void onReactionClick(MessageCell messageCell, TLRPC.Reaction reaction) {

      }

      @Override
      public String getCellTag(MessageCell messageCell) {
        return MessageCellHelper.getCellTag(this, messageCell);
      }

      @Override
      public void onIndexChanged(MessageCell messageCell, int showSilent) {
        MessageCellHelper.onIndexChanged(this, messageCell, showSilent);
      }

      @Override
      public void onCellPressed(MessageCell cell) {

      }

      @Override
      public void onReactionLongClick(MessageCell messageCell, TLRPC.Reaction reaction) {
        MessageCellHelper.onReactionLongClick(this, messageCell, reaction);
      }

      @Override
      public void onMessageUpdated(MessageObject messageObject) {

      }

      @Override
      public boolean onEntityPressed(MessageCell cell, TLRPC.MessageEntity entity, boolean longPress) {
        return MessageCellHelper.onEntityPressed(this, cell, entity, longPress);
      }

      @Override
      public void onCellAttached(MessageCell message) {
        MessageCellHelper.onCellAttached(this, message);
      }

      @Override
      public void onTypeSelected(MessageCell messageCell, int emailType) {

      }

      @Override
      public void onCellDetached(MessageCell message) {
        MessageCellHelper.onCellDetached(this, message);
      }

      @Override
      public void onUsernameClick(MessageCell cell, String username) {

      }

      @Override
      public void onSpanPressed(MessageCell cell, CharacterStyle span, boolean pressed) {

      }

      @Override
      public void onCellTouch(MessageCell cell, float x, float y) {
      }

      @Override
      public void onCellHidden(MessageCell messageCell) {

      }

      @Override
      public void onCheckedChanged(MessageCell message, boolean search) {
        MessageCellHelper.onCheckedChanged(this, message, search);
      }

      @Override
      public void onCellShown(MessageCell messageCell) {

      }

      @Override
      public void onTextBlockClick(MessageCell cell, MessageObject.TextLayoutBlock urlBlock) {
        MessageCellHelper.onTextBlockClick(this, cell, urlBlock);
      }

      @Override
      public void onPhotoClick(MessageCell message, TLRPC.PhotoSize photoSize, boolean isSpoiler, float x, float y) {
        MessageCellHelper.onPhotoClick(this, message, photoSize, isSpoiler, x, y);
      }

      @Override
      public void onFileOpen(MessageObject messageObject, String fileName, String filePathFinal, String mime, String caption, int width, int height) {

      }

      @Override
      public void onPlaybackChanged(MessageCell messageCell, boolean playing) {
        MessageCellHelper.onPlaybackChanged(this, messageCell, playing);
      }

      @Override
      public void onMediaLongClick(MessageCell cell, float x, float y) {
        MessageCellHelper.onMediaLongClick(this, cell, x, y);
      }

      @Override
      public void onUserAvatarClick(MessageCell cell, TLRPC.UserFull user, float x, float y, boolean longPress) {
        MessageCellHelper.onUserAvatarClick(this, cell, user, x, y, longPress);
      }

      @Override
      public void onProfilePhotoClick(MessageCell cell, Photo object, boolean longPress) {
        MessageCellHelper.onProfilePhotoClick(this, cell, object, longPress);
      }

      @Override
      public void onCellRefresh(MessageCell cell) {

      }

      @Override
      public boolean onTextSelectionChanged(MessageCell cell, boolean reset) {
        return MessageCellHelper.onTextSelectionChanged(this, cell, reset);
      }

      @Override
      public boolean onUserLongClick(MessageCell message, TLRPC.UserFull location, float x, float y) {
        return false;
      }

      @Override
      public void onCellHeightChanged(int h) {
        MessageCellHelper.onCellHeightChanged(this, h);
      }

      @Override
      public boolean onCommandClick(MessageCell message, int selectedIndex) {
        return MessageCellHelper.onCommandClick(this, message, selectedIndex);
      }

      @Override
      public boolean isInSelectionMode() {
        return MessageCellHelper.isInSelectionMode(this);
      }

      @Override
      public void onImageTouch(MessageCell message, ImageReceiver receiver, TLRPC.FileLocation location, float x, float y) {
        MessageCellHelper.onImageTouch(this, message, receiver, location, x, y);
      }

      @Override
      public void onSelectionChanged() {
        MessageCellHelper.onSelectionChanged(this);
      }

      @Override
      public void onCellDoubleTap(MessageCell cell, float x, float y) {

      }

      @Override
      public void onInvalidate() {

      }

      @Override
      public void onVoteClick(MessageCell message) {
        MessageCellHelper.onVoteClick(this, message);
      }

      @Override
      public void onDocumentClick(MessageCell cell, TLRPC.UserFull owner, TLRPC.Document document, String messageOverride) {
        MessageCellHelper.onDocumentClick(this, cell, owner, document, messageOverride);
      }

      @Override
      public void onDocumentLongClick(MessageCell cell, float x, float y) {
        MessageCellHelper.onDocumentLongClick(this, cell, x, y);
      }

      @Override
      public void onBotButtonClick(MessageCell messageCell, BotInlineKeyboard.ButtonCustom button) {
        MessageCellHelper.onBotButtonClick(this, messageCell, button);
      }

      @Override
      public void onCellReleased(MessageCell messageCell) {

      }

      @Override
      public boolean isChatPreview() {
        return false;
      }

      @Override
      public void onChatClick(MessageCell cell, TLRPC.Chat chat, int account, float x, float y, boolean longPress) {
        MessageCellHelper.onChatClick(this, cell, chat, account, x, y, longPress);
      }

      @Override
      public void onPollClick(MessageCell message, int b, float x, float y, boolean longPress) {
        MessageCellHelper.onPollClick(this, message, b, x, y, longPress);
      }

      @Override
      public boolean onEntityLongClick(MessageCell cell, TLRPC.MessageEntity entity) {
        return MessageCellHelper.onEntityLongClick(this, cell, entity);
      }

      @Override
      public boolean onStyleClick(MessageCell message, ChatStyle unread) {
        return MessageCellHelper.onStyleClick(this, message, unread);
      }

      @Override
      public CharacterStyle getSelectedSpan(MessageCell messageCell) {
        return MessageCellHelper.getSelectedSpan(this, messageCell);
      }

      @Override
      public boolean isSwipeEnabled() {
        return MessageCellHelper.isSwipeEnabled(this);
      }

      @Override
      public void onTimeClick(MessageCell messageCell, long reaction) {
        MessageCellHelper.onTimeClick(this, messageCell, reaction);
      }

      @Override
      public void onCellsChanged() {

      }

      @Override
      public void onItemSelected(MessageCell messageCell, int index) {

      }

      @Override
      public boolean isMessageVisible(MessageObject messageObject) {
        return MessageCellHelper.isMessageVisible(this, messageObject);
      }

      @Override
      public void onButtonTouch(MessageCell cell, float x, float y) {
        MessageCellHelper.onButtonTouch(this, cell, x, y);
      }

      @Override
      public void onCellLongPress(MessageCell messageCell) {
        MessageCellHelper.onCellLongPress(this, messageCell);
      }

      @Override
      public void onSpoilerClick(MessageCell messageCell, int muteVoice, int adminVoiceToRemove) {
        MessageCellHelper.onSpoilerClick(this, messageCell, muteVoice, adminVoiceToRemove);
      }

      @Override
      public boolean canReply() {
        return false;
      }

      @Override
      public void onLinkPreviewClick(MessageCell messageCell) {
        MessageCellHelper.onLinkPreviewClick(this, messageCell);
      }

      @Override
      public void onMediaGroupClick(MessageCell cell, ArrayList messArr, int x, int y, int z) {
        MessageCellHelper.onMediaGroupClick(this, cell, messArr, x, y, z);
      }

      @Override
      public void onWebPageClick(MessageCell messageCell, TLRPC.WebPage webPage, String url, boolean longPress) {
        MessageCellHelper.onWebPageClick(this, messageCell, webPage, url, longPress);
      }

      @Override
      public boolean isEditing() {
        return false;
      }

      @Override
      public boolean onChatLongClick(MessageCell cell, TLRPC.Chat chat, int account, float x, float y) {
        return false;
      }

      @Override
      public void onAudioDone() {
        MessageCellHelper.onAudioDone(this);
      }

      @Override
      public void onBotButtonLongClick(MessageCell cell, BotInlineKeyboard.ButtonCustom payload) {
        MessageCellHelper.onBotButtonLongClick(this, cell, payload);
      }

      @Override
      public boolean onKeyAction(int checked, Bundle anchor) {
        return MessageCellHelper.onKeyAction(this, checked, anchor);
      }

      @Override
      public PlaybackControl.PlaybackItem getPlaybackItem() {
        return null;
      }

      @Override
      public void onHighlight(MessageCell cell, float x, float y, boolean pressed) {
        MessageCellHelper.onHighlight(this, cell, x, y, pressed);
      }

      @Override
      public boolean isMessageSelected(MessageObject messageObject) {
        return false;
      }

      @Override
      public boolean onMessageLongClick(MessageCell message, MessageObject text, boolean relative) {
        return MessageCellHelper.onMessageLongClick(this, message, text, relative);
      }

      @Override
      public void onSwipe(MessageCell cell, float x, float y) {
        MessageCellHelper.onSwipe(this, cell, x, y);
      }

      @Override
      public void onCellDrawn(MessageCell cell) {
        MessageCellHelper.onCellDrawn(this, cell);
      }

      @Override
      public void onAnchorClick(MessageCell messageCell, TLRPC.Reaction reaction) {
        MessageCellHelper.onAnchorClick(this, messageCell, reaction);
      }

      @Override
      public void onTextBlockRelease(MessageCell messageCell) {
        MessageCellHelper.onTextBlockRelease(this, messageCell);
      }

      @Override
      public boolean isScrolling() {
        return false;
      }

      @Override
      public void onMessageClick(MessageObject messageObject) {

      }

      @Override
      public String getGroupTitle(long groupId) {
        return null;
      }

      @Override
      public boolean shouldShowHeader() {
        return MessageCellHelper.shouldShowHeader(this);
      }

      @Override
      public MessageStyleHolder getStyleHolder() {
        return null;
      }

      @Override
      public void onCellsReset() {

      }
    });

    container.addView(messageCell,
            LayoutHelper.createFrame(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP,
                    0,
                    AndroidUtilities.dp(15),
                    0,
                    15));

    // ===== Toolbar ด้านล่าง =====
    final LinearLayout editLayout = new LinearLayout(context);
    // Padding is in raw pixels.
    editLayout.setOrientation(LinearLayout.HORIZONTAL);
    editLayout.setPadding(12, 0, 12, 0);
    editLayout.setGravity(Gravity.CENTER_VERTICAL);
    editLayout.setBackgroundColor(Theme.getColor(Theme.key_chat_messagePanelBackground));
    editLayout.setMinimumHeight(AndroidUtilities.dp(35));

    // ข้อความฝั่งซ้าย (หรือขวาสำหรับ RTL)
    if (!LocaleController.isRTL) {
      TextView fixhashtag = new TextView(context);
      fixhashtag.setBackgroundColor(Theme.getColor(Theme.key_dialogBackgroundGray));
      fixhashtag.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
      fixhashtag.setText(LocaleController.getString(R.string.ImplementedFixHeight));
      editLayout.addView(fixhashtag, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
              Gravity.CENTER_VERTICAL,
              10,
              0,
              10,
              0));
    }

    // ปุ่ม "แก้ไข/ตั้งค่า"
    ImageView editButton = new ImageView(context);
    // mutate() gives this drawable its own state, so the color filter does not carry over to other
    // drawables loaded from the same resource, such as the menu's edit icon.
    Drawable editIcon = context.getResources().getDrawable(R.drawable.msg_edit).mutate();
    editIcon.setColorFilter(Theme.getColor(Theme.key_featuredStickers_addButtonPressed), PorterDuff.Mode.MULTIPLY);
    editButton.setImageDrawable(editIcon);
    // Opens the same delete dialog as menu item 1, through onSettingsClick.
    editButton.setOnClickListener(v -> onSettingsClick(v));
    editLayout.addView(editButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL,
            10,
            0,
            10,
            0));

    // ปุ่มค้นหา/แทนที่
    ImageView searchButton = new ImageView(context);
    // Mutated for the same reason as the edit icon, because the menu also loads msg_search.
    Drawable searchIcon = context.getResources().getDrawable(R.drawable.msg_search).mutate();
    searchIcon.setColorFilter(Theme.getColor(Theme.key_featuredStickers_addButtonPressed), PorterDuff.Mode.MULTIPLY);
    searchButton.setImageDrawable(searchIcon);
    // Opens the same replace dialog as menu item 2, through onSearchClick.
    searchButton.setOnClickListener(v -> onSearchClick(v));
    editLayout.addView(searchButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL,
            10,
            0,
            10,
            0));

    // ข้อความฝั่งขวา (หรือซ้ายสำหรับ RTL)
    if (LocaleController.isRTL) {
      TextView fixhashtag = new TextView(context);
      fixhashtag.setBackgroundColor(Theme.getColor(Theme.key_dialogBackgroundGray));
      fixhashtag.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
      fixhashtag.setText(LocaleController.getString(R.string.ImplementedFixHeight));
      // Unlike the left-to-right label, this one is added with MATCH_PARENT width and comes after
      // the two buttons.
      editLayout.addView(fixhashtag, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
              Gravity.CENTER_VERTICAL,
              10,
              0,
              10,
              0));
    }

    // แนบ scrollView เข้าใน rootLayout
    rootLayout.addView(scrollView,
            rootLayout.getChildCount() - 1,
            LayoutHelper.createFrameSize(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

    // ===== Bottom bar + ChatInputView =====
    composer = new ChatInputView(getParentActivity(), rootLayout, null, false);
    // Stacks the toolbar row above the composer in a single bar that is pinned to the bottom of
    // rootLayout.
    LinearLayout bottomLayout = new LinearLayout(context);
    bottomLayout.setBackgroundColor(Theme.getColor(Theme.key_chat_messagePanelBackground));
    bottomLayout.setOrientation(LinearLayout.VERTICAL);

    // ใส่แถบเครื่องมือ (editLayout)
    int gravity = LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT;
    // The toolbar row is 35 high.
    bottomLayout.addView(
            editLayout,
            LayoutHelper.createFrameGravity(LayoutHelper.MATCH_PARENT, 35,
                    gravity | Gravity.BOTTOM));

    // ใส่ ChatInputView (composer)
    bottomLayout.addView(composer, LayoutHelper.createFrameGravity(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
    // The bar is added after the scroll view, so it draws on top of it.
    rootLayout.addView(bottomLayout, LayoutHelper.createFrameGravity(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));

    // ===== Delegate ของ composer =====
    composer.setDelegate(new ChatInputView.ChatInputDelegate() {
      // Like the cell delegate, each callback here is empty, returns false, or hands off to
      // InputDelegateHelper with this delegate. onMessageSend and onSendWithCaption have empty
      // bodies; the click listener set on the send button at the end of createView opens the
      // preview.
      @Override
      public boolean isInScheduleMode() {
        return false;
      }

      @Override
      public void onAttachClick() {
        InputDelegateHelper.onAttachClick(this);
      }

      @Override
      public void onMessageEditEnd() {

      }

      @Override
      public void onStickerClick() {
        InputDelegateHelper.onStickerClick(this);
      }

      @Override
      public void onPanelClosed() {

      }

      @Override
      public void onPanelOpened() {

      }

      @Override
      public boolean isRecordingAllowed() {
        return InputDelegateHelper.isRecordingAllowed(this);
      }

      @Override
      public void onAudioRecordStarted() {

      }

      @Override
      public void onTextChanged(CharSequence text, boolean parseText, boolean scheduled) {

      }

      @Override
      public void onSendLongClick() {
        InputDelegateHelper.onSendLongClick(this);
      }

      @Override
      public void onAudioRecordCanceled() {

      }

      @Override
      public void onSendWithCaption(CharSequence caption, boolean notify, int scheduleDate, int ttlPeriod, long paymentStars) {

      }

      @Override
      public void onTopViewShown(View v, boolean show, CharSequence text) {

      }

      @Override
      public void onMessageSend(
              int id,
              boolean notify,
              int scheduleDate,
              int ttlPeriod,
              int effectId,
              long stars,
              long monoForumPeer) {

      }

      @Override
      public void onCursorChanged(int cursorPosition) {

      }

      @Override
      public void onEditModeChanged(boolean show) {
        InputDelegateHelper.onEditModeChanged(this, show);
      }

      @Override
      public boolean canSendMessage() {
        return InputDelegateHelper.canSendMessage(this);
      }

      @Override
      public int getMaxLength() {
        return InputDelegateHelper.getMaxLength(this);
      }

      @Override
      public void onOffsetChanged(float offset) {
        InputDelegateHelper.onOffsetChanged(this, offset);
      }

      @Override
      public void onLengthChanged(int length) {

      }

      @Override
      public TLRPC.InputPeer getInputPeer() {
        return InputDelegateHelper.getInputPeer(this);
      }

      @Override
      public boolean shouldSend(long realDialogId, long mediaPreview) {
        return InputDelegateHelper.shouldSend(this, realDialogId, mediaPreview);
      }

      @Override
      public void onSelectionChanged(int start, int end) {

      }

      @Override
      public TLRPC.InputDocument getInputDocument() {
        return InputDelegateHelper.getInputDocument(this);
      }

      @Override
      public void onKeyboardHidden() {
        InputDelegateHelper.onKeyboardHidden(this);
      }

      @Override
      public void onEmojiPanelOpen() {
        InputDelegateHelper.onEmojiPanelOpen(this);
      }

      @Override
      public void onGifPanelOpen() {
        InputDelegateHelper.onGifPanelOpen(this);
      }

      @Override
      public ChatFragment.ChatWallpaper getChatTheme() {
        return InputDelegateHelper.getChatTheme(this);
      }

      @Override
      public void onSilentChanged(boolean silent) {

      }

      @Override
      public void onWindowSizeChanged() {

      }

      @Override
      public boolean isSendingEnabled() {
        return InputDelegateHelper.isSendingEnabled(this);
      }

      @Override
      public void onReplyClear() {
        InputDelegateHelper.onReplyClear(this);
      }

      @Override
      public void onBotCommandsShown(boolean show) {

      }

      @Override
      public void onQuickReply(CharSequence quickReplyMsg) {

      }

      @Override
      public void onStickersExpanded() {

      }

      @Override
      public void onMessageEditCancel() {

      }

      @Override
      public boolean isEmojiEnabled() {
        return InputDelegateHelper.isEmojiEnabled(this);
      }

      @Override
      public int getCursorPosition() {
        return InputDelegateHelper.getCursorPosition(this);
      }

      @Override
      public InputHost getSuggestionHost() {
        return InputDelegateHelper.getSuggestionHost(this);
      }

      @Override
      public void onRequestLayout() {

      }

      @Override
      public void onTypingStopped() {
        InputDelegateHelper.onTypingStopped(this);
      }

      @Override
      public void onFocusLost() {

      }

      @Override
      public void onWebPagePreviewToggled(boolean disableWebPage) {

      }

      @Override
      public void onScrollProgress(int end, float p) {

      }
    });

    // ตั้งค่าปุ่มของ input view
    composer.setupButtons(false, false, false);
    composer.setSendEnabled(true, true);
    // Seeds the composer with the text saved in onFragmentCreate. Both confirm handlers read the
    // composer rather than this.text, so later typing is included. The send button's listener is
    // then replaced so that a tap runs onSendClick.
    composer.getInputField().setText(this.text);

    // ลิสเนอร์ปุ่มส่ง → เปิดหน้า preview/การจัดการ
    composer.getSendButton().setOnClickListener(v -> onSendClick(v));

    return this.fragmentView;
  }

  /**
   * Parameters arrive in the order passed by showSettingsDialog: mentionsBox, hashtagsBox,
   * allLinksBox, foreignLinksBox. Each checked box deletes its matches from the composer text, and
   * the result replaces it.
   */
  public void onSettingsConfirm(AlertDialog2.Builder builder, CheckBoxCell mentionsBox, CheckBoxCell hashtagsBox, CheckBoxCell allLinksBox, CheckBoxCell foreignLinksBox, View view) {
    // Dismisses the dialog through the builder, because the dialog is not cancelable and has no
    // builder buttons.
    builder.getDismissRunnable().run();
    // The four flags are stored before the text is rewritten, so the next opening shows these
    // states whether or not anything matched.
    prefs.edit().putBoolean("documentMoveChannel", mentionsBox.isChecked()).apply();
    prefs.edit().putBoolean("fixedWebpagesCache", hashtagsBox.isChecked()).apply();
    prefs.edit().putBoolean("codecOrSrp", allLinksBox.isChecked()).apply();
    prefs.edit().putBoolean("deeaThumbsWeb", foreignLinksBox.isChecked()).apply();
    // Reads the composer again rather than reusing this.text, so edits typed since the last
    // confirm are included.
    this.text = composer.getInputField().getText().toString();
    if (mentionsBox.isChecked()) {
      this.text = replaceMentions(text, "");
    }
    if (hashtagsBox.isChecked()) {
      this.text = replaceHashtags(text, "");
    }
    // allLinksBox removes every URL and foreignLinksBox only URLs outside Telegram domains;
    // both pass "" as the replacement.
    if (allLinksBox.isChecked() || foreignLinksBox.isChecked()) {
      this.text = replaceLinks(allLinksBox.isChecked(), foreignLinksBox.isChecked(), text, "", "");
    }
    if (this.text == null) {
      this.text = "";
    }
    composer.getInputField().setText(this.text);
  }

  /**
   * Confirms the replace dialog, with parameters in the order showReplaceDialog passes them. Check
   * states are stored first. Then each checked category is replaced with its field's text, in the
   * order mentions, hashtags, links, and that text is stored so the dialog reopens with it. A
   * field that shows only its hint yields '', so that category is deleted rather than replaced.
   */
  public void onDialogConfirm(AlertDialog2.Builder builder, CheckBoxCell mentionsBox, CheckBoxCell hashtagsBox, CheckBoxCell allLinksBox, CheckBoxCell foreignLinksBox, TextFieldCell mentionsField, TextFieldCell hashtagsField, TextFieldCell allLinksField, TextFieldCell foreignLinksField, View view) {
    builder.getDismissRunnable().run();

    prefs.edit().putBoolean("adminsAcceptResult", mentionsBox.isChecked()).apply();
    prefs.edit().putBoolean("xcdedUriAnother", hashtagsBox.isChecked()).apply();
    prefs.edit().putBoolean("wallReactionObtained", allLinksBox.isChecked()).apply();
    prefs.edit().putBoolean("discardOfCleaning", foreignLinksBox.isChecked()).apply();
    this.text = composer.getInputField().getText().toString();

    // With the mentions box checked and '[user]' in its field, 'ask @bob' becomes 'ask [user]'.
    // '[user]' is stored under the mentions key even when the text holds no mention.
    if (mentionsBox.isChecked()) {
      String mentionsReplacement =
              mentionsField.getTextView().getText() != null ? mentionsField.getTextView().getText().toString() : "";
      prefs.edit().putString("durationOpenMatroska", mentionsReplacement).apply();
      this.text = replaceMentions(text, mentionsReplacement);
    }

    if (hashtagsBox.isChecked()) {
      String hashtagsReplacement =
              hashtagsField.getTextView().getText() != null ? hashtagsField.getTextView().getText().toString() : "";
      prefs.edit().putString("strikeReverseUnread", hashtagsReplacement).apply();
      this.text = replaceHashtags(text, hashtagsReplacement);
    }
    // allLinksReplacement replaces every URL when allLinksBox is checked, and
    // foreignLinksReplacement the URLs outside Telegram domains when foreignLinksBox is checked.
    // Both values are stored when either box is checked.
    if (allLinksBox.isChecked() || foreignLinksBox.isChecked()) {
      String allLinksReplacement =
              allLinksField.getTextView().getText() != null ? allLinksField.getTextView().getText().toString() : "";
      prefs.edit().putString("mdCloseLicensed", allLinksReplacement).apply();

      String foreignLinksReplacement =
              foreignLinksField.getTextView().getText() != null ? foreignLinksField.getTextView().getText().toString() : "";
      prefs.edit().putString("replyGiftsFrame", foreignLinksReplacement).apply();
      this.text = replaceLinks(allLinksBox.isChecked(), foreignLinksBox.isChecked(), text, allLinksReplacement, foreignLinksReplacement);
    }
    if (this.text == null) {
      this.text = "";
    }
    composer.getInputField().setText(this.text);
  }

  /**
   * Handler for the composer's send button. It hides the keyboard, copies the text into the
   * message copy and opens the share alert.
   */
  public void onSendClick(View v) {
    this.saveAndOpenPreview();
  }

  /**
   * Handler for the toolbar search button; it opens the replace dialog after the same text null
   * check as menu item 2.
   */
  public void onSearchClick(View v) {
    if (text != null) {
      showReplaceDialog(getParentActivity());
    }
  }

  /**
   * Shared by the four replacement fields of showReplaceDialog. v is the tapped field and is not
   * read; valueField is the field that receives the edit.
   */
  public void onEditField(TextFieldCell valueField, Context context, View v) {
    showEditDialog(valueField, context);
  }

  public void onCheckChanged(CheckBoxCell box, Context context) {

  }

  /**
   * Runs when the ShareAlert send button is tapped. The alert was built for the edited copy in
   * saveAndOpenPreview, and sendToSelected is called on it before finishFragment closes this
   * screen.
   */
  public void onPreviewClosed(ShareAlert shareAlert, View v) {
    shareAlert.sendToSelected();
    this.finishFragment();
  }

  /**
   * Handler for the toolbar edit button; it opens the delete dialog after the same text null check
   * as menu item 1.
   */
  public void onSettingsClick(View v) {
    if (text != null) {
      showSettingsDialog(getParentActivity());
    }
  }

}
