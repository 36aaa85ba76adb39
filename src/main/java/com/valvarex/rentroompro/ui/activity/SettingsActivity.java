/*
 * Shows a settings list with three entries: change password, delete account and log out. Each
 * entry opens its own dialog or makes its own call. Password change and account deletion both go
 * through send(), which calls signOut() on success only for a deletion. Log out calls the server
 * and signs out whatever the server answers. Every request reads the stored user id and token from
 * PrefUtils, and signOut() clears them.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.SettingsItem;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.ApiCallback;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.ui.adapter.recycler.SettingsAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.settingsRecycler)
    RecyclerView settingsRecycler;

    private PrefUtils prefUtils;
    private APIInterface apiInterface;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // The preference store and the API proxy are created once here and reused by every request
        // this screen sends.
        prefUtils = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Each item pairs a label with its click action. The order of the add calls is the order
        // of the rows on screen.
        ArrayList<SettingsItem> settingsItems = new ArrayList<>();
        settingsItems.add(new SettingsItem(getString(R.string.change_password), v -> askPasswordChange()));
        settingsItems.add(new SettingsItem(getString(R.string.delete_account), v -> askAccountDeletion()));
        settingsItems.add(new SettingsItem(getString(R.string.log_out), v -> logOut()));
        settingsRecycler.setLayoutManager(new LinearLayoutManager(this));
        settingsRecycler.setAdapter(new SettingsAdapter(this, settingsItems));
    }

    private void askPasswordChange() {
        View view = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        // The three fields are captured by the positive-button lambda and read only when Save is
        // tapped, so their text is whatever the user typed by then.
        EditText oldPassword = view.findViewById(R.id.oldPassword);
        EditText newPassword = view.findViewById(R.id.newPassword);
        EditText confirmPassword = view.findViewById(R.id.confirmPassword);
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_password)
                .setView(view)
                .setPositiveButton(R.string.save, (dialog, which) -> changePassword(oldPassword.getText().toString(),
                        newPassword.getText().toString(), confirmPassword.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void changePassword(String oldPassword, String newPassword, String confirmation) {
        // Only the new password and its confirmation are compared on the device. The old password
        // is checked by the server. On a mismatch no request is sent and the dialog has already
        // closed.
        if (!newPassword.equals(confirmation)) {
            UiUtils.showShortToast(this, getString(R.string.passwords_do_not_match));
            return;
        }
        // If no id or token is stored, the stored-value defaults 0 and the empty string are sent
        // as they are. false keeps the user signed in after the change.
        send(apiInterface.changePassword(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""),
                oldPassword, newPassword, confirmation), false);
    }

    private void askAccountDeletion() {
        // The field is built in code rather than inflated. Its input type masks the typed
        // characters as a password.
        EditText password = new EditText(this);
        password.setHint(R.string.password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Passing true to send() makes a successful deletion end in signOut().
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_account)
                .setView(password)
                .setPositiveButton(R.string.delete, (dialog, which) -> send(apiInterface.deleteAccount(prefUtils.getIntValue("id", 0),
                        prefUtils.getStringValue("token", ""), password.getText().toString()), true))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Sends a password change or an account deletion and shows the server's answer; a deleted account is signed out
     */
    private void send(Call<String> settingCall, boolean signOutOnSuccess) {
        // Only onSuccess is overridden, so responses that ApiCallback does not pass to onSuccess
        // are handled by ApiCallback alone.
        UiUtils.showLoadingDialog(this);
        settingCall.enqueue(new ApiCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optString returns an empty string when the reply has no "message" key, so the
                // toast is then blank.
                UiUtils.showShortToast(SettingsActivity.this, jsonObject.optString("message"));
                if (signOutOnSuccess) {
                    signOut();
                }
            }
        });
    }

    private void logOut() {
        // logOut() uses a plain Retrofit Callback, so it hides the loading dialog itself on both
        // paths.
        UiUtils.showLoadingDialog(this);
        apiInterface.logOutUser(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", "")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                // The session is cleared on any HTTP response, including error statuses. Only a
                // network failure keeps the user signed in.
                signOut();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                NetworkUtils.onApiError(SettingsActivity.this);
            }
        });
    }

    /**
     * Drops the session and returns to the sign-in screen
     */
    private void signOut() {
        // Clearing the preferences removes the id and token that every request on this screen
        // reads.
        prefUtils.clear();
        // NEW_TASK combined with CLEAR_TASK empties the back stack, so Back from the sign-in
        // screen cannot return to signed-in screens.
        startActivity(new Intent(this, LoginSignUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
