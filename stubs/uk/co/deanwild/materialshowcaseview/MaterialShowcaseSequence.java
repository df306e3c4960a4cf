/*
 * Stand-in for MaterialShowcaseView's MaterialShowcaseSequence, a library no registry here serves:
 * only the members this app calls, written from its callers.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Shows its showcases one after the other, once per device for its id. */
public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String id;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config;

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
    }

    public void start() {
        if (!MaterialShowcaseView.hasBeenShown(activity, id)) {
            showItem(0);
        }
    }

    private void showItem(int index) {
        // Only finished sequences are remembered; one left midway restarts at item 0, unlike the
        // library, which resumes.
        if (index == items.size()) {
            MaterialShowcaseView.markShown(activity, id);
            return;
        }
        MaterialShowcaseView item = items.get(index);
        if (config != null) {
            item.delay = config.delay;
        }
        item.onDismissed = () -> showItem(index + 1);
        item.show(activity);
    }
}
