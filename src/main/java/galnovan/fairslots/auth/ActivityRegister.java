/*
 * Runs the sign-up screen: it checks four fields, sends a server script tagged with a fresh
 * request id, and then polls the "messages" collection until a reply with that id appears. A reply
 * code decides whether the screen closes with RESULT_OK and the email and password, or shows an
 * error. One failedAttempts counter limits both the script resends and the empty polls to three.
 * The login screen starts this activity for a result and signs in with the returned values.
 */
package galnovan.fairslots.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.logging.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.inject.Inject;

import galnovan.fairslots.R;
import galnovan.fairslots.components.RegisterComponent;
import galnovan.fairslots.dialog.InfoDialog;
import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.game.SoundManager;
import galnovan.fairslots.inject.RegisterModule;
import galnovan.fairslots.model.SessionInfo;
import galnovan.fairslots.utils.AppUtils;
import galnovan.fairslots.utils.ServerResponseParser;

import ru.profit_group.scorocode_sdk.Callbacks.CallbackFindDocument;
import ru.profit_group.scorocode_sdk.Callbacks.CallbackSendScript;
import ru.profit_group.scorocode_sdk.ScorocodeSdk;
import ru.profit_group.scorocode_sdk.scorocode_objects.DocumentInfo;
import ru.profit_group.scorocode_sdk.scorocode_objects.Query;

