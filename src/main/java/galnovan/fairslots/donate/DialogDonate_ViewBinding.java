/*
 * Fills DialogDonate's view fields from an inflated layout and clears them again, in the form that
 * ButterKnife.bind looks up by class name. The constructor finds each of the seven views by id and
 * expected type, and unbind nulls those same fields. unbind works only once per binding.
 */
package galnovan.fairslots.donate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galnovan.fairslots.R;

/**
 * Привязка вьюшек диалоговому окну доната
 */
public class DialogDonate_ViewBinding implements Unbinder {

    /**
     * Kept so unbind knows which dialog to clear; it is null after unbind.
     */
    private DialogDonate target;

    public DialogDonate_ViewBinding(DialogDonate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name is used in that error message.
        target.mImageDonate500 = Utils.findRequiredViewAsType(source, R.id.donate_500, "field 'mImageDonate500'", ImageView.class);
        target.mImageDonate1200 = Utils.findRequiredViewAsType(source, R.id.donate_1200, "field 'mImageDonate1200'", ImageView.class);
        target.mImageDonate3750 = Utils.findRequiredViewAsType(source, R.id.donate_3750, "field 'mImageDonate3750'", ImageView.class);
        target.mImageDonate6500 = Utils.findRequiredViewAsType(source, R.id.donate_6500, "field 'mImageDonate6500'", ImageView.class);
        target.mImageDonate13500 = Utils.findRequiredViewAsType(source, R.id.donate_13500, "field 'mImageDonate13500'", ImageView.class);
        target.mImageBigAttention = Utils.findRequiredViewAsType(source, R.id.image_big_attention_dialog_donate, "field 'mImageBigAttention'", ImageView.class);
        target.mButtonOk = Utils.findRequiredViewAsType(source, R.id.button_donate_ok, "field 'mButtonOk'", Button.class);
    }

    @Override
    public void unbind() {
        DialogDonate target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding drops its reference to the dialog even while the fields are
        // being nulled.
        this.target = null;

        target.mImageDonate500 = null;
        target.mImageDonate1200 = null;
        target.mImageDonate3750 = null;
        target.mImageDonate6500 = null;
        target.mImageDonate13500 = null;
        target.mImageBigAttention = null;
        target.mButtonOk = null;
    }
}
