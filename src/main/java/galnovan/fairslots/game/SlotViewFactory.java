/*
 * Builds slot symbol views: each call inflates a fresh slot layout and sets its image from a
 * symbol type number. The Application used to look up drawables is injected through the app's
 * Dagger component in the constructor, so a factory can be used as soon as it is constructed.
 * Types 1 to 11 each map to their own drawable, and any other value falls back to slot_0.
 */
package galnovan.fairslots.game;

import android.app.Application;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import javax.inject.Inject;

import galnovan.fairslots.App;
import galnovan.fairslots.R;

public class SlotViewFactory {

    @Inject
    Application application;

    /**
     * Supplied by the caller; every view this factory returns is inflated with it.
     */
    LayoutInflater inflater;

    public SlotViewFactory(LayoutInflater inflater) {
        this.inflater = inflater;

        // Fills application, which createSlotView reads for every drawable lookup.
        App.getComponent().inject(this);
    }

    public View createSlotView(int type) {
        // Inflated with no parent, so the root's XML layout params are not applied and the caller
        // must add the view to a container itself.
        View view = inflater.inflate(R.layout.slot, null);
        ImageView slot = view.findViewById(R.id.image_slot);

        // For example type 7 shows slot_7, while 0, a negative number or 12 all reach default and
        // show slot_0.
        switch (type) {
            case 1:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_1, null));
                break;
            case 2:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_2, null));
                break;
            case 3:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_3, null));
                break;
            case 4:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_4, null));
                break;
            case 5:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_5, null));
                break;
            case 6:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_6, null));
                break;
            case 7:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_7, null));
                break;
            case 8:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_8, null));
                break;
            case 9:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_9, null));
                break;
            case 10:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_10, null));
                break;
            case 11:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_11, null));
                break;
            default:
                slot.setImageDrawable(ResourcesCompat.getDrawable(application.getResources(), R.drawable.slot_0, null));
                break;
        }

        return view;
    }
}
