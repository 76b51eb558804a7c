/*
 * Callbacks for item clicks, item focus and requests to open a test by question path and display
 * name.
 */
package app.ixvivia;

import vt.android.glearnb2.model.DataItem;

public interface ItemSelectListener {
    void onItemClicked(DataItem item);

    void onItemFocused(DataItem item);

    void openTest(String questionPath, String pageDisplayName);
}
