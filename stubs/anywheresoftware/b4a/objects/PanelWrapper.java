// Stand-in for the B4A runtime's panel (a host program).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper {
    private ViewGroup panel;

    public PanelWrapper(ViewGroup panel) {
        this.panel = panel;
    }

    public ViewGroup getObject() {
        return panel;
    }
}
