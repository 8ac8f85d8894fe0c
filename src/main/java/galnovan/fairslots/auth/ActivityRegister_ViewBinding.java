/*
 * Binds the register screen's widget fields by id with a typed lookup. The constructor also reads
 * the large_layout boolean from the source view's resources into isLargeScreen. Every view is
 * required, so a layout missing one of these ids makes construction fail, and the label string
 * names the field in that error. unbind clears only the view fields and refuses to run twice.
 */
package galnovan.fairslots.auth;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galnovan.fairslots.R;

public class ActivityRegister_ViewBinding implements Unbinder {
  private ActivityRegister target;

  /**
   * The target is stored first so that unbind can release it. The lookups then run against the
   * source view in field order.
   */
  public ActivityRegister_ViewBinding(ActivityRegister target, View source) {
    this.target = target;

    target.mTextRegistration = Utils.findRequiredViewAsType(source, R.id.text_registration, "field 'mTextRegistration'", TextView.class);
    target.mTextLinkLogin = Utils.findRequiredViewAsType(source, R.id.text_link_login, "field 'mTextLinkLogin'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_register_name, "field 'mEditName'", EditText.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_register_email, "field 'mEditEmail'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_register_password, "field 'mEditPassword'", EditText.class);
    target.mEditRePassword = Utils.findRequiredViewAsType(source, R.id.edit_register_re_password, "field 'mEditRePassword'", EditText.class);
    target.mButtonRegister = Utils.findRequiredViewAsType(source, R.id.button_register, "field 'mButtonRegister'", Button.class);
    target.mImageOptionInfo = Utils.findRequiredViewAsType(source, R.id.image_option_info_login, "field 'mImageOptionInfo'", ImageView.class);
    target.mImageOptionSound = Utils.findRequiredViewAsType(source, R.id.image_option_sound_register, "field 'mImageOptionSound'", ImageView.class);
    // The boolean comes from the source view's context, so the large_layout value follows that
    // context's resource configuration, such as screen size.
    Context context = source.getContext();
    target.isLargeScreen = context.getResources().getBoolean(R.bool.large_layout);
  }

  @Override
  public void unbind() {
    ActivityRegister target = this.target;
    // A repeated unbind throws. Clearing the target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are set to null. The primitive isLargeScreen keeps the value read
    // during binding.
    target.mTextRegistration = null;
    target.mTextLinkLogin = null;
    target.mEditName = null;
    target.mEditEmail = null;
    target.mEditPassword = null;
    target.mEditRePassword = null;
    target.mButtonRegister = null;
    target.mImageOptionInfo = null;
    target.mImageOptionSound = null;
  }
}