public class ActivityRegister extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.text_registration) TextView mTextRegistration;
    @BindView(R.id.text_link_login) TextView mTextLinkLogin;
    @BindView(R.id.edit_register_name) EditText mEditName;
    @BindView(R.id.edit_register_email) EditText mEditEmail;
    @BindView(R.id.edit_register_password) EditText mEditPassword;
    @BindView(R.id.edit_register_re_password) EditText mEditRePassword;
    @BindView(R.id.button_register) Button mButtonRegister;
    @BindView(R.id.image_option_info_login) ImageView mImageOptionInfo;
    @BindView(R.id.image_option_sound_register) ImageView mImageOptionSound;
    @Inject RegisterStyler presenter;
    /**
     * Filled by ButterKnife during bind, so it is only valid after ButterKnife.bind in onCreate.
     */
    @BindBool(R.bool.large_layout) boolean isLargeScreen;

    /**
     * Only these two fields are requested for the reply document, and ServerResponseParser reads
     * its result from them.
     */
    private final List<String> resultFields = new ArrayList<>(Arrays.asList("resultCode", "text"));
    private ProgressDialog progressDialog;
    /**
     * Shared by the script resends and the polling. It is reset at each new attempt and when a
     * reply is found, so failed sends also count toward the three-poll limit.
     */
    private int failedAttempts = 0;

    /**
     * Closes the dialog directly rather than through a guarded helper. As in the login screen, a
     * non-null text is added after ": ", and the button is enabled again.
     */
    private void showError(final String text) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

        String additional = "";
        if (text != null) additional = ": " + text;

        Toast.makeText(ActivityRegister.this, getString(R.string.error_registration) + additional, Toast.LENGTH_SHORT).show();
        mButtonRegister.setEnabled(true);
    }

    /**
     * Recursive on send failure. With the counter starting at 0, a first failure gives 1 and a
     * resend, a second gives 2 and another resend, and a third gives 3 and shows the error, so
     * there are at most three sends.
     */
    private void sendRegistrationScript(final String requestId, final HashMap<String, Object> scriptParams) {
        ScorocodeSdk.runScript(AppUtils.getRegistrationScriptId(), scriptParams, false, new CallbackSendScript() {
            @Override
            public void onScriptSent() {
                // A new Timer is created for each successful send. It is cancelled once a reply is
                // found or after the polling limit, so it does not keep firing.
                final Timer timer = new Timer();

                TimerTask task = new TimerTask() {
                    public void run() {
                        // The reply document is matched by the UUID sent in scriptParams. The
                        // limit of 1 returns at most one document.
                        Query query = new Query("messages").equalTo("requestId", requestId);
                        ScorocodeSdk.findDocument("messages", query, null, resultFields, 1, null,
                                new CallbackFindDocument() {
                                    @Override
                                    public void onDocumentFound(List<DocumentInfo> documentInfoList) {
                                        timer.cancel();
                                        failedAttempts = 0;
                                        // Takes the first document. This relies on the SDK calling
                                        // onDocumentFound with a non-empty list.
                                        DocumentInfo info = documentInfoList.iterator().next();
                                        SessionInfo sessionInfo = ServerResponseParser.parseServerMessage(info);
                                        // Result codes of the registration script
                                        switch (sessionInfo.getResultCode()) {
                                            // 7540 closes the screen with the credentials. 7541
                                            // and 7542 map to the email and nickname messages, and
                                            // any other code shows the parsed title.
                                            case 7540:
                                                finishWithResult();
                                                break;
                                            case 7541:
                                                showError(getString(R.string.email_already_exists));
                                                break;
                                            case 7542:
                                                showError(getString(R.string.nickname_already_exists));
                                                break;
                                            default:
                                                showError(sessionInfo.getTitle());
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onDocumentNotFound(String errorCode, String errorMessage) {
                                        // Polls keep running on the timer while earlier requests
                                        // are pending. After the third miss the timer stops and
                                        // the SDK message is shown.
                                        failedAttempts++;
                                        if (failedAttempts >= 3) {
                                            timer.cancel();
                                            showError(errorMessage);
                                        }
                                    }
                                });
                    }
                };
                // The first poll comes 1500 ms after the send and then one comes every 1000 ms.
                // From a counter of 0, three misses end the wait at about 3.5 s.
                timer.schedule(task, 1500, 1000);
            }

            @Override
            public void onScriptSendFailed(String errorCode, String errorMessage) {
                failedAttempts++;
                if (failedAttempts >= 3) {
                    showError(errorMessage);
                } else {
                    sendRegistrationScript(requestId, scriptParams);
                }
            }
        });
    }

    /**
     * The extras are read back from the fields when the screen finishes.
     * ActivityLogin.onActivityResult uses the keys "email" and "password".
     */
    private void finishWithResult() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

        Intent intent = new Intent();
        intent.putExtra("email", mEditEmail.getText().toString());
        intent.putExtra("password", mEditPassword.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The network check comes first, then validation, and only then is the button disabled and a
     * dialog shown. The dialog here is cancelable, unlike the login one.
     */
    private void attemptRegister() {
        Logger.log("Register");

        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateInput()) {
            showRegisterError();
            return;
        }

        mButtonRegister.setEnabled(false);

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.registration));
        progressDialog.show();

        // A random UUID per attempt ties the server's reply document to this request, so replies
        // from other attempts are not picked up.
        final String requestId = UUID.randomUUID().toString();
        final HashMap<String, Object> scriptParams = new HashMap<>();
        scriptParams.put("requestId", requestId);
        scriptParams.put("nickname", mEditName.getText().toString());
        scriptParams.put("email", mEditEmail.getText().toString());
        scriptParams.put("password", mEditPassword.getText().toString());

        // Reset here so that failures from an earlier attempt do not shorten this one.
        failedAttempts = 0;
        sendRegistrationScript(requestId, scriptParams);
    }

    public void showRegisterError() {
        showError(null);
    }

    /**
     * Every rule is checked and each failure shows a toast, so several toasts can queue. Names
     * must be 3 to 12 characters and passwords 4 to 10. The repeat must meet the same length and
     * equal the password, so "abcd" and "abce" fail only on the repeat.
     */
    public boolean validateInput() {
        boolean valid = true;

        String name = mEditName.getText().toString();
        String email = mEditEmail.getText().toString();
        String password = mEditPassword.getText().toString();
        String rePassword = mEditRePassword.getText().toString();

        if (name.isEmpty() || name.length() < 3 || name.length() > 12) {
            mEditName.setError(getString(R.string.name_requirement));
            AppUtils.showToast(R.string.name_requirement);
            valid = false;
        } else {
            mEditName.setError(null);
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEditEmail.setError(getString(R.string.email_requirement), ContextCompat.getDrawable(this, R.drawable.attention));
            AppUtils.showToast(R.string.email_requirement);
            valid = false;
        } else {
            mEditEmail.setError(null);
        }

        if (password.isEmpty() || password.length() < 4 || password.length() > 10) {
            mEditPassword.setError(getString(R.string.password_requirement), ContextCompat.getDrawable(this, R.drawable.attention));
            AppUtils.showToast(R.string.password_requirement);
            valid = false;
        } else {
            mEditPassword.setError(null);
        }

        if (rePassword.isEmpty() || rePassword.length() < 4 || rePassword.length() > 10 || !rePassword.equals(password)) {
            mEditRePassword.setError(getString(R.string.passwords_not_matched), ContextCompat.getDrawable(this, R.drawable.attention));
            AppUtils.showToast(R.string.passwords_not_matched);
            valid = false;
        } else {
            mEditRePassword.setError(null);
        }

        return valid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_register:
                attemptRegister();
                break;
            case R.id.text_link_login:
                // Going back to login returns RESULT_CANCELED, which onActivityResult ignores.
                setResult(RESULT_CANCELED, null);
                finish();
                break;
            case R.id.image_option_sound_register:
                // The same static flag that the login screen toggles, so both screens share one
                // sound setting.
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

        SoundManager.playSound(SoundManager.clickSoundId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register);
        ButterKnife.bind(this);
        // The orientation is set after binding because isLargeScreen is only filled in by
        // ButterKnife.bind.
        if (isLargeScreen) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        RegisterComponent.builder()
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);

        presenter.setup();

        mButtonRegister.setOnClickListener(this);
        mTextLinkLogin.setOnClickListener(this);
        mImageOptionInfo.setOnClickListener(this);
        mImageOptionSound.setOnClickListener(this);

        // Matches the icon to the shared flag when the screen opens.
        if (!ActivityViewGame.soundEnabled) mImageOptionSound.setImageResource(R.drawable.sound_off);
    }
}
