/*
 * Runs the sign-in screen: it checks the typed email and password, signs in through ScorocodeSdk,
 * stores the returned user document and opens the game screen. On a later launch the screen goes
 * straight to the game when a stored user document and an SDK session id both exist. Otherwise it
 * signs in again with credentials saved in SharedPreferences. A registration screen opened with
 * request code 102 returns its email and password through onActivityResult, and these go into the
 * same attemptLogin path. The autoLogin flag, set before each attempt, decides whether a
 * successful login writes the credentials back.
 */
package galnovan.fairslots.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.logging.logger.Logger;

import javax.inject.Inject;

import galnovan.fairslots.R;
import galnovan.fairslots.components.LoginComponent;
import galnovan.fairslots.dialog.InfoDialog;
import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.game.SoundManager;
import galnovan.fairslots.inject.LoginModule;
import galnovan.fairslots.model.FileStorage;
import galnovan.fairslots.model.UserSession;
import galnovan.fairslots.utils.AppUtils;

import ru.profit_group.scorocode_sdk.Callbacks.CallbackLoginUser;
import ru.profit_group.scorocode_sdk.Callbacks.CallbackLogoutUser;
import ru.profit_group.scorocode_sdk.Responses.user.ResponseLogin;
import ru.profit_group.scorocode_sdk.ScorocodeSdk;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;

public class ActivityLogin extends AppCompatActivity implements View.OnClickListener {

    /**
     * Name of the SharedPreferences file that saveCredentials, clearCredentials and
     * loadSavedCredentials all share, taken from the class's simple name.
     */
    private static final String PREFS_NAME = ActivityLogin.class.getSimpleName();
    @BindView(R.id.text_authorization) TextView mTextAuthorization;
    @BindView(R.id.text_link_register) TextView mTextLinkRegister;
    @BindView(R.id.text_save_login_data) TextView mTextSaveLoginData;
    @BindView(R.id.edit_login_email) EditText mEditEmail;
    @BindView(R.id.edit_login_password) EditText mEditPassword;
    @BindView(R.id.image_option_sound_login) ImageView mImageOptionSound;
    @BindView(R.id.image_option_info_login) ImageView mImageOptionInfo;
    @BindView(R.id.button_login) Button mButtonLogin;
    @BindView(R.id.check_box_save_login_data) CheckBox mCheckBoxSaveLogin;
    @Inject LoginStyler presenter;

    /**
     * Holds the credentials of the attempt in flight so that the asynchronous success callback can
     * save them; each call to attemptLogin overwrites them.
     */
    private String savedEmail;
    private String savedPassword;
    private ProgressDialog progressDialog;
    /**
     * Read from the large_layout resource in onCreate and used to choose landscape or portrait.
     */
    boolean isLargeScreen;
    /**
     * True only while a login started from stored credentials is running; it stops onLoginSucceed
     * from saving those same credentials again.
     */
    private boolean autoLogin = false;

    /**
     * Every failure path ends here: the progress dialog is closed and the button is enabled again.
     * A null text gives just the base message, while "timeout" gives the base message followed by
     * ": timeout".
     */
    private void showError(final String text) {
        hideProgressDialog();
        String additional = "";
        if (text != null) {
            additional = ": " + text;
        }
        Toast.makeText(ActivityLogin.this, getString(R.string.error_authorisation) + additional, Toast.LENGTH_SHORT).show();
        mButtonLogin.setEnabled(true);
    }

    /**
     * The network check comes before validation, so with no connection the fields are not marked.
     * On success the button stays disabled until showError or onResume turns it back on, which
     * stops a second request from starting.
     */
    private void attemptLogin(String email, String password) {
        Logger.log("Login");

        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateInput(email, password)) {
            showLoginError();
            return;
        }

        mButtonLogin.setEnabled(false);
        showProgressDialog();

