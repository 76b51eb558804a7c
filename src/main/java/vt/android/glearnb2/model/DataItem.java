/*
 * A node in a tree of menu entries, each holding a display label, a file name and child nodes. A
 * node counts as a test file when its name contains a dot and it has no children; otherwise it
 * acts as a folder. findChild searches direct children only.
 */
package vt.android.glearnb2.model;

import java.util.ArrayList;
import java.util.List;

public class DataItem {
    public String display;
    public String fileName;
    public List<DataItem> children;

    /**
     * Gson uses this no-argument constructor, so nodes whose JSON omits children keep an empty
     * list instead of null.
     */
    public DataItem() {
        children = new ArrayList<>();
    }

    public List<DataItem> getChildren() {
        return children;
    }

    // tim child
    public DataItem findChild(String filename) {
        DataItem dataItem = null;

        for (DataItem child : children) {
            if (child.getFileName().equals(filename)) {
                dataItem = child;
                break;
            }
        }

        return dataItem;
    }

    public String getDisplay() {
        return display;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * For example, "unit1.json" with an empty list is a test, while "unit1", or any node with
     * children, is not. A null fileName throws.
     */
    public boolean isFileTest() {
        boolean isFileTest = false;

        if (fileName.contains(".") &&
                (children == null || children.size() == 0)) {
            isFileTest = true;
        }

        return isFileTest;
    }

    public void setChildren(List<DataItem> children) {
        this.children = children;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
