/*
 * Builds a screen where the user types a new password twice and saves it to private shared
 * preferences. createView sets up the action bar with a back handler, then stacks two labelled
 * text fields, a save button and a note in a vertical layout inside a white frame. The save
 * handler runs three checks in order: the entries match, neither is empty, and both have at least
 * seven characters. It shows a toast for the first check that fails, and only when all pass does
 * it write the text and close the screen.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.Te;

import app.autojoin.ProxySettings;

public class PasswordFragment extends BaseFragment {


    @Override
    public View createView(Context context) {

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString(R.string.XddDialogExtras));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 closes the screen; any other id is ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });


        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(0xffffffff);
        // fragmentView is set here and is also what createView returns at its end.
        fragmentView = frameLayout;


        // The new object is used only for this call and is not kept.
        new Te().h(2, false);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        EditText passwordField = new EditText(context);
        EditText repeatField = new EditText(context);
        TextView passwordLabel = new TextView(context);
        TextView repeatLabel = new TextView(context);
        passwordLabel.setText(LocaleController.getString(R.string.NewPassword));
        repeatLabel.setText(LocaleController.getString(R.string.XaedFirst));
        repeatLabel.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        passwordLabel.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));


        // Labels get a margin of 10 on every side, while fields drop the top margin, so each field
        // sits directly under its label.
        ll.addView(passwordLabel, LayoutHelper.g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 10, 10, 10, 10));
        ll.addView(passwordField, LayoutHelper.g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 10, 0, 10, 10));
        ll.addView(repeatLabel, LayoutHelper.g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 10, 10, 10, 10));
        ll.addView(repeatField, LayoutHelper.g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 10, 0, 10, 10));

        Button button = new Button(context);
        button.setText(LocaleController.getString(R.string.Save));
        button.setTextColor(0xffffffff);
        button.setBackgroundColor(Theme.z2(Theme.m8));

        // The button is added before the note, so the note appended later in createView appears
        // below it.
        ll.addView(button, LayoutHelper.g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 10, 0, 10, 10));
        button.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        frameLayout.addView(ll, LayoutHelper.g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP, 10, 10, 10, 10));


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so a mismatch wins over an empty field; for example
                // "abc" against "" gives the mismatch toast, not the empty one.
                if (!passwordField.getText().toString().equals(repeatField.getText().toString())) {
                    ProxySettings.showToast(getParentActivity(), LocaleController.getString(R.string.XbbMask));
                } else if (passwordField.getText().toString().equals("") || repeatField.getText().toString().equals("")) {
                    ProxySettings.showToast(getParentActivity(), LocaleController.getString(R.string.CdcUidShow));
                } else if (passwordField.getText().toString().length() < 7 || repeatField.getText().toString().length() < 7) {
                    ProxySettings.showToast(getParentActivity(), LocaleController.getString(R.string.OptimizePidPng));
                } else {
                    // Only passwordField is stored, which is enough as it equals repeatField here.
                    // apply() writes in the background, so the screen closes without waiting.
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("withoutAwaitUi", passwordField.getText().toString());
                    editor.apply();
                    finishFragment();
                }
            }
        });

        // The note is the last child of the vertical layout, so it appears below the save button.
        TextView noteView = new TextView(context);
        noteView.setText(LocaleController.getString(R.string.CcContextHas));
        ll.addView(noteView, LayoutHelper.g(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 10, 10, 10, 10));
        noteView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        return fragmentView;
    }
}
