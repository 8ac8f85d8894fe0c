/*
 * Binds the login screen's widget fields by hand: the constructor looks up each view by id and
 * casts it to the field's type, and unbind drops every reference again. Each view is required, so
 * a layout missing any of these ids makes construction fail. The label string given with each
 * lookup names the field in that failure message.
 */
package galnovan.fairslots.auth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galnovan.fairslots.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  /**
   * Lookups run against the source view, normally the activity's content root, in the same order
   * as the fields are declared. The target reference is stored first so that unbind can clear the
   * same activity later.
   */
  public ActivityLogin_ViewBinding(ActivityLogin target, View source) {
    this.target = target;

    target.mTextAuthorization = Utils.findRequiredViewAsType(source, R.id.text_authorization, "field 'mTextAuthorization'", TextView.class);
    target.mTextLinkRegister = Utils.findRequiredViewAsType(source, R.id.text_link_register, "field 'mTextLinkRegister'", TextView.class);
    target.mTextSaveLoginData = Utils.findRequiredViewAsType(source, R.id.text_save_login_data, "field 'mTextSaveLoginData'", TextView.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_login_email, "field 'mEditEmail'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'mEditPassword'", EditText.class);
    target.mImageOptionSound = Utils.findRequiredViewAsType(source, R.id.image_option_sound_login, "field 'mImageOptionSound'", ImageView.class);
    target.mImageOptionInfo = Utils.findRequiredViewAsType(source, R.id.image_option_info_login, "field 'mImageOptionInfo'", ImageView.class);
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mButtonLogin'", Button.class);
    target.mCheckBoxSaveLogin = Utils.findRequiredViewAsType(source, R.id.check_box_save_login_data, "field 'mCheckBoxSaveLogin'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ActivityLogin target = this.target;
    // A second unbind is refused. The target is set to null before the fields are cleared, so any
    // further call fails at this check instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field that the constructor filled is reset to null here, so the activity no
    // longer holds references to the views.
    target.mTextAuthorization = null;
    target.mTextLinkRegister = null;
    target.mTextSaveLoginData = null;
    target.mEditEmail = null;
    target.mEditPassword = null;
    target.mImageOptionSound = null;
    target.mImageOptionInfo = null;
    target.mButtonLogin = null;
    target.mCheckBoxSaveLogin = null;
  }
}
