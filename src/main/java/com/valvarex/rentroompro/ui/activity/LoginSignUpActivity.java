/*
 * Hosts the login and sign-up fragments in swipeable tabs and gives them shared helpers. These
 * cover input checks, Google and Facebook sign-in, and a login routine that sends any prepared
 * call. On success it saves the returned session to preferences and opens MainActivity. The
 * Retrofit service is created in onCreate and kept in a public field, so it is null before then.
 */
package com.valvarex.rentroompro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Patterns;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.ApiCallback;
import com.valvarex.rentroompro.ui.adapter.viewpager.LoginSignUpPageAdapter;
import com.valvarex.rentroompro.ui.fragment.LoginFragment;
import com.valvarex.rentroompro.ui.fragment.SignUpFragment;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.json.JSONObject;

import retrofit2.Call;

public class LoginSignUpActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    public APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sign_up);
        ButterKnife.bind(this);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Pages follow addFragment order, login first and then sign-up; setupWithViewPager builds
        // the tabs from the adapter's pages.
        LoginSignUpPageAdapter adapter = new LoginSignUpPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new LoginFragment(), getString(R.string.login));
        adapter.addFragment(new SignUpFragment(), getString(R.string.sign_up));
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.back_btn)
    protected void backPressed() {
        onBackPressed();
    }

    /**
     * Refuses an empty or malformed email or an empty password before any call
     */
    public boolean isValidLogin(String email, String password) {
        // An empty string fails this pattern too, which covers the empty email. Email is checked
        // before password, so only one toast shows.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            UiUtils.showShortToast(this, getString(R.string.enter_valid_email));
            return false;
        }
        if (password.isEmpty()) {
            UiUtils.showShortToast(this, getString(R.string.enter_password));
            return false;
        }
        return true;
    }

    public void googleSignIn() {
        // Reads the account left by a finished Google sign-in; null means there is none, and that
        // is treated as a cancelled sign-in.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            UiUtils.showShortToast(this, getString(R.string.sign_in_cancelled));
            return;
        }
        // A null photo URL is sent as an empty string.
        login(apiInterface.socialLoginUser(account.getId(), "google", account.getEmail(), account.getDisplayName(),
                account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString(), "android", ""));
    }

    public void facebookSignIn() {
        Profile profile = Profile.getCurrentProfile();
        if (profile == null) {
            UiUtils.showShortToast(this, getString(R.string.sign_in_cancelled));
            return;
        }
        // No email or picture is taken from the Facebook profile here, so both are sent as empty
        // strings.
        login(apiInterface.socialLoginUser(profile.getId(), "facebook", "", profile.getName(), "", "android", ""));
    }

    /**
     * Sends a login, sign-up or social login; its answer stores the session and opens the home, or shows the server's error
     */
    public void login(Call<String> loginCall) {
        // ApiCallback hides this dialog on any answer or failure.
        UiUtils.showLoadingDialog(this);
        loginCall.enqueue(new ApiCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The data object supplies the session values; id and token are the ones
                // MainActivity checks to skip login.
                JSONObject data = jsonObject.optJSONObject("data");
                PrefUtils prefUtils = PrefUtils.getInstance(LoginSignUpActivity.this);
                prefUtils.setValue("id", data.optInt("id"));
                prefUtils.setValue("token", data.optString("token"));
                prefUtils.setValue("provider_status", data.optInt("provider_status"));
                prefUtils.setValue("name", data.optString("name"));
                prefUtils.setValue("email", data.optString("email"));
                prefUtils.setValue("picture", data.optString("picture"));
                // finish removes this screen, so Back from MainActivity does not return to login.
                startActivity(new Intent(LoginSignUpActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