        savedEmail = email;
        savedPassword = password;
        ScorocodeSdk.loginUser(email, password, loginCallback);
    }

    /**
     * One shared callback instance serves every attempt. It reads the current savedEmail,
     * savedPassword and autoLogin when the response arrives.
     */
    private CallbackLoginUser loginCallback = new CallbackLoginUser() {
        @Override
        public void onLoginSucceed(ResponseLogin responseLogin) {
            // This calls finish() before the credentials are saved. The save still works because
            // it uses the application context rather than this activity.
            onLoginSucceeded(responseLogin);

            // Credentials are saved only for a manual or post-registration login with the checkbox
            // ticked, and never for a login replayed from stored values.
            if (mCheckBoxSaveLogin.isChecked() && !autoLogin) {
                saveCredentials(getApplicationContext(), savedEmail, savedPassword);
            }
        }

        @Override
        public void onLoginFailed(String errorCode, String errorMessage) {
            showError(errorMessage);
        }
    };

    /**
     * Reads the user document from the response and stores it both on disk and in the UserSession
     * singleton. The disk copy is what isUserLoggedIn checks on the next launch.
     */
    private void onLoginSucceeded(ResponseLogin responseLogin) {
        hideProgressDialog();
        DocumentInfo userInfo = responseLogin.getResult().getUserInfo();

        saveUserInfo(userInfo);
        UserSession.getInstance().setDocument(userInfo);

        finish();
        ActivityViewGame.start(this);
    }

    /**
     * Both conditions must hold. A stored document without an SDK session id, or a session id
     * without a document, counts as logged out.
     */
    public static boolean isUserLoggedIn(Context context) {
        return loadUserInfo(context) != null && ScorocodeSdk.getSessionId() != null;
    }

    /**
     * The stored user document is overwritten with null before the server call. If logout then
     * fails, only a toast is shown, and isUserLoggedIn already returns false.
     */
    public static void logout(final Context context) {
        FileStorage.save(context, null, "galnovan.fairslots.models.user_info");
        ScorocodeSdk.logoutUser(new CallbackLogoutUser() {
            @Override
            public void onLogoutSucceed() {
                // On a successful logout the saved credentials are removed so the login screen
                // does not sign in again automatically, and then that screen is opened.
                clearCredentials(context);
                start(context);
            }

            @Override
            public void onLogoutFailed(String errorCode, String errorMessage) {
                Toast.makeText(context, R.string.error_logout, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showLoginError() {
        showError(null);
    }

    private static void saveCredentials(Context context, String email, String password) {
        // Null or empty values are ignored, so existing preferences are kept rather than being
        // overwritten with blanks.
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) return;

        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString("email", email).putString("password", password).apply();
    }

    private static void clearCredentials(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().remove("email").remove("password").apply();
    }

    /**
     * Both fields are always checked, so each one shows its own error at the same time. For the
     * password only the length is tested, from 4 to 10 inclusive: "abc" fails and "abcd" passes.
     */
    private boolean validateInput(String email, String password) {
        boolean valid = true;

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEditEmail.setError("Enter a valid email address");
            valid = false;
        } else {
            mEditEmail.setError(null);
        }

        if (password.isEmpty() || (password.length() < 4) || (password.length() > 10)) {
            mEditPassword.setError("Between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            mEditPassword.setError(null);
        }

        return valid;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clears activities above the login screen
        context.startActivity(intent);
    }

    private void saveUserInfo(DocumentInfo userInfo) {
        FileStorage.save(this, userInfo, "galnovan.fairslots.models.user_info");
    }

    private static DocumentInfo loadUserInfo(Context context) {
        return (DocumentInfo) FileStorage.load(context, "galnovan.fairslots.models.user_info");
    }

    /**
     * Missing keys default to "". When either value is empty nothing is filled in and no attempt
     * is made. Otherwise the fields are filled so that a failed auto-login leaves them there to
     * edit.
     */
    private void loadSavedCredentials() {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String email = preferences.getString("email", "");
        String password = preferences.getString("password", "");
        if (email.isEmpty() || password.isEmpty()) return;

        autoLogin = true;
        mEditEmail.setText(email);
        mEditPassword.setText(password);
        attemptLogin(email, password);
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.authenticating));
        progressDialog.show();
    }

    /**
     * dismiss can throw IllegalArgumentException once the dialog's window is gone. Here that
     * exception is logged instead of crashing the callback.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Logger.error(e.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 102 is the request code passed to startActivityForResult for ActivityRegister. Only a
        // RESULT_OK reply carries the email and password extras.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            final String email = data.getStringExtra("email");
            final String password = data.getStringExtra("password");

            // Cleared so that credentials from a new registration get saved when the checkbox is
            // ticked.
            autoLogin = false;
            attemptLogin(email, password);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                // A button press is a manual attempt, so its credentials may be saved even after
                // an earlier auto-login.
                autoLogin = false;
                attemptLogin(mEditEmail.getText().toString(), mEditPassword.getText().toString());
                break;
            case R.id.text_link_register:
                startActivityForResult(new Intent(getApplicationContext(), ActivityRegister.class), 102);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.image_option_sound_login:
                // soundEnabled is a static flag on ActivityViewGame, so the toggle is seen by the
                // game and register screens as well.
                if (ActivityViewGame.soundEnabled) {
                    mImageOptionSound.setImageResource(R.drawable.sound_off);
                    ActivityViewGame.soundEnabled = false;
                } else {
                    mImageOptionSound.setImageResource(R.drawable.sound);
                    ActivityViewGame.soundEnabled = true;
                }
                break;
            case R.id.image_option_info_login:
                AppUtils.showDialog(new InfoDialog(), getSupportFragmentManager(), false);
                break;
        }

        // Plays after every handled click, including the ones that leave this screen.
        SoundManager.playSound(SoundManager.clickSoundId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before setContentView so the layout inflates in the chosen
        // direction.
        isLargeScreen = getResources().getBoolean(R.bool.large_layout);
        if (isLargeScreen) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.layout_login);
        // Views must be bound before injection and presenter.setup, which may style them, and
        // before any listener is attached.
        ButterKnife.bind(this);
        LoginComponent.builder()
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

        presenter.setup();

        mButtonLogin.setOnClickListener(this);
        mTextLinkRegister.setOnClickListener(this);
        mImageOptionInfo.setOnClickListener(this);
        mImageOptionSound.setOnClickListener(this);

        // Matches the icon to the current flag. The layout's default image is assumed to be the
        // "sound on" one.
        if (!ActivityViewGame.soundEnabled) mImageOptionSound.setImageResource(R.drawable.sound_off);

        // With a stored session the screen finishes at once and opens the game, and the saved
        // credentials are not used.
        if (isUserLoggedIn(this)) {
            finish();
            ActivityViewGame.start(this);
        } else {
            loadSavedCredentials();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-enables the button on return in case an earlier attempt left it disabled, for example
        // after the game screen was opened.
        mButtonLogin.setEnabled(true);
    }
}
