/*
 * Stand-in for MaterialShowcaseView's ShowcaseConfig, a library no registry here serves: only the
 * members this app calls, written from its callers.
 */
package uk.co.deanwild.materialshowcaseview;

/** Settings that a sequence gives each of its showcases. */
public class ShowcaseConfig {
    long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
